/*
 * Binding for the card list's loading placeholder: a ConstraintLayout root, also exposed as
 * container, and the ShimmerFrameLayout under it. Because container is the root, passing
 * layoutShimmer and container to ShimmerUtils.showShimmer shows or hides the whole inflated
 * layout.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmenix.relight.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of layout/layout_loading_xmas.xml: the card list's loading shimmer; container is its root. */
public final class LayoutLoadingXmasBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ShimmerFrameLayout layoutShimmer;

    public LayoutLoadingXmasBinding(ConstraintLayout rootView, ConstraintLayout container, ShimmerFrameLayout layoutShimmer) {
        this.rootView = rootView;
        this.container = container;
        this.layoutShimmer = layoutShimmer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLoadingXmasBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingXmasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_loading_xmas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLoadingXmasBinding bind(View rootView) {
        // The shimmer lookup runs before the root cast, so a missing layout_shimmer is reported
        // first.
        ShimmerFrameLayout layoutShimmer = Bindings.find(rootView, R.id.layout_shimmer);
        // Both rootView and container receive this one object.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new LayoutLoadingXmasBinding(root, root, layoutShimmer);
    }
}
