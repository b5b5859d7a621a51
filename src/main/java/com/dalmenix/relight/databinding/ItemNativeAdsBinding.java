/*
 * Binding for a list item that holds a native ad.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalmenix.relight.R;

/** View binding of layout/item_native_ads.xml: a list slot that a native ad is rendered into. */
public final class ItemNativeAdsBinding {
    public final FrameLayout rootView;
    /**
     * Always the same FrameLayout as rootView: bind passes the root for both and looks up no
     * child, so anything added to flNativeAds becomes a direct child of the item root.
     */
    public final FrameLayout flNativeAds;

    public ItemNativeAdsBinding(FrameLayout rootView, FrameLayout flNativeAds) {
        this.rootView = rootView;
        this.flNativeAds = flNativeAds;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemNativeAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNativeAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNativeAdsBinding bind(View rootView) {
        // ClassCastException if the layout root is not a FrameLayout; bind never fails on a
        // missing id.
        FrameLayout root = (FrameLayout) rootView;
        return new ItemNativeAdsBinding(root, root);
    }
}
