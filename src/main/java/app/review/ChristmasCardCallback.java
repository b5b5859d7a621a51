/*
 * Declares one void method that takes a ChristmasCardActivity instance.
 */
package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;

public interface ChristmasCardCallback {
	void injectChristmasCardActivity(ChristmasCardActivity christmasCardActivity);
}
