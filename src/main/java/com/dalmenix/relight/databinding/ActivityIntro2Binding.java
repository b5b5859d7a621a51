/*
 * Holds the second intro screen's description and next button, filled in by bind from an inflated
 * or existing root.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalmenix.relight.R;

/** View binding of layout/activity_intro2.xml. */
public final class ActivityIntro2Binding {
    public final ConstraintLayout rootView;
    public final TextView tvDes;
    public final TextView tvNext;

    /**
     * Only stores the references it is given.
     */
    public ActivityIntro2Binding(ConstraintLayout rootView, TextView tvDes, TextView tvNext) {
        this.rootView = rootView;
        this.tvDes = tvDes;
        this.tvNext = tvNext;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static ActivityIntro2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIntro2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the explicit addView below alone decides attaching; it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_intro2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout or the cast throws.
     */
    public static ActivityIntro2Binding bind(View rootView) {
        TextView tvDes = Bindings.find(rootView, R.id.tv_des);
        TextView tvNext = Bindings.find(rootView, R.id.tv_next);
        return new ActivityIntro2Binding((ConstraintLayout) rootView, tvDes, tvNext);
    }
}
