/*
 * Captures a view's measured height into the create-new fragment's screenHeight after a global
 * layout pass and logs it. It then unregisters itself, so only the first layout is recorded.
 */
package app.ui.handler;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalmenix.relight.fragment.FragmentCreateNew;

import app.util.Logger;

public final class FragmentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FragmentCreateNew fragment;
    public final View view;

    public FragmentHeightListener(FragmentCreateNew fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        int measuredHeight = view.getMeasuredHeight();
        FragmentCreateNew fragmentCreateNew = this.fragment;
        fragmentCreateNew.screenHeight = measuredHeight;
        Logger.debug("FragmentCreateNew", "Fragment.height  " + fragmentCreateNew.screenHeight);
        // Once unregistered, later layout passes no longer change screenHeight.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
