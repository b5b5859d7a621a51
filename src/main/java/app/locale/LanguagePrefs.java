/*
 * Static helpers around one shared preference: saveLanguage writes the code and getSavedLanguage
 * reads it back.
 */
package app.locale;

import util.AppUtils;
import util.ScreenIds;
import util.PrefUtils;

import android.content.Context;

/**
 * The saved language of the app: one key (AppUtils.PREF_LANGUAGE in the package-named preferences)
 * written by the language screen and read by LocaleUtils, AppUtils.getLanguage and the main
 * screen's attachBaseContext. "en" until a language is picked.
 */
public final class LanguagePrefs {
    public static final String DEFAULT_LANGUAGE = "en";

    private LanguagePrefs() {
    }

    public static void saveLanguage(Context context, String code) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new code.
        PrefUtils.prefs(context).edit().putString(AppUtils.PREF_LANGUAGE, code).apply();
    }

    public static String getSavedLanguage(Context context) {
        return PrefUtils.prefs(context).getString(AppUtils.PREF_LANGUAGE, DEFAULT_LANGUAGE);
    }

    /** The language screen's place in the intro sequence (intro 1, intro 2, language). */
    public static int introSequence(Context context) {
        // Delegates entirely to ScreenIds.idOf.
        return ScreenIds.idOf(context);
    }
}
