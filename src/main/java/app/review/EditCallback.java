package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

/**
 * Implemented by the component from generatedComponent(); EditInjectListener calls it once per activity.
 */
public interface EditCallback {
    void injectEdit(ActivityEdit activityEdit);
}
