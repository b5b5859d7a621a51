package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

/** Small app-wide helpers. */
public final class AppUtils {
    public static final String PREF_OPEN_TIME = "PREF_OPEN_TIME";
    public static final String PREF_SHOWED_MOBILE_NETWORK_ALERT = "PREF_SHOWED_MOBILE_NETWORK_ALERT";
    public static final String PREF_LANGUAGE = "PREF_LANGUAGE";

    private AppUtils() {
    }

    /** True when the device has a connected network. */
    public static boolean connected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True once the mobile-network alert has been shown. */
    public static boolean showedMobileNetworkAlert(Context context) {
        return PrefUtils.prefs(context).getBoolean(PREF_SHOWED_MOBILE_NETWORK_ALERT, false);
    }

    /** How many times the app has been opened (the splash stores it). */
    public static int getOpenTime(Context context) {
        return PrefUtils.prefs(context).getInt(PREF_OPEN_TIME, 0);
    }

    /** The saved language code, "en" when none is saved. */
    public static String getLanguage(Context context) {
        return PrefUtils.prefs(context).getString(PREF_LANGUAGE, "en");
    }

    public static boolean isPurchased(Context context) {
        return PrefUtils.isPremium(context);
    }

    public static boolean isUnlockFeature(Context context) {
        return PrefUtils.isPremium(context);
    }

    /**
     * Full screen (status bar hidden) or not, and light navigation-bar icons or not; used around
     * full-screen ads and by the tabs.
     */
    public static void setStatusBarHidden(Activity activity, boolean hidden, boolean lightNavigationBar) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (hidden) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightNavigationBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
