/*
 * getLanguageCode returns whatever LanguagePrefs has saved and adds no default or normalising of
 * its own.
 */
package app.util;

import app.locale.LanguagePrefs;

import android.content.Context;

/** Language code helpers. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The code of the app's current language: the saved one. */
    public static String getLanguageCode(Context context) {
        return LanguagePrefs.getSavedLanguage(context);
    }
}
