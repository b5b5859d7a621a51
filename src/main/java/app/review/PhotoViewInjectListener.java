package app.review;

import com.dalmenix.relight.activity.ActivityPhotoView;

public final class PhotoViewInjectListener implements b.b_2 {
    public final ActivityHiltBase activity;
    @Override
    public final void a() {
    ActivityHiltBase activityHiltBaseHiltActivity = this.activity;
    // Injects once; the cast requires the ActivityHiltBase to be an ActivityPhotoView.
    if (!activityHiltBaseHiltActivity.injected) {
        activityHiltBaseHiltActivity.injected = true;
        ((PhotoViewInjector) activityHiltBaseHiltActivity.c()).injectPhotoView((ActivityPhotoView) activityHiltBaseHiltActivity);
    }
    } public PhotoViewInjectListener(ActivityHiltBase activityHiltBase) { this.activity = activityHiltBase;  }
}
