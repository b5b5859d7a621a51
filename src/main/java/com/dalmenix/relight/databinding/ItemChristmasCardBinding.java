/*
 * Binding for one Christmas card list item: a ConstraintLayout root and its card image. Unlike the
 * other bindings, the fields are named root and child while the constructor parameters are
 * rootView and ivChristmasCard, so callers reach the image as child.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmenix.relight.R;

/** View binding of layout/item_christmas_card.xml: one card of the Christmas card list. */
public final class ItemChristmasCardBinding {
    public final ConstraintLayout root;
    public final ImageView child;

    public ItemChristmasCardBinding(ConstraintLayout rootView, ImageView ivChristmasCard) {
        this.root = rootView;
        this.child = ivChristmasCard;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemChristmasCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChristmasCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the list's parent with attachToParent false gives the item the parent's layout
        // params without adding it, which is how RecyclerView expects item views to be created.
        View root = inflater.inflate(R.layout.item_christmas_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChristmasCardBinding bind(View rootView) {
        ImageView ivChristmasCard = Bindings.find(rootView, R.id.iv_christmas_card);
        return new ItemChristmasCardBinding((ConstraintLayout) rootView, ivChristmasCard);
    }
}
