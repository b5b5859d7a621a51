/*
 * Reads the pixel width from the display metrics of the context's resources, so it follows that
 * context's configuration.
 */
package util;

import android.content.Context;

/** Screen measures. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
