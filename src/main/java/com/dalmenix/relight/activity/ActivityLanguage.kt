/*
 * Lets the user pick the app language from a fixed list of four, saving each tap to LanguagePrefs
 * and setting a "select_language" flag in shared preferences. The "UI_TYPE" extra picks the mode:
 * "intro2" saves English as soon as the screen is created, while any other value starts the
 * highlight at the language saved earlier. Taps go from the adapter through onLanguageSelected to
 * setDynamicLanguage, and onDestroy reads selectedIndex to report the final choice to event
 * tracking.
 */
package com.dalmenix.relight.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.adapter.LanguageAdapter.OnLanguageClickListener
import app.ads.InterstitialManager
import app.model.ResultCode
import app.model.ScreenRoute
import app.review.BannerAdActivity
import app.review.LanguageHiltActivity
import app.ui.handler.ClickListener
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import com.dalmenix.relight.databinding.ActivityLanguageBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import com.dalmenix.relight.model.Language
import app.locale.LanguagePrefs

class ActivityLanguage : LanguageHiltActivity(), OnLanguageClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read once when the activity is constructed, before this screen saves anything, so onDestroy
     * can compare the final choice against the language saved earlier.
     */
    private val initialLanguage = LanguagePrefs.getSavedLanguage(ApplicationDelegate.appContext)

    private lateinit var binding: ActivityLanguageBinding
    lateinit var interstitialManager: InterstitialManager
    private lateinit var adapterLanguage: LanguageAdapter
    /**
     * Lazy because getString needs resources that exist only after the activity is attached; the
     * list order fixes the indexes, so index 0 is "en".
     */
    private val languages by lazy {
        listOf(
            Language(getString(R.string.lang_en), "en"),
            Language(getString(R.string.lang_es), "es"),
            Language(getString(R.string.lang_vi), "vi"),
            Language(getString(R.string.lang_pt), "pt")
        )
    }
    /**
     * If the user never taps, the choice stays at the saved language (index 0, "en", in the intro).
     */
    private var selectedIndex = DEFAULT_INDEX

    private val isIntroUi by lazy { intent.getStringExtra("UI_TYPE") == "intro2" }

    /**
     * Each call overwrites the saved language and sets the flag, so in intro mode both are written
     * on entry even if the user never taps.
     */
    private fun setDynamicLanguage(index: Int) {
        selectedIndex = index
        setSelectLanguage()
        LanguagePrefs.saveLanguage(ApplicationDelegate.appContext, getLanguageCode(index))
    }

    private fun getLanguageCode(index: Int): String = languages[index].code

    /**
     * Rebinds every row after the new choice is saved.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageSelected(position: Int) {
        setDynamicLanguage(position)
        adapterLanguage.notifyDataSetChanged()
    }

    /**
     * Writes to the preferences file named after the package, not through LanguagePrefs.
     */
    private fun setSelectLanguage() {
        val context = ApplicationDelegate.appContext
        val sharedPreferences =
            context.getSharedPreferences(
                context.packageName,
                Context.MODE_PRIVATE
            )

        sharedPreferences.edit {
            putBoolean("select_language", true)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        // indexOfFirst returns -1 when the saved code is not in the list, for example "fr", and
        // coerceAtLeast turns that into 0, which is English.
        if (isIntroUi) {
            setDynamicLanguage(DEFAULT_INDEX)
        } else {
            // From the menu the choice starts at the saved language.
            selectedIndex = languages.indexOfFirst { it.code == initialLanguage }.coerceAtLeast(DEFAULT_INDEX)
        }

        adapterLanguage = LanguageAdapter(languages, this)
        binding.rcvLanguage.adapter = adapterLanguage
        binding.rcvLanguage.layoutManager = LinearLayoutManager(this)
        binding.tvContinue.setOnClickListener(ClickListener(2, this))
    }

    /**
     * Menu mode logs "none" when the choice equals initialLanguage (saved "es", left at "es"),
     * otherwise it logs the new code, such as "vi".
     */
    override fun onDestroy() {
        if (isIntroUi) {
            ApplicationDelegate.instance.eventTrackingManager.sendIntroEvent(
                ResultCode.OK, ResultCode.OK, getLanguageCode(selectedIndex), LanguagePrefs.introSequence(this)
            )
        } else {
            val nameLang = if (initialLanguage == getLanguageCode(selectedIndex)) "none" else getLanguageCode(selectedIndex)
            ApplicationDelegate.instance.eventTrackingManager.logGoToMenu(nameLang, 11)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (bannerEnabled) {
            binding.rlAdsContainer.visibility = View.GONE
        } else {
            BannerAdActivity.loadAdIntoLayout(this, binding.flGgNativeAds, true, 2)
        }
    }

    override fun getAdSize(): AdsContainerBinding? = null
    override fun getScreenRoute(): ScreenRoute = ScreenRoute.LANG
}
