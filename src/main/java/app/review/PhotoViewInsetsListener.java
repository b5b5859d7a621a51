/*
 * Insets listener that pads the view's bottom by the navigation-bar inset, zeroes its top padding
 * and consumes all insets, so child views receive none.
 */
package app.review;

import android.view.View;
import android.view.WindowInsets;

import com.dalmenix.relight.activity.ActivityPhotoView;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    int state = ActivityPhotoView.DEFAULT_STATE;
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(windowInsets, "insets");
    int i = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null).getInsets(WindowInsetsCompat.Type.statusBars()).top;
    // Left and right padding are kept; e.g. a 48 px navigation bar gives bottom padding 48 and top
    // 0.
    view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null).getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
    // Returning CONSUMED stops these insets from being dispatched further down the view tree.
    WindowInsets consumed = WindowInsetsCompat.CONSUMED.toWindowInsets();
    Intrinsics.checkNotNull(consumed);
    return consumed;
    }
}
