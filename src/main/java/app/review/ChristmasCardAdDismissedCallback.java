/*
 * Kotlin function object with no argument that, when invoked, opens the card preview for the
 * activity it captured and returns Unit.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Opens the preview with no condition, unlike ChristmasCardRewardListener, which needs true.
 */
public final class ChristmasCardAdDismissedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EditChristmasCardActivity activity;
    @Override
    public final kotlin.Unit invoke() {
    EditChristmasCardActivity.openPreview(this.activity);
    return kotlin.Unit.INSTANCE;
    }
    /**
     * super(0) sets the lambda's arity to zero, matching Function0.
     */
    public ChristmasCardAdDismissedCallback(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
