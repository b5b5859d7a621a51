/*
 * Declares a single method that receives an ActivitySelectPhoto instance.
 */
package app.review;

import com.dalmenix.relight.activity.ActivitySelectPhoto;

public interface SelectPhotoCallback {
    void injectSelectPhoto(ActivitySelectPhoto activitySelectPhoto);
}
