package app.review;

import com.dalmenix.relight.activity.ActivityMain;

public final class MainInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainHiltActivity activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    MainHiltActivity activityPhotoViewHiltActivity = this.activity;
    // Injects once via injectMain; the cast requires the activity to be an ActivityMain.
    if (!activityPhotoViewHiltActivity.injected) {
        activityPhotoViewHiltActivity.injected = true;
        ((MainInjector) activityPhotoViewHiltActivity.generatedComponent()).injectMain((ActivityMain) activityPhotoViewHiltActivity);
    }
    } public MainInjectListener(MainHiltActivity photoViewHiltActivity) { this.activity = photoViewHiltActivity;  }
}
