/*
 * Typed view references for the settings fragment: image and text views, a banner image and a
 * guideline. As in the other bindings, inflate builds the tree detached and adds it to parent only
 * on request. bind then resolves each required id with Bindings.find and casts the root to
 * ConstraintLayout. A missing id ends the bind with a NullPointerException naming that id, so
 * callers never see a partly filled binding.
 */
package com.dalmenix.relight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.dalmenix.relight.R;

/** View binding of layout/fragment_setting.xml. */
public final class FragmentSettingBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgLang;
    public final ImageView imgPrivacy;
    public final ImageView imgTutorial;
    public final ImageView ivBanner;
    public final Guideline rlSpacePro;
    public final TextView txtContact;
    public final TextView txtEmailContact;
    public final TextView txtMenuLang;
    public final TextView txtMenuMessagePro;
    public final TextView txtMenuTitlePro;
    public final TextView txtPrivacy;
    public final TextView txtTutorial;

    /**
     * Seven TextView and four ImageView parameters sit side by side, so swapping two of the same
     * type still compiles; bind keeps them in field order.
     */
    public FragmentSettingBinding(ConstraintLayout rootView, ImageView imgLang, ImageView imgPrivacy, ImageView imgTutorial, ImageView ivBanner, Guideline rlSpacePro, TextView txtContact, TextView txtEmailContact, TextView txtMenuLang, TextView txtMenuMessagePro, TextView txtMenuTitlePro, TextView txtPrivacy, TextView txtTutorial) {
        this.rootView = rootView;
        this.imgLang = imgLang;
        this.imgPrivacy = imgPrivacy;
        this.imgTutorial = imgTutorial;
        this.ivBanner = ivBanner;
        this.rlSpacePro = rlSpacePro;
        this.txtContact = txtContact;
        this.txtEmailContact = txtEmailContact;
        this.txtMenuLang = txtMenuLang;
        this.txtMenuMessagePro = txtMenuMessagePro;
        this.txtMenuTitlePro = txtMenuTitlePro;
        this.txtPrivacy = txtPrivacy;
        this.txtTutorial = txtTutorial;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs in field order, so the first absent id is the one reported.
     */
    public static FragmentSettingBinding bind(View rootView) {
        ImageView imgLang = Bindings.find(rootView, R.id.img_lang);
        ImageView imgPrivacy = Bindings.find(rootView, R.id.img_privacy);
        ImageView imgTutorial = Bindings.find(rootView, R.id.img_tutorial);
        ImageView ivBanner = Bindings.find(rootView, R.id.iv_banner);
        // Declared as a Guideline; a view of another type under rl_space_pro fails with
        // ClassCastException here.
        Guideline rlSpacePro = Bindings.find(rootView, R.id.rl_space_pro);
        TextView txtContact = Bindings.find(rootView, R.id.txt_contact);
        TextView txtEmailContact = Bindings.find(rootView, R.id.txt_email_contact);
        TextView txtMenuLang = Bindings.find(rootView, R.id.txt_menu_lang);
        TextView txtMenuMessagePro = Bindings.find(rootView, R.id.txt_menu_message_pro);
        TextView txtMenuTitlePro = Bindings.find(rootView, R.id.txt_menu_title_pro);
        TextView txtPrivacy = Bindings.find(rootView, R.id.txt_privacy);
        TextView txtTutorial = Bindings.find(rootView, R.id.txt_tutorial);
        // The root cast comes last, after all lookups have succeeded.
        return new FragmentSettingBinding((ConstraintLayout) rootView, imgLang, imgPrivacy, imgTutorial, ivBanner, rlSpacePro, txtContact, txtEmailContact, txtMenuLang, txtMenuMessagePro, txtMenuTitlePro, txtPrivacy, txtTutorial);
    }
}
