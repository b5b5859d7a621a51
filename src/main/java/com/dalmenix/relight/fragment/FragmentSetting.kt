/*
 * Shows the settings screen. onViewCreated binds every required view by hand, fills the upgrade
 * title and message from HTML string resources with the app name substituted, and attaches click
 * listeners to the language, contact, tutorial and banner views. The language and tutorial
 * listeners share one ActivityOptions bundle holding a slide-in-right, fade-out animation.
 * onResume calls setStatusBarHidden with false, false on each return to the screen, the opposite
 * of the true, true used by the create-new screen.
 */
package com.dalmenix.relight.fragment

import android.app.ActivityOptions
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R

import com.dalmenix.relight.databinding.FragmentSettingBinding

import app.ui.handler.SettingsClickListener
import app.review.ActionClickListener
import app.ui.handler.ClickListener

import items.ItemClickListener

import util.AppUtils
import util.HtmlUtils

/**
 * The layout fragment_setting is inflated through the Fragment constructor, so onViewCreated
 * receives its root view.
 */
class FragmentSetting : Fragment(R.layout.fragment_setting) {
    /**
     * Set in onViewCreated from the views found there, and read only within that method.
     */
    var binding: FragmentSettingBinding? = null
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any other screen reapplies this screen's
        // status bar setting.
        AppUtils.setStatusBarHidden(requireActivity(), false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // i names the view checked last; the exception at the end reports it, so the first missing
        // view is the one named.
        var i = R.id.img_contact

        // img_contact must exist, but it is not passed to the binding.
        if (view.findViewById<ImageView?>(R.id.img_contact) != null) {
            i = R.id.img_lang

            val imgLang = view.findViewById<ImageView?>(R.id.img_lang)
            if (imgLang != null) {
                i = R.id.img_privacy

                val imgPrivacy = view.findViewById<ImageView?>(R.id.img_privacy)
                if (imgPrivacy != null) {
                    i = R.id.img_tutorial

                    val imgTutorial = view.findViewById<ImageView?>(R.id.img_tutorial)
                    if (imgTutorial != null) {
                        i = R.id.iv_banner

                        val ivBanner = view.findViewById<ImageView?>(R.id.iv_banner)
                        if (ivBanner != null) {
                            i = R.id.rl_space_pro

                            val rlSpacePro = view.findViewById<Guideline?>(R.id.rl_space_pro)
                            if (rlSpacePro != null) {
                                i = R.id.txt_contact

                                val txtContact = view.findViewById<TextView?>(R.id.txt_contact)
                                if (txtContact != null) {
                                    i = R.id.txt_email_contact

                                    val txtEmailContact = view.findViewById<TextView?>(R.id.txt_email_contact)
                                    if (txtEmailContact != null) {
                                        i = R.id.txt_menu_lang

                                        val txtMenuLang = view.findViewById<TextView?>(R.id.txt_menu_lang)
                                        if (txtMenuLang != null) {
                                            i = R.id.txt_menu_message_pro

                                            val txtMenuMessagePro = view.findViewById<TextView?>(R.id.txt_menu_message_pro)
                                            if (txtMenuMessagePro != null) {
                                                i = R.id.txt_menu_title_pro

                                                val txtMenuTitlePro = view.findViewById<TextView?>(R.id.txt_menu_title_pro)
                                                if (txtMenuTitlePro != null) {
                                                    i = R.id.txt_privacy

                                                    val txtPrivacy = view.findViewById<TextView?>(R.id.txt_privacy)
                                                    if (txtPrivacy != null) {
                                                        i = R.id.txt_tutorial

                                                        val txtTutorial = view.findViewById<TextView?>(R.id.txt_tutorial)
                                                        if (txtTutorial != null) {
                                                            // The root view must be a ConstraintLayout; the cast
                                                            // throws otherwise.
                                                            val res = view as ConstraintLayout
                                                            binding = FragmentSettingBinding(res, imgLang,
                                                                imgPrivacy, imgTutorial, ivBanner,
                                                                rlSpacePro, txtContact, txtEmailContact, txtMenuLang,
                                                                txtMenuMessagePro, txtMenuTitlePro, txtPrivacy,
                                                                txtTutorial)

                                                            // The app name fills the format placeholder in the
                                                            // string resource before the HTML is parsed, so
                                                            // markup in the resource becomes styled text in the
                                                            // title.
                                                            val format = String.format(
                                                                getString(R.string.title_upgrage_pro),
                                                                getString(
                                                                    R.string.app_name,
                                                                ),
                                                            )
                                                            binding!!.txtMenuTitlePro.text = HtmlUtils.fromHtml(format)

                                                            // The upgrade message gets the same app-name
                                                            // substitution and HTML parsing as the title.
                                                            val format2 = String.format(
                                                                getString(R.string.message_upgrade_pro),
                                                                getString(R.string.app_name),
                                                            )
                                                            binding!!.txtMenuMessagePro.text = (HtmlUtils.fromHtml(format2))

                                                            // One animation bundle, built from the application
                                                            // context, is shared by the language and tutorial
                                                            // listeners.
                                                            val options =
                                                                ActivityOptions.makeCustomAnimation(
                                                                    ApplicationDelegate.Companion.myCtx,
                                                                    R.anim.slide_in_right,
                                                                    R.anim.fade_out,
                                                                ).toBundle()

                                                            // The language row's listener gets this fragment and
                                                            // the shared animation bundle.
                                                            binding!!.txtMenuLang
                                                                .setOnClickListener(
                                                                    SettingsClickListener(
                                                                        this,
                                                                        options,
                                                                    ),
                                                                )
                                                            // The contact row's listener is built with code 7
                                                            // and this fragment.
                                                            binding!!.txtContact.setOnClickListener(
                                                                ActionClickListener(
                                                                    7,
                                                                    this,
                                                                ),
                                                            )
                                                            // The tutorial row's listener is built with this
                                                            // fragment, code 1 and the shared animation bundle.
                                                            binding!!.txtTutorial.setOnClickListener(
                                                                ItemClickListener(
                                                                    this,
                                                                    1,
                                                                    options,
                                                                ),
                                                            )

                                                            // The banner image uses ClickListener with code 10;
                                                            // the create-new screen uses the same class with
                                                            // code 9.
                                                            binding!!.ivBanner.setOnClickListener(
                                                                ClickListener(10, this),
                                                            )
                                                            // Every required view was found, so the method
                                                            // returns before the exception.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if txt_privacy is absent, i holds R.id.txt_privacy and the message carries that
        // id's full resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(
                i,
            ),
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
