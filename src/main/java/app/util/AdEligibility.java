/*
 * Two static ad-removal checks. Each one delegates to a single AppUtils flag: the purchase state
 * or the unlocked-feature state.
 */
package app.util;

import android.content.Context;

import util.AppUtils;

/** Whether a screen may drop its ads: a purchase or an unlocked feature (both premium here). */
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean isEligible(Context context) {
        return AppUtils.isPurchased(context);
    }

    public static boolean isEligibleAlternative(Context context) {
        return AppUtils.isUnlockFeature(context);
    }
}
