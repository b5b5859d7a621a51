/*
 * Function object with no argument that opens the captured activity's card preview through the
 * static openPreview.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Opens the preview unconditionally, the same as ChristmasCardAdDismissedCallback.
 */
public final class ChristmasCardNoAdCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EditChristmasCardActivity activity;
    @Override
    public final kotlin.Unit invoke() {
    EditChristmasCardActivity.openPreview(this.activity);
    return kotlin.Unit.INSTANCE;
    }
    /**
     * super(0) gives the lambda arity zero to match Function0.
     */
    public ChristmasCardNoAdCallback(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
