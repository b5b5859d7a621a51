/*
 * Reads and writes the app's private SharedPreferences file, which is named after the package. The
 * premium flag sits under PREF_PREMIUM in that file, and tests also write other keys there
 * directly.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the app (file named after the package) and the premium state. Nothing in the app
 * sells premium, so it answers unpaid unless a test sets it with {@link #setPremium}.
 */
public final class PrefUtils {
    public static final String PREF_PREMIUM = "PREF_PREMIUM";

    private PrefUtils() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isPremium(Context context) {
        // A missing key reads as false.
        return prefs(context).getBoolean(PREF_PREMIUM, false);
    }

    public static void setPremium(Context context, boolean premium) {
        // apply() changes the in-memory value at once and writes it to disk in the background.
        prefs(context).edit().putBoolean(PREF_PREMIUM, premium).apply();
    }
}
