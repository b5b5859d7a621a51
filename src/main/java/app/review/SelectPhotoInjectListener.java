/*
 * Context-available callback that injects a PhotoSelectHiltActivity, using its component cast to
 * SelectPhotoCallback.
 */
package app.review;

import com.dalmenix.relight.activity.ActivitySelectPhoto;

public final class SelectPhotoInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final PhotoSelectHiltActivity activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    PhotoSelectHiltActivity activityPhotoSelectHiltActivity = this.activity;
    // Injects once through injectSelectPhoto; the cast requires the activity to be an
    // ActivitySelectPhoto.
    if (!activityPhotoSelectHiltActivity.injected) {
        // The flag is raised before generatedComponent runs, so if injection throws the activity
        // is not retried on a later context-available dispatch.
        activityPhotoSelectHiltActivity.injected = true;
        ((SelectPhotoCallback) activityPhotoSelectHiltActivity.generatedComponent()).injectSelectPhoto((ActivitySelectPhoto) activityPhotoSelectHiltActivity);
    }
    } public SelectPhotoInjectListener(PhotoSelectHiltActivity photoSelectHiltActivity) { this.activity = photoSelectHiltActivity;  }
}
