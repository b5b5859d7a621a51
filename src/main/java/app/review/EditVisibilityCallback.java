package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Opens the result screen only when passed true; false does nothing.
 */
public final class EditVisibilityCallback extends pc.l_2 implements oc.l_2 {
    public final ActivityEdit activity;
    @Override
    public final Object m(Object obj) {
    // A null argument throws on unboxing.
    boolean z = ((Boolean) obj).booleanValue();
    ActivityEdit activityEdit = this.activity;
    if (z) {
        int i = ActivityEdit.NO_OFFSET;
        activityEdit.openResultScreen();
    }
    return cc.n_2.a;
    }
    public EditVisibilityCallback(ActivityEdit activityEdit, boolean z) { super(1); this.activity = activityEdit; }
}
