package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Opens the preview with no condition, unlike ChristmasCardRewardListener, which needs true.
 */
public final class ChristmasCardCallback2 extends pc.l_2 implements oc.a_2 {
    public final EditChristmasCardActivity activity;
    @Override
    public final Object h() {
    EditChristmasCardActivity.openPreview(this.activity);
    return cc.n_2.a;
    }
    public ChristmasCardCallback2(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
