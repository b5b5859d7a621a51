/*
 * Function object with no argument that opens the captured edit activity's result screen.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Same effect as EditAdDismissedCallback: always opens the result screen.
 */
public final class EditNoAdCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ActivityEdit activity;
    @Override
    public final kotlin.Unit invoke() {
    int i = ActivityEdit.NO_OFFSET;
    this.activity.openResultScreen();
    return kotlin.Unit.INSTANCE;
    }
    /**
     * The boolean argument is dropped; only the activity is kept.
     */
    public EditNoAdCallback(ActivityEdit activityEdit, boolean z) { super(0); this.activity = activityEdit; }
}
