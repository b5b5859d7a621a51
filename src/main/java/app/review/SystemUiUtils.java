package app.review;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

/**
 * Wrappers for calls that need API 30+.
 */
public final class SystemUiUtils {

    /**
     * Historical process exit reasons (API 30+).
     */
    public static List getProcessExitReasons(android.app.ActivityManager activityManager) {
        // null, 0, 0: own package, any pid, no count limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    /** Sets the light navigation bars appearance (API 30+) via {@code WindowInsetsController}. */
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // 16 is both value and mask, so other appearance bits stay as they are.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
