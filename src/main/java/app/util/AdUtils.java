/*
 * canSkipAd defers entirely to the premium flag in PrefUtils; the class keeps no state.
 */
package app.util;

import util.PrefUtils;

import android.content.Context;

/** Ad gates: only a premium user skips the ads. */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean canSkipAd(Context context) {
        return PrefUtils.isPremium(context);
    }
}
