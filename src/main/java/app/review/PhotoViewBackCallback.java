/*
 * Back-press handler for ActivityPhotoView: when AppFlags.resultPending is set, it sets a result
 * with an empty Intent and clears the flag, then finishes.
 */
package app.review;

import android.content.Intent;

import com.dalmenix.relight.activity.ActivityPhotoView;

public final class PhotoViewBackCallback extends androidx.activity.OnBackPressedCallback {
    public final ActivityPhotoView activity;

    @Override
    public final void handleOnBackPressed() {
        boolean z = com.dalmenix.relight.util.AppFlags.resultPending;
        ActivityPhotoView view = activity;
        if (z) {
            view.setResult(-1, new Intent());
            com.dalmenix.relight.util.AppFlags.resultPending = false;
        }
        view.finish();
    }

    /**
     * Created enabled, so it handles back presses once registered.
     */
    public PhotoViewBackCallback(ActivityPhotoView view) { super(true); this.activity = view;  }
}
