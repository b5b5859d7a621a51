/*
 * A GradientDrawable subclass adding no state or behavior of its own.
 */
package app.dots;

import android.graphics.drawable.GradientDrawable;

public final class DotDrawable extends GradientDrawable {
    public DotDrawable() {
    }
}
