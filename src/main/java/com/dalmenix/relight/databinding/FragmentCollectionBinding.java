/*
 * Typed view references for the collection fragment layout: a photo RecyclerView, a bottom bar and
 * text actions. inflate builds the tree detached, attaches it to parent only when asked, and
 * passes the layout root to bind. bind casts that root to ConstraintLayout and resolves every
 * other view with Bindings.find. A layout missing any of the seven ids therefore fails with a
 * NullPointerException naming it, rather than yielding a partial binding.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalmenix.relight.R;

/** View binding of layout/fragment_collection.xml. */
public final class FragmentCollectionBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llBottomBar;
    public final RelativeLayout rlContainer;
    public final RecyclerView rvPhoto;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvMessage;
    public final TextView tvStartEdit;

    public FragmentCollectionBinding(ConstraintLayout rootView, LinearLayout llBottomBar, RelativeLayout rlContainer, RecyclerView rvPhoto, TextView tvCancel, TextView tvDelete, TextView tvMessage, TextView tvStartEdit) {
        this.rootView = rootView;
        this.llBottomBar = llBottomBar;
        this.rlContainer = rlContainer;
        this.rvPhoto = rvPhoto;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvMessage = tvMessage;
        this.tvStartEdit = tvStartEdit;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For a Fragment's onCreateView, pass the container with attachToParent false, since the
     * fragment manager adds the returned view itself.
     */
    public static FragmentCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCollectionBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the root cast is checked before any lookup.
        return new FragmentCollectionBinding((ConstraintLayout) rootView,
                Bindings.find(rootView, R.id.ll_bottom_bar),
                Bindings.find(rootView, R.id.rl_container),
                Bindings.find(rootView, R.id.rv_photo),
                Bindings.find(rootView, R.id.tv_cancel),
                Bindings.find(rootView, R.id.tv_delete),
                Bindings.find(rootView, R.id.tv_message),
                Bindings.find(rootView, R.id.tv_start_edit));
    }
}
