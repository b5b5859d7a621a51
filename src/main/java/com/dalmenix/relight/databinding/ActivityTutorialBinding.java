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
    /** The same pager, under the name the tutorial's back click reads. */
    public final ViewPager viewPager;
    public final TextView tvCloseGuide;

    public ActivityTutorialBinding(ConstraintLayout rootView, DotsIndicator indicator, ImageView ivArrowLeft, ImageView ivArrowRight, ImageView ivBack, ViewPager pager, TextView tvCloseGuide) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.ivBack = ivBack;
        this.pager = pager;
        this.viewPager = pager;
        this.tvCloseGuide = tvCloseGuide;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTutorialBinding bind(View rootView) {
        DotsIndicator indicator = rootView.findViewById(R.id.indicator);
        if (indicator == null) {
            throw missing(rootView, R.id.indicator);
        }
        ImageView ivArrowLeft = rootView.findViewById(R.id.iv_arrow_left);
        if (ivArrowLeft == null) {
            throw missing(rootView, R.id.iv_arrow_left);
        }
        ImageView ivArrowRight = rootView.findViewById(R.id.iv_arrow_right);
        if (ivArrowRight == null) {
            throw missing(rootView, R.id.iv_arrow_right);
        }
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw missing(rootView, R.id.iv_back);
        }
        ViewPager pager = rootView.findViewById(R.id.pager);
        if (pager == null) {
            throw missing(rootView, R.id.pager);
        }
        TextView tvCloseGuide = rootView.findViewById(R.id.tv_close_guide);
        if (tvCloseGuide == null) {
            throw missing(rootView, R.id.tv_close_guide);
        }
        return new ActivityTutorialBinding((ConstraintLayout) rootView, indicator, ivArrowLeft, ivArrowRight, ivBack, pager, tvCloseGuide);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
