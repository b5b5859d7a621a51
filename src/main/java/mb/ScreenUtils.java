package mb;

import android.content.Context;

/** Screen measures (callers under util.DisplayUtils and mb.ScreenUtils point here). */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
