/*
 * Switches a loading placeholder between visible with its shimmer animating and hidden with the
 * animation stopped.
 */
package com.dalmenix.relight.util;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Loading placeholders. */
public final class ShimmerUtils {
    private ShimmerUtils() {
    }

    /**
     * Shows the loading container with its shimmer running, or stops the shimmer and hides the
     * container: INVISIBLE (keeping its place) when keepSpace, else GONE.
     */
    public static void showShimmer(ShimmerFrameLayout shimmer, View container, boolean show, boolean keepSpace) {
        if (show) {
            container.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
            // INVISIBLE keeps the container's space in the layout, so surrounding views do not
            // shift; GONE releases that space.
            container.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
    }
}
