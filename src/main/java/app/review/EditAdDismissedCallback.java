/*
 * Function object with no argument that opens the result screen of the captured edit activity.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Opens the result screen unconditionally; no argument is taken.
 */
public final class EditAdDismissedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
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
    public EditAdDismissedCallback(ActivityEdit activityEdit, boolean z) { super(0); this.activity = activityEdit; }
}
