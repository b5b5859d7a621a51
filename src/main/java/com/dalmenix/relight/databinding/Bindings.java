/*
 * Shared required-view lookup for every binding's bind. find returns the view typed to whatever
 * the caller assigns it to, so a wrong declared type shows up as a ClassCastException at the call
 * site.
 */
package com.dalmenix.relight.databinding;

import android.view.View;

/** The required-view lookup every binding's bind(View) shares. */
final class Bindings {
    private Bindings() {
    }

    /** The view with this id under rootView; a NullPointerException naming the id when it is missing. */
    static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
