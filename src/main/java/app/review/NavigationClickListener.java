/*
 * A click listener that finds the Activity behind the clicked view and calls its onBackPressed.
 */
package app.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * A toolbar's navigation (up) button: acts as back on the activity that shows the toolbar.
 */
public final class NavigationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper, such as a theme wrapper, so base contexts are
        // unwrapped until an Activity is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If unwrapping ends on a context that is not an Activity, the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
