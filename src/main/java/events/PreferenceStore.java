/*
 * Opens the private SharedPreferences file named after the package. sInstance is a plain mutable
 * static that stays null until code outside this class assigns it.
 */
package events;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's profile preferences (age bracket, city) that AnalyticsLogger adds to its events; the
 * latest logger built sets the shared instance.
 */
public final class PreferenceStore {
    public static PreferenceStore sInstance;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
