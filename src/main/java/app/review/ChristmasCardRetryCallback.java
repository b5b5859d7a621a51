package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Opens the preview unconditionally, the same as ChristmasCardCallback2.
 */
public final class ChristmasCardRetryCallback extends pc.l_2 implements oc.a_2 {
    public final EditChristmasCardActivity activity;
    @Override
    public final Object h() {
    EditChristmasCardActivity.openPreview(this.activity);
    return cc.n_2.a;
    }
    public ChristmasCardRetryCallback(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
