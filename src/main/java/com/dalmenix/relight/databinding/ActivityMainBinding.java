/*
 * Holds typed references to the home screen: collection, create-new and settings entries, each an
 * icon, a container and a label, plus the llMenu container. Both inflate overloads funnel into
 * bind, which finds all ten children by id and passes them, with the root cast to
 * ConstraintLayout, to the constructor that stores them.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalmenix.relight.R;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCollection;
    public final ImageView ivCreateNew;
    public final ImageView ivSetting;
    public final LinearLayout llCollection;
    public final LinearLayout llCreateNew;
    public final LinearLayout llMenu;
    public final LinearLayout llSetting;
    public final TextView tvCollection;
    public final TextView tvCreate;
    public final TextView tvSetting;

    /**
     * Ten positional view parameters in three same-typed runs, so swapping two ImageViews,
     * LinearLayouts or TextViews compiles but binds the wrong views; bind's call must keep this
     * order.
     */
    public ActivityMainBinding(ConstraintLayout rootView, ImageView ivCollection, ImageView ivCreateNew, ImageView ivSetting, LinearLayout llCollection, LinearLayout llCreateNew, LinearLayout llMenu, LinearLayout llSetting, TextView tvCollection, TextView tvCreate, TextView tvSetting) {
        this.rootView = rootView;
        this.ivCollection = ivCollection;
        this.ivCreateNew = ivCreateNew;
        this.ivSetting = ivSetting;
        this.llCollection = llCollection;
        this.llCreateNew = llCreateNew;
        this.llMenu = llMenu;
        this.llSetting = llSetting;
        this.tvCollection = tvCollection;
        this.tvCreate = tvCreate;
        this.tvSetting = tvSetting;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent with no attachment; layout params on the XML root are dropped.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds to parent only when attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, one per id; the root cast in the return throws
     * ClassCastException if the layout root is not a ConstraintLayout.
     */
    public static ActivityMainBinding bind(View rootView) {
        ImageView ivCollection = Bindings.find(rootView, R.id.iv_collection);
        ImageView ivCreateNew = Bindings.find(rootView, R.id.iv_create_new);
        ImageView ivSetting = Bindings.find(rootView, R.id.iv_setting);
        LinearLayout llCollection = Bindings.find(rootView, R.id.ll_collection);
        LinearLayout llCreateNew = Bindings.find(rootView, R.id.ll_create_new);
        LinearLayout llMenu = Bindings.find(rootView, R.id.ll_menu);
        LinearLayout llSetting = Bindings.find(rootView, R.id.ll_setting);
        TextView tvCollection = Bindings.find(rootView, R.id.tv_collection);
        TextView tvCreate = Bindings.find(rootView, R.id.tv_create);
        TextView tvSetting = Bindings.find(rootView, R.id.tv_setting);
        return new ActivityMainBinding((ConstraintLayout) rootView, ivCollection, ivCreateNew, ivSetting, llCollection, llCreateNew, llMenu, llSetting, tvCollection, tvCreate, tvSetting);
    }
}
