/*
 * Holds the rate-app screen's title and its later and next buttons as typed references, filled in
 * by bind.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalmenix.relight.R;

/** View binding of layout/activity_rate_app.xml. */
public final class ActivityRateAppBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLater;
    public final TextView tvNext;
    public final TextView tvTitle;

    /**
     * Three TextView parameters told apart only by position, in the order bind passes them.
     */
    public ActivityRateAppBinding(ConstraintLayout rootView, TextView tvLater, TextView tvNext, TextView tvTitle) {
        this.rootView = rootView;
        this.tvLater = tvLater;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent, no attachment.
     */
    public static ActivityRateAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRateAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root to parent only when asked; a null parent then
        // throws in addView.
        View root = inflater.inflate(R.layout.activity_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the three TextViews by id and casts the root to ConstraintLayout, throwing if the root
     * is another type.
     */
    public static ActivityRateAppBinding bind(View rootView) {
        TextView tvLater = Bindings.find(rootView, R.id.tv_later);
        TextView tvNext = Bindings.find(rootView, R.id.tv_next);
        TextView tvTitle = Bindings.find(rootView, R.id.tv_title);
        return new ActivityRateAppBinding((ConstraintLayout) rootView, tvLater, tvNext, tvTitle);
    }
}
