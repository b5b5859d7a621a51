package app.review;

import com.dalmenix.relight.activity.ActivityMain;

public final class MainInjectListener implements b.b_2 {
    public final PhotoViewHiltActivity activity;
    @Override
    public final void a() {
    PhotoViewHiltActivity activityPhotoViewHiltActivity = this.activity;
    // Injects once via injectMain; the cast requires the activity to be an ActivityMain.
    if (!activityPhotoViewHiltActivity.injected) {
        activityPhotoViewHiltActivity.injected = true;
        ((MainInjector) activityPhotoViewHiltActivity.c()).injectMain((ActivityMain) activityPhotoViewHiltActivity);
    }
    } public MainInjectListener(PhotoViewHiltActivity photoViewHiltActivity) { this.activity = photoViewHiltActivity;  }
}
