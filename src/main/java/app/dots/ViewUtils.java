/*
 * Sets a view's layout-params width and requests a new layout pass.
 */
package app.dots;

import android.view.View;

import pc.Intrinsics;

public final class ViewUtils {
    public static final void setWidth(View view, int i) {
        Intrinsics.f("<this>", view);
        view.getLayoutParams().width = i;
        view.requestLayout();
    }
}
