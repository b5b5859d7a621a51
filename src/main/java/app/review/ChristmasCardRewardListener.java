package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Reward callback: opens the preview only when passed true; false leaves the screen unchanged.
 */
public final class ChristmasCardRewardListener extends pc.l_2 implements oc.l_2 {
    public final EditChristmasCardActivity activity;
    @Override
    public final Object m(Object obj) {
    // A null argument throws on unboxing.
    boolean z = ((Boolean) obj).booleanValue();
    EditChristmasCardActivity editChristmasCardActivity = this.activity;
    if (z) {
        EditChristmasCardActivity.openPreview(editChristmasCardActivity);
    }
    return cc.n_2.a;
    }
    public ChristmasCardRewardListener(EditChristmasCardActivity editChristmasCardActivity) { super(1); this.activity = editChristmasCardActivity; }
}
