package app.review;

import com.dalmenix.relight.activity.ActivitySelectPhoto;

public final class SelectPhotoInjectListener implements b.b_2 {
    public final PhotoSelectHiltActivity activity;
    @Override
    public final void a() {
    PhotoSelectHiltActivity activityPhotoSelectHiltActivity = this.activity;
    // Injects once through onPhotoSelected; the cast requires the activity to be an
    // ActivitySelectPhoto.
    if (!activityPhotoSelectHiltActivity.injected) {
        activityPhotoSelectHiltActivity.injected = true;
        ((SelectPhotoCallback) activityPhotoSelectHiltActivity.c()).onPhotoSelected((ActivitySelectPhoto) activityPhotoSelectHiltActivity);
    }
    } public SelectPhotoInjectListener(PhotoSelectHiltActivity photoSelectHiltActivity) { this.activity = photoSelectHiltActivity;  }
}
