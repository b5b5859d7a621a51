/*
 * Binding for the ad slot layout: the LinearLayout root and the RelativeLayout beneath it. Besides
 * the usual inflate path, ActivitySelectPhotoBinding calls bind directly on the ll_ads_container
 * view of its own tree. The view passed in must then be that LinearLayout, and the lookup searches
 * only beneath it.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalmenix.relight.R;

/** View binding of layout/ads_container.xml (the banner slot screens include as ll_ads_container). */
public final class AdsContainerBinding {
    public final LinearLayout rootView;
    public final RelativeLayout adContainerView;

    public AdsContainerBinding(LinearLayout rootView, RelativeLayout adContainerView) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdsContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsContainerBinding bind(View rootView) {
        // Searches only rootView's subtree, so an ad_container_view elsewhere on the screen is not
        // found.
        RelativeLayout adContainerView = Bindings.find(rootView, R.id.ad_container_view);
        return new AdsContainerBinding((LinearLayout) rootView, adContainerView);
    }
}
