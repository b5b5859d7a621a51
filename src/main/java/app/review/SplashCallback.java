/*
 * Declares one void method that takes an ActivitySplash instance.
 */
package app.review;

import com.dalmenix.relight.activity.ActivitySplash;

public interface SplashCallback {
	void injectSplash(ActivitySplash activitySplash);
}
