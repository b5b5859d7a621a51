/*
 * Holds the first intro screen's next button and title as typed references, set once through bind.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalmenix.relight.R;

/** View binding of layout/activity_intro1.xml. */
public final class ActivityIntro1Binding {
    public final ConstraintLayout rootView;
    public final TextView tvNext;
    public final TextView txtTitle1;

    public ActivityIntro1Binding(ConstraintLayout rootView, TextView tvNext, TextView txtTitle1) {
        this.rootView = rootView;
        this.tvNext = tvNext;
        this.txtTitle1 = txtTitle1;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent, so root layout params from the XML are not applied.
     */
    public static ActivityIntro1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only on request; parent must be
     * non-null in that case.
     */
    public static ActivityIntro1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_intro1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds both text views by id, then casts the root to ConstraintLayout, which throws if the
     * layout root is another type.
     */
    public static ActivityIntro1Binding bind(View rootView) {
        TextView tvNext = Bindings.find(rootView, R.id.tv_next);
        TextView txtTitle1 = Bindings.find(rootView, R.id.txt_title_1);
        return new ActivityIntro1Binding((ConstraintLayout) rootView, tvNext, txtTitle1);
    }
}
