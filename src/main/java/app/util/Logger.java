/*
 * Sends every message to Logcat at debug level. String.valueOf logs a null message as "null", and
 * the varargs form formats only when arguments are given.
 */
package app.util;

import android.util.Log;

/** The app's one logger. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }
}
