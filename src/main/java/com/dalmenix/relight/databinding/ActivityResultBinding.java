/*
 * Holds typed references to the views of the result screen layout, so callers skip repeated id
 * lookups. inflate builds the view tree, adds it to a parent only if asked, and hands it to bind.
 * bind resolves every required id through Bindings.find and passes the views to the constructor. A
 * layout without one of those ids fails in bind with a NullPointerException that names it, so the
 * binding never holds a null required view. The root doubles as clResult, and imgResult is the
 * only view resolved in the constructor rather than in bind.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.dalmenix.relight.R;

/** View binding of layout/activity_result.xml. */
public final class ActivityResultBinding {
    public final ConstraintLayout rootView;
    /**
     * Always the same object as rootView, since bind passes the root for both parameters.
     */
    public final ConstraintLayout clResult;
    public final FrameLayout flGgNativeAds;
    /**
     * Found with a plain findViewById rather than Bindings.find, so it is null when the tree has
     * no img_result instead of failing the bind.
     */
    public final ImageView imgResult;
    public final ImageView ivClose;
    public final ImageView ivCreateNew;
    public final ImageView ivShare;
    public final LinearLayout llCreateNew;
    public final LinearLayout llShare;
    public final RelativeLayout rlAdsContainer;
    public final Guideline rlSpace;
    public final TextView tvMessage;
    public final TextView tvShare;
    public final TextView tvStartEdit;

    public ActivityResultBinding(ConstraintLayout rootView, ConstraintLayout clResult, FrameLayout flGgNativeAds, ImageView ivClose, ImageView ivCreateNew, ImageView ivShare, LinearLayout llCreateNew, LinearLayout llShare, RelativeLayout rlAdsContainer, Guideline rlSpace, TextView tvMessage, TextView tvShare, TextView tvStartEdit) {
        this.rootView = rootView;
        this.clResult = clResult;
        this.flGgNativeAds = flGgNativeAds;
        // Not a constructor slot (ActivityResult builds the binding without it): looked up in the root.
        this.imgResult = rootView.findViewById(R.id.img_result);
        this.ivClose = ivClose;
        this.ivCreateNew = ivCreateNew;
        this.ivShare = ivShare;
        this.llCreateNew = llCreateNew;
        this.llShare = llShare;
        this.rlAdsContainer = rlAdsContainer;
        this.rlSpace = rlSpace;
        this.tvMessage = tvMessage;
        this.tvShare = tvShare;
        this.tvStartEdit = tvStartEdit;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since it is dereferenced to add the
     * root.
     */
    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params and returns
        // the layout's own root; passing true would return parent instead, which bind would then
        // try to cast.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResultBinding bind(View rootView) {
        return new ActivityResultBinding((ConstraintLayout) rootView,
                (ConstraintLayout) rootView,
                Bindings.find(rootView, R.id.fl_gg_native_ads),
                Bindings.find(rootView, R.id.iv_close),
                Bindings.find(rootView, R.id.iv_create_new),
                Bindings.find(rootView, R.id.iv_share),
                Bindings.find(rootView, R.id.ll_create_new),
                Bindings.find(rootView, R.id.ll_share),
                Bindings.find(rootView, R.id.rl_ads_container),
                Bindings.find(rootView, R.id.rl_space),
                Bindings.find(rootView, R.id.tv_message),
                Bindings.find(rootView, R.id.tv_share),
                Bindings.find(rootView, R.id.tv_start_edit));
    }
}
