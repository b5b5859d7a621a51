/*
 * A one-argument Kotlin function object that holds an ActivityEdit. Called with Boolean true, it
 * calls openResultScreen on that activity; called with false, it does nothing. Either way it
 * returns Unit.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Opens the result screen only when passed true; false does nothing.
 */
public final class EditRewardListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final ActivityEdit activity;
    @Override
    public final kotlin.Unit invoke(Object obj) {
    // A null argument throws on unboxing.
    boolean z = ((Boolean) obj).booleanValue();
    ActivityEdit activityEdit = this.activity;
    if (z) {
        int i = ActivityEdit.NO_OFFSET;
        activityEdit.openResultScreen();
    }
    return kotlin.Unit.INSTANCE;
    }
    public EditRewardListener(ActivityEdit activityEdit, boolean z) { super(1); this.activity = activityEdit; }
}
