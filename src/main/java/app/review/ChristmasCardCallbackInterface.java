/*
 * Declares one method that takes an EditChristmasCardActivity to inject into.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

public interface ChristmasCardCallbackInterface {
    void injectEditChristmasCard(EditChristmasCardActivity editChristmasCardActivity);
}
