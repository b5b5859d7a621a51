/*
 * Holds typed references to the permission screen's title, message, allow and reject buttons, all
 * TextViews, set once by bind from an inflated or existing root.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalmenix.relight.R;

/** View binding of layout/activity_permission.xml. */
public final class ActivityPermissionBinding {
    public final ConstraintLayout rootView;
    public final TextView tvAllow;
    public final TextView tvMessagePermission;
    public final TextView tvReject;
    public final TextView txtTitlePermission;

    /**
     * All four view parameters are TextViews, so only their order tells them apart; bind must pass
     * them in this same sequence.
     */
    public ActivityPermissionBinding(ConstraintLayout rootView, TextView tvAllow, TextView tvMessagePermission, TextView tvReject, TextView txtTitlePermission) {
        this.rootView = rootView;
        this.tvAllow = tvAllow;
        this.tvMessagePermission = tvMessagePermission;
        this.tvReject = tvReject;
        this.txtTitlePermission = txtTitlePermission;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment.
     */
    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching happens through addView below and throws if
        // attachToParent is true with no parent.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the four TextViews by id, then casts the root to ConstraintLayout for the constructor.
     */
    public static ActivityPermissionBinding bind(View rootView) {
        TextView tvAllow = Bindings.find(rootView, R.id.tv_allow);
        TextView tvMessagePermission = Bindings.find(rootView, R.id.tv_message_permission);
        TextView tvReject = Bindings.find(rootView, R.id.tv_reject);
        TextView txtTitlePermission = Bindings.find(rootView, R.id.txt_title_permission);
        return new ActivityPermissionBinding((ConstraintLayout) rootView, tvAllow, tvMessagePermission, tvReject, txtTitlePermission);
    }
}
