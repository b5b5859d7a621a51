package app.review;

import com.dalmenix.relight.activity.ActivityPhotoView;

/**
 * Implemented by the component from generatedComponent(); PhotoViewInjectListener calls it once per activity.
 */
public interface PhotoViewInjector {
    void injectPhotoView(ActivityPhotoView activityPhotoView);
}
