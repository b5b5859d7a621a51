/*
 * Holds typed references to the Christmas card editor layout: the card image, back, import and
 * save controls, three RelativeLayout containers, a shimmer placeholder and the included ads
 * container. inflate always ends in bind, which finds each child by id inside a single constructor
 * call and casts the root to ConstraintLayout, so a layout whose root is another type throws
 * there.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmenix.relight.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of layout/activity_edit_christmas_card.xml: the Christmas card editor. */
public final class ActivityEditChristmasCardBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout containerShimmer;
    public final ImageView ivBack;
    public final ImageView ivChristmasCard;
    public final ImageView ivImport;
    /**
     * Typed as ShimmerFrameLayout, unlike viewShimmer, which is held only as a plain View.
     */
    public final ShimmerFrameLayout layoutShimmer;
    public final AdsContainerBinding llAdsContainer;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlEditor;
    public final RelativeLayout rlMargin;
    public final TextView tvImport;
    public final TextView tvSave;
    public final View viewShimmer;

    /**
     * Thirteen positional parameters; bind passes its finds in this order, and the three ImageView
     * or three RelativeLayout parameters would still compile if swapped.
     */
    public ActivityEditChristmasCardBinding(ConstraintLayout rootView, ConstraintLayout containerShimmer, ImageView ivBack,
            ImageView ivChristmasCard, ImageView ivImport, ShimmerFrameLayout layoutShimmer, AdsContainerBinding llAdsContainer,
            RelativeLayout rlContainer, RelativeLayout rlEditor, RelativeLayout rlMargin, TextView tvImport, TextView tvSave,
            View viewShimmer) {
        this.rootView = rootView;
        this.containerShimmer = containerShimmer;
        this.ivBack = ivBack;
        this.ivChristmasCard = ivChristmasCard;
        this.ivImport = ivImport;
        this.layoutShimmer = layoutShimmer;
        this.llAdsContainer = llAdsContainer;
        this.rlContainer = rlContainer;
        this.rlEditor = rlEditor;
        this.rlMargin = rlMargin;
        this.tvImport = tvImport;
        this.tvSave = tvSave;
        this.viewShimmer = viewShimmer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the XML root's layout params are ignored and the root
     * stays detached.
     */
    public static ActivityEditChristmasCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditChristmasCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false; a true attachToParent adds the root to parent
        // afterwards, and with a null parent that addView throws.
        View root = inflater.inflate(R.layout.activity_edit_christmas_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments sit two per line but still map one to one, left to right, onto the constructor's
     * parameters; the seventh is the nested ads binding rather than a view.
     */
    public static ActivityEditChristmasCardBinding bind(View rootView) {
        return new ActivityEditChristmasCardBinding((ConstraintLayout) rootView,
                Bindings.find(rootView, R.id.container_shimmer), Bindings.find(rootView, R.id.iv_back),
                Bindings.find(rootView, R.id.iv_christmas_card), Bindings.find(rootView, R.id.iv_import),
                Bindings.find(rootView, R.id.layout_shimmer),
                AdsContainerBinding.bind(Bindings.find(rootView, R.id.ll_ads_container)),
                Bindings.find(rootView, R.id.rl_container), Bindings.find(rootView, R.id.rl_editor),
                Bindings.find(rootView, R.id.rl_margin), Bindings.find(rootView, R.id.tv_import),
                Bindings.find(rootView, R.id.tv_save), Bindings.find(rootView, R.id.view_shimmer));
    }
}
