/*
 * Context-available callback that injects an EditHiltActivity once, casting its component to
 * EditCallback and the activity to ActivityEdit.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityEdit;

public final class EditInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final EditHiltActivity activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    EditHiltActivity activityEditHiltActivity = this.activity;
    // The flag is set before injecting, so a repeated dispatch on the same activity skips
    // injection.
    if (!activityEditHiltActivity.injected) {
        activityEditHiltActivity.injected = true;
        ((EditCallback) activityEditHiltActivity.generatedComponent()).injectEdit((ActivityEdit) activityEditHiltActivity);
    }
    } public EditInjectListener(EditHiltActivity editHiltActivity) { this.activity = editHiltActivity;  }
}
