/*
 * Sets the visibility of the status bar and the navigation bar of an activity's window through
 * WindowInsetsControllerCompat. Each call sets both bars explicitly, so earlier calls leave no
 * effect, and passing false for both shows both.
 */
package util;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Shows or hides the system bars of a screen (the collection tab shows both). */
public final class SystemUiUtils {
    private SystemUiUtils() {
    }

    public static void applySystemUi(Activity activity, boolean hideStatusBar, boolean hideNavigationBar) {
        Window window = activity.getWindow();
        // A new controller is built on each call around the window and its decor view; none is
        // kept.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        if (hideStatusBar) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
        if (hideNavigationBar) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        }
    }
}
