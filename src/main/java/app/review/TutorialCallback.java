/*
 * Declares one void method that takes an ActivityTutorial instance.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityTutorial;

public interface TutorialCallback {
	void injectTutorial(ActivityTutorial activityTutorial);
}
