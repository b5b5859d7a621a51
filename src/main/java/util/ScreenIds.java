/*
 * Maps a screen object to its intro position with instanceof checks in order. A subclass gets its
 * parent's number, and null or any other object gets 0.
 */
package util;

import com.dalmenix.relight.activity.ActivityIntro1;
import com.dalmenix.relight.activity.ActivityIntro2;
import com.dalmenix.relight.activity.ActivityLanguage;

/** Number of a screen in the intro sequence, sent with the intro events: 1, 2, 3; 0 for others. */
public final class ScreenIds {
    private ScreenIds() {
    }

    public static int idOf(Object screen) {
        if (screen instanceof ActivityIntro1) {
            return 1;
        }
        if (screen instanceof ActivityIntro2) {
            return 2;
        }
        if (screen instanceof ActivityLanguage) {
            return 3;
        }
        return 0;
    }
}
