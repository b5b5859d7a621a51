/*
 * Typed view references for the tutorial pager screen. bind first looks each view up into a local,
 * in declaration order, and then casts the root and calls the constructor. A missing id therefore
 * fails before the root's type is checked. inflate always inflates detached and adds the root to
 * parent itself only when asked.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.dalmenix.relight.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of layout/activity_tutorial.xml. */
public final class ActivityTutorialBinding {
    public final ConstraintLayout rootView;
    public final DotsIndicator indicator;
    public final ImageView ivArrowLeft;
    public final ImageView ivArrowRight;
    public final ImageView ivBack;
    public final ViewPager pager;
    public final TextView tvCloseGuide;

    public ActivityTutorialBinding(ConstraintLayout rootView, DotsIndicator indicator, ImageView ivArrowLeft, ImageView ivArrowRight, ImageView ivBack, ViewPager pager, TextView tvCloseGuide) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.ivBack = ivBack;
        this.pager = pager;
        this.tvCloseGuide = tvCloseGuide;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding's root is the inflated layout, never parent, even when it is attached.
     */
    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTutorialBinding bind(View rootView) {
        // A NullPointerException here names the first absent id; later lookups are not reached.
        DotsIndicator indicator = Bindings.find(rootView, R.id.indicator);
        ImageView ivArrowLeft = Bindings.find(rootView, R.id.iv_arrow_left);
        ImageView ivArrowRight = Bindings.find(rootView, R.id.iv_arrow_right);
        ImageView ivBack = Bindings.find(rootView, R.id.iv_back);
        ViewPager pager = Bindings.find(rootView, R.id.pager);
        TextView tvCloseGuide = Bindings.find(rootView, R.id.tv_close_guide);
        // ClassCastException if the layout root is not a ConstraintLayout.
        return new ActivityTutorialBinding((ConstraintLayout) rootView, indicator, ivArrowLeft, ivArrowRight, ivBack, pager, tvCloseGuide);
    }
}
