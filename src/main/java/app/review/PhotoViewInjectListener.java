/*
 * Context-available callback for ActivityHiltBase that injects the activity once through the
 * component cast to PhotoViewInjector.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityPhotoView;

public final class PhotoViewInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ActivityHiltBase activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    ActivityHiltBase activityHiltBaseHiltActivity = this.activity;
    // Set before injecting, so a re-dispatch is a no-op; the cast requires the activity to be an
    // ActivityPhotoView.
    if (!activityHiltBaseHiltActivity.injected) {
        activityHiltBaseHiltActivity.injected = true;
        ((PhotoViewInjector) activityHiltBaseHiltActivity.generatedComponent()).injectPhotoView((ActivityPhotoView) activityHiltBaseHiltActivity);
    }
    } public PhotoViewInjectListener(ActivityHiltBase activityHiltBase) { this.activity = activityHiltBase;  }
}
