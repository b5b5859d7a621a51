/*
 * Typed view references for the photo picker layout, built by inflate and bind in the same way as
 * the other bindings. bind resolves each required id with Bindings.find and casts the root to
 * LinearLayout; a missing id fails with a NullPointerException that names it. The ads slot is not
 * a plain view: the view found as ll_ads_container is bound again by AdsContainerBinding. That
 * nested binding's own required view must therefore be present too.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout/activity_select_photo.xml. */
public final class ActivitySelectPhotoBinding {
    public final LinearLayout rootView;
    public final RecyclerView gvAlbum;
    public final GridView gvPhoto;
    public final ImageView ivArrow;
    public final ImageView ivClose;
    /**
     * A nested binding whose getRoot is this layout's ll_ads_container view; its adContainerView
     * is looked up under that view only, not the whole tree.
     */
    public final AdsContainerBinding llAdsContainer;
    public final RelativeLayout rlAlbumList;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlShowAlbumList;
    public final MaterialToolbar topAppBar;
    public final TextView tvAlbumName;
    public final TextView tvShowAllPhoto;

    public ActivitySelectPhotoBinding(LinearLayout rootView, RecyclerView gvAlbum, GridView gvPhoto, ImageView ivArrow,
                                      ImageView ivClose, AdsContainerBinding llAdsContainer, RelativeLayout rlAlbumList,
                                      RelativeLayout rlContainer, RelativeLayout rlShowAlbumList, MaterialToolbar topAppBar,
                                      TextView tvAlbumName, TextView tvShowAllPhoto) {
        this.rootView = rootView;
        this.gvAlbum = gvAlbum;
        this.gvPhoto = gvPhoto;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.llAdsContainer = llAdsContainer;
        this.rlAlbumList = rlAlbumList;
        this.rlContainer = rlContainer;
        this.rlShowAlbumList = rlShowAlbumList;
        this.topAppBar = topAppBar;
        this.tvAlbumName = tvAlbumName;
        this.tvShowAllPhoto = tvShowAllPhoto;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; with attachToParent true the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectPhotoBinding bind(View rootView) {
        // Java evaluates arguments left to right, so a root of another type fails with
        // ClassCastException before any id is looked up.
        return new ActivitySelectPhotoBinding((LinearLayout) rootView, Bindings.find(rootView, R.id.gv_album),
                Bindings.find(rootView, R.id.gv_photo), Bindings.find(rootView, R.id.iv_arrow),
                Bindings.find(rootView, R.id.iv_close),
                AdsContainerBinding.bind(Bindings.find(rootView, R.id.ll_ads_container)),
                Bindings.find(rootView, R.id.rl_album_list), Bindings.find(rootView, R.id.rl_container),
                Bindings.find(rootView, R.id.rl_show_album_list), Bindings.find(rootView, R.id.top_app_bar),
                Bindings.find(rootView, R.id.tv_album_name), Bindings.find(rootView, R.id.tv_show_all_photo));
    }
}
