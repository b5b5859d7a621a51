/*
 * Typed view references for the create-new fragment layout, which holds a TextureView, a card,
 * network status views and native ad slots. bind resolves each view into a local via
 * Bindings.find, in declaration order, then casts the root and builds the binding. The first
 * missing id stops the bind with a NullPointerException before the root type is checked. inflate
 * never lets the inflater attach the tree; it adds the root to parent itself when asked, so
 * getRoot is always the layout's own root.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.dalmenix.relight.R;

/** View binding of layout/fragment_create_new.xml. */
public final class FragmentCreateNewBinding {
    public final ConstraintLayout rootView;
    public final CardView cardXmas;
    public final FrameLayout flGgNativeAds;
    public final ImageView ivWifi;
    public final LinearLayout llNetworkNotify;
    public final RelativeLayout rlAdsContainer;
    public final Guideline rlSpace;
    public final TextView tvCreateNew;
    public final TextView tvNetworkStatus;
    /**
     * A TextureView, whose SurfaceTexture becomes available only after the view is attached to a
     * window.
     */
    public final TextureView video;

    public FragmentCreateNewBinding(ConstraintLayout rootView, CardView cardXmas, FrameLayout flGgNativeAds, ImageView ivWifi, LinearLayout llNetworkNotify, RelativeLayout rlAdsContainer, Guideline rlSpace, TextView tvCreateNew, TextView tvNetworkStatus, TextureView video) {
        this.rootView = rootView;
        this.cardXmas = cardXmas;
        this.flGgNativeAds = flGgNativeAds;
        this.ivWifi = ivWifi;
        this.llNetworkNotify = llNetworkNotify;
        this.rlAdsContainer = rlAdsContainer;
        this.rlSpace = rlSpace;
        this.tvCreateNew = tvCreateNew;
        this.tvNetworkStatus = tvNetworkStatus;
        this.video = video;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCreateNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    public static FragmentCreateNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreateNewBinding bind(View rootView) {
        CardView cardXmas = Bindings.find(rootView, R.id.card_xmas);
        FrameLayout flGgNativeAds = Bindings.find(rootView, R.id.fl_gg_native_ads);
        ImageView ivWifi = Bindings.find(rootView, R.id.iv_wifi);
        LinearLayout llNetworkNotify = Bindings.find(rootView, R.id.ll_network_notify);
        RelativeLayout rlAdsContainer = Bindings.find(rootView, R.id.rl_ads_container);
        // Declared as a Guideline; a view of a different type under rl_space fails with
        // ClassCastException on this assignment.
        Guideline rlSpace = Bindings.find(rootView, R.id.rl_space);
        TextView tvCreateNew = Bindings.find(rootView, R.id.tv_create_new);
        TextView tvNetworkStatus = Bindings.find(rootView, R.id.tv_network_status);
        TextureView video = Bindings.find(rootView, R.id.video);
        return new FragmentCreateNewBinding((ConstraintLayout) rootView, cardXmas, flGgNativeAds, ivWifi, llNetworkNotify, rlAdsContainer, rlSpace, tvCreateNew, tvNetworkStatus, video);
    }
}
