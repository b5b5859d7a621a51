package app.review;

import android.view.View;
import android.view.WindowInsets;

import com.dalmenix.relight.activity.ActivityPhotoView;
import pc.j_2;

public final class PhotoViewInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    int state = ActivityPhotoView.DEFAULT_STATE;
    j_2.f("view", view);
    j_2.f("insets", windowInsets);
    int i = p1.p0_2.h(null, windowInsets).a(1).b;
    // Left and right padding are kept; top is always 0 and bottom follows the insets.
    view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), p1.p0_2.h(null, windowInsets).a(2).d);
    // The incoming insets are not passed on; this value is.
    WindowInsets consumed = p1.p0_2.b.g();
    j_2.c(consumed);
    return consumed;
    }
}
