/*
 * Holds typed references to the crop screen: the crop view, flip and rotate buttons, ratio list,
 * back and done controls, and the included ads container. inflate always reaches bind, which finds
 * every child by id inside a single constructor call and casts the root to LinearLayout, the type
 * getRoot returns.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.R;

/** View binding of layout/activity_crop.xml. */
public final class ActivityCropBinding {
    public final LinearLayout rootView;
    public final CropImageView cropImageView;
    public final ImageView ivFlipVertical;
    public final ImageView ivRotateLeft;
    public final ImageView ivRotateRight;
    public final RecyclerView listRatios;
    /**
     * A nested binding rather than a view; its own views are reached through its fields.
     */
    public final AdsContainerBinding llAdsContainer;
    public final LinearLayout llBack;
    public final RelativeLayout rlNav;
    public final TextView tvDone;

    /**
     * Only stores the references it is given; no lookup or check happens here.
     */
    public ActivityCropBinding(LinearLayout rootView, CropImageView cropImageView, ImageView ivFlipVertical,
                               ImageView ivRotateLeft, ImageView ivRotateRight, RecyclerView listRatios,
                               AdsContainerBinding llAdsContainer, LinearLayout llBack, RelativeLayout rlNav,
                               TextView tvDone) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.ivFlipVertical = ivFlipVertical;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.listRatios = listRatios;
        this.llAdsContainer = llAdsContainer;
        this.llBack = llBack;
        this.rlNav = rlNav;
        this.tvDone = tvDone;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the XML root's layout params are not applied and the
        // root is left detached.
        return inflate(inflater, null, false);
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCropBinding bind(View rootView) {
        // Arguments are positional and several share the ImageView type, so reordering the find
        // calls still compiles yet puts the wrong views in the fields; a root that is not a
        // LinearLayout throws ClassCastException at this cast.
        return new ActivityCropBinding((LinearLayout) rootView,
                Bindings.find(rootView, R.id.crop_image_view),
                Bindings.find(rootView, R.id.iv_flip_vertical),
                Bindings.find(rootView, R.id.iv_rotate_left),
                Bindings.find(rootView, R.id.iv_rotate_right),
                Bindings.find(rootView, R.id.list_ratios),
                AdsContainerBinding.bind(Bindings.find(rootView, R.id.ll_ads_container)),
                Bindings.find(rootView, R.id.ll_back),
                Bindings.find(rootView, R.id.rl_nav),
                Bindings.find(rootView, R.id.tv_done));
    }
}
