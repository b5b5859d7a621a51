package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Opens the result screen unconditionally; no argument is taken.
 */
public final class EditRefreshCallback extends pc.l_2 implements oc.a_2 {
    public final ActivityEdit activity;
    @Override
    public final Object h() {
    int i = ActivityEdit.NO_OFFSET;
    this.activity.openResultScreen();
    return cc.n_2.a;
    }
    public EditRefreshCallback(ActivityEdit activityEdit, boolean z) { super(0); this.activity = activityEdit; }
}
