/*
 * Holds typed references to the card list screen's close button, card list and loading overlay.
 * Both inflate overloads end in bind, which finds each child by id, wraps the included loading
 * layout in its own binding and hands all of them to the constructor, so the public fields are
 * fixed once bind returns.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.R;

/** View binding of layout/activity_christmas_card.xml: the Christmas card list. */
public final class ActivityChristmasCardBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final LayoutLoadingXmasBinding loadingViewXmas;
    public final RecyclerView rcvXmasCards;

    public ActivityChristmasCardBinding(ConstraintLayout rootView, ImageView ivClose, LayoutLoadingXmasBinding loadingViewXmas, RecyclerView rcvXmasCards) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.loadingViewXmas = loadingViewXmas;
        this.rcvXmasCards = rcvXmasCards;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChristmasCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChristmasCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent, when given, only supplies layout params, and
        // attaching happens in the addView below; attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.activity_christmas_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChristmasCardBinding bind(View rootView) {
        ImageView ivClose = Bindings.find(rootView, R.id.iv_close);
        // The include is found as a plain View and passed to LayoutLoadingXmasBinding.bind, which
        // returns the nested binding stored in loadingViewXmas.
        View loadingViewRoot = Bindings.find(rootView, R.id.loading_view_xmas);
        LayoutLoadingXmasBinding loadingViewXmas = LayoutLoadingXmasBinding.bind(loadingViewRoot);
        RecyclerView rcvXmasCards = Bindings.find(rootView, R.id.rcv_xmas_cards);
        return new ActivityChristmasCardBinding((ConstraintLayout) rootView, ivClose, loadingViewXmas, rcvXmasCards);
    }
}
