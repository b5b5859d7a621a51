/*
 * Holds typed references to the single-photo viewer: the zoomable photo, back navigation, crop,
 * edit, share and delete controls, two visibility groups and the included ads container. bind
 * finds every child by id in one constructor call, nesting the ads container in its own binding,
 * and casts the root to ConstraintLayout.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.dalmenix.relight.R;
import com.github.chrisbanes.photoview.PhotoView;

/** View binding of layout/activity_photoview.xml. */
public final class ActivityPhotoviewBinding {
    public final ConstraintLayout rootView;
    /**
     * ConstraintLayout Groups; setting a group's visibility applies it to every view the group
     * references.
     */
    public final Group grBottomBar;
    public final Group grNavBack;
    public final ImageView ivBack;
    public final AdsContainerBinding llAdsContainer;
    public final LinearLayout llCrop;
    /**
     * Typed ImageView, so this id must name an ImageView in the layout even though its neighbours
     * are LinearLayouts.
     */
    public final ImageView llDelete;
    public final LinearLayout llEdit;
    public final LinearLayout llShare;
    public final PhotoView photoView;
    public final TextView tvBack;

    public ActivityPhotoviewBinding(ConstraintLayout rootView, Group grBottomBar, Group grNavBack, ImageView ivBack, AdsContainerBinding llAdsContainer, LinearLayout llCrop, ImageView llDelete, LinearLayout llEdit, LinearLayout llShare, PhotoView photoView, TextView tvBack) {
        this.rootView = rootView;
        this.grBottomBar = grBottomBar;
        this.grNavBack = grNavBack;
        this.ivBack = ivBack;
        this.llAdsContainer = llAdsContainer;
        this.llCrop = llCrop;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llShare = llShare;
        this.photoView = photoView;
        this.tvBack = tvBack;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPhotoviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached; only attachToParent true adds the root to parent, which must then be
     * non-null.
     */
    public static ActivityPhotoviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Argument order is the constructor's; the fifth is the nested ads binding and the sixth to
     * ninth are crop, delete, edit and share.
     */
    public static ActivityPhotoviewBinding bind(View rootView) {
        return new ActivityPhotoviewBinding((ConstraintLayout) rootView,
                Bindings.find(rootView, R.id.gr_bottom_bar),
                Bindings.find(rootView, R.id.gr_nav_back),
                Bindings.find(rootView, R.id.iv_back),
                AdsContainerBinding.bind(Bindings.find(rootView, R.id.ll_ads_container)),
                Bindings.find(rootView, R.id.ll_crop),
                Bindings.find(rootView, R.id.ll_delete),
                Bindings.find(rootView, R.id.ll_edit),
                Bindings.find(rootView, R.id.ll_share),
                Bindings.find(rootView, R.id.photo_view),
                Bindings.find(rootView, R.id.tv_back));
    }
}
