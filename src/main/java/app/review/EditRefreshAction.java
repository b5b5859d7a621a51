package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Same effect as EditRefreshCallback: always opens the result screen.
 */
public final class EditRefreshAction extends pc.l_2 implements oc.a_2 {
    public final ActivityEdit activity;
    @Override
    public final Object h() {
    int i = ActivityEdit.NO_OFFSET;
    this.activity.openResultScreen();
    return cc.n_2.a;
    }
    public EditRefreshAction(ActivityEdit activityEdit, boolean z) { super(0); this.activity = activityEdit; }
}
