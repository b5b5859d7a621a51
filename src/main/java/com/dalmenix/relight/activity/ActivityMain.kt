/*
 * Hosts the navigation graph and a three-tab bottom menu, and applies the saved app language to
 * the activity's context before the activity is created. attachBaseContext builds a locale from
 * the code in LanguagePrefs. onCreate then inflates the views, finds the NavController, and opens
 * the collection tab when the "FRAGMENT_TO_SHOW" extra is "collection". Taps reach selectTab
 * through onUIControl, which swaps the tab fragment and restyles the icons and labels;
 * selectedTabId is the shared state that picks the slide direction.
 */
package com.dalmenix.relight.activity

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.ads.InterstitialManager
import app.review.MainHiltActivity
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import com.dalmenix.relight.databinding.ActivityMainBinding
import app.locale.LanguagePrefs
import app.locale.LocaleContextWrapper
import java.util.Locale

class ActivityMain : MainHiltActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Starts as the create tab, so selectTab ignores a request for that tab until another tab has
     * been chosen.
     */
    private var selectedTabId = R.id.ll_create_new
    lateinit var interstitialManager: InterstitialManager


    /**
     * Returns early for the current tab. Otherwise it pops the current destination before
     * navigating, so switching tabs replaces the top fragment instead of stacking a new one on
     * each tap.
     */
    private fun selectTab(id: Int) {
        if (id == selectedTabId) return
        val previousTabId = selectedTabId
        selectedTabId = id
        // The tabs are ordered create, collection, setting. Create always slides in from the left
        // and setting always from the right. Collection slides in from the right when coming from
        // create and from the left when coming from setting.
        val optionSlideLeftToRight = NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).build()
        val optionSlideRightToLeft = NavOptions.Builder().setEnterAnim(R.anim.slide_in_left).build()
        when (id) {
            R.id.ll_collection -> {
                navController.popBackStack()
                navController.navigate(
                    R.id.fragment_collection,
                    null,
                    if (previousTabId == R.id.ll_create_new) optionSlideLeftToRight else optionSlideRightToLeft
                )
                binding.ivCreateNew.setImageDrawable(getDrawable(R.drawable.ic_create_new))
                binding.ivCollection.setImageDrawable(getDrawable(R.drawable.ic_collection_active))
                binding.ivSetting.setImageDrawable(getDrawable(R.drawable.ic_setting))
                binding.tvCreate.setTextColor(getColor(R.color.menu_text_deactive))
                binding.tvCollection.setTextColor(getColor(R.color.menu_collection_text_active))
                binding.tvSetting.setTextColor(getColor(R.color.menu_text_deactive))
                // Only a switch to the collection tab requests an interstitial ad.
                interstitialManager.requestAd(false)
            }

            R.id.ll_create_new -> {
                navController.popBackStack()
                navController.navigate(R.id.fragment_create_new, null, optionSlideRightToLeft)
                binding.ivCreateNew.setImageDrawable(getDrawable(R.drawable.ic_create_new_active))
                binding.ivCollection.setImageDrawable(getDrawable(R.drawable.ic_collection))
                binding.ivSetting.setImageDrawable(getDrawable(R.drawable.ic_setting))
                binding.tvCreate.setTextColor(getColor(R.color.menu_create_new_text_active))
                binding.tvCollection.setTextColor(getColor(R.color.menu_text_deactive))
                binding.tvSetting.setTextColor(getColor(R.color.menu_text_deactive))
            }

            R.id.ll_setting -> {
                navController.popBackStack()
                navController.navigate(R.id.fragment_setting, null, optionSlideLeftToRight)
                binding.ivCreateNew.setImageDrawable(getDrawable(R.drawable.ic_create_new))
                binding.ivCollection.setImageDrawable(getDrawable(R.drawable.ic_collection))
                binding.ivSetting.setImageDrawable(getDrawable(R.drawable.ic_setting_active))
                binding.tvCreate.setTextColor(getColor(R.color.menu_text_deactive))
                binding.tvCollection.setTextColor(getColor(R.color.menu_text_deactive))
                binding.tvSetting.setTextColor(getColor(R.color.menu_setting_text_active))
            }
        }
    }

    /**
     * Runs before onCreate, so every resource the activity loads resolves in the saved language;
     * for example, a saved "vi" gives Locale("vi"). LocaleList.setDefault also changes the
     * process-wide default locale list, not only this activity's context.
     */
    override fun attachBaseContext(newBase: Context) {
        val defaultLanguage =
            LanguagePrefs.getSavedLanguage(ApplicationDelegate.appContext)
        val locale = Locale(defaultLanguage)

        val config = newBase.resources.configuration
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        val context = newBase.createConfigurationContext(config)

        super.attachBaseContext(LocaleContextWrapper(context))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // selectTab uses both navController and binding, so the collection check below must run
        // after both are assigned.
        navController = findNavController(R.id.main_fragment)

        intent?.getStringExtra("FRAGMENT_TO_SHOW")?.let {
            if (it == "collection") {
                selectTab(R.id.ll_collection)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Passes the clicked view's id straight to selectTab, and only the three tab ids lead to
     * navigation.
     */
    fun onUIControl(view: View) {
        selectTab(view.id)
    }


}
