/*
 * Holds typed references to the language picker screen: the language list, a continue button and
 * the native ad area. bind finds the four children by id, one local each, and casts the root to
 * ConstraintLayout before calling the constructor.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalmenix.relight.R;

/** View binding of layout/activity_language.xml. */
public final class ActivityLanguageBinding {
    public final ConstraintLayout rootView;
    /**
     * A plain FrameLayout slot; nothing is placed in it here.
     */
    public final FrameLayout flGgNativeAds;
    public final RecyclerView rcvLanguage;
    /**
     * Unlike the ads containers in the editor screens, this one is held as a RelativeLayout, not
     * as a nested binding.
     */
    public final RelativeLayout rlAdsContainer;
    public final TextView tvContinue;

    public ActivityLanguageBinding(ConstraintLayout rootView, FrameLayout flGgNativeAds, RecyclerView rcvLanguage, RelativeLayout rlAdsContainer, TextView tvContinue) {
        this.rootView = rootView;
        this.flGgNativeAds = flGgNativeAds;
        this.rcvLanguage = rcvLanguage;
        this.rlAdsContainer = rlAdsContainer;
        this.tvContinue = tvContinue;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches via addView only when asked, which needs a non-null parent.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each local's declared type sets what find must return for that id.
     */
    public static ActivityLanguageBinding bind(View rootView) {
        FrameLayout flGgNativeAds = Bindings.find(rootView, R.id.fl_gg_native_ads);
        RecyclerView rcvLanguage = Bindings.find(rootView, R.id.rcv_language);
        RelativeLayout rlAdsContainer = Bindings.find(rootView, R.id.rl_ads_container);
        TextView tvContinue = Bindings.find(rootView, R.id.tv_continue);
        return new ActivityLanguageBinding((ConstraintLayout) rootView, flGgNativeAds, rcvLanguage, rlAdsContainer, tvContinue);
    }
}
