/*
 * One-argument callback that ChristmasRewardedAdAction passes to showRewardedAd; it opens the card
 * preview only when called with true.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

public final class ChristmasCardRewardListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final EditChristmasCardActivity activity;
    @Override
    public final kotlin.Unit invoke(Object obj) {
    // The argument must be a non-null Boolean; any other value throws ClassCastException, and null
    // throws on unboxing.
    boolean z = ((Boolean) obj).booleanValue();
    EditChristmasCardActivity editChristmasCardActivity = this.activity;
    if (z) {
        EditChristmasCardActivity.openPreview(editChristmasCardActivity);
    }
    return kotlin.Unit.INSTANCE;
    }
    public ChristmasCardRewardListener(EditChristmasCardActivity editChristmasCardActivity) { super(1); this.activity = editChristmasCardActivity; }
}
