/*
 * Mutable static flags shared across screens; their values last for the life of the process.
 */
package com.dalmenix.relight.util;

/** Process-wide flags shared between screens. */
public final class AppFlags {
    /** When set, the photo view hands RESULT_OK back on its next back press. */
    public static boolean resultPending;

    private AppFlags() {
    }
}
