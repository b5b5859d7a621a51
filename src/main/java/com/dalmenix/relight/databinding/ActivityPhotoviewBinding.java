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
    public final Group grBottomBar;
    public final Group grNavBack;
    public final ImageView ivBack;
    public final AdsContainerBinding llAdsContainer;
    public final LinearLayout llCrop;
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

    public static ActivityPhotoviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPhotoviewBinding bind(View rootView) {
        return new ActivityPhotoviewBinding((ConstraintLayout) rootView,
                find(rootView, R.id.gr_bottom_bar),
                find(rootView, R.id.gr_nav_back),
                find(rootView, R.id.iv_back),
                AdsContainerBinding.bind(find(rootView, R.id.ll_ads_container)),
                find(rootView, R.id.ll_crop),
                find(rootView, R.id.ll_delete),
                find(rootView, R.id.ll_edit),
                find(rootView, R.id.ll_share),
                find(rootView, R.id.photo_view),
                find(rootView, R.id.tv_back));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
