/*
 * Success screen shown after an image is saved. It displays the file passed as "display_file_path"
 * and offers share and "create new". Close and system back both go through BackToMainCallback. On
 * each resume it either hides the ad container, when bannerEnabled from BannerAdActivity is set,
 * or fills the native-ad frame. The path and the previous screen are copied into public fields so
 * the share action can read them.
 */
package com.dalmenix.relight.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.dalmenix.relight.databinding.ActivityResultBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import com.dalmenix.relight.util.UrlUtils
import com.dalmenix.relight.R
import app.model.ScreenRoute
import app.review.BackToMainCallback
import app.review.BannerAdActivity

class ActivityResult : BannerAdActivity() {
    private lateinit var binding: ActivityResultBinding

    private val tag = "ActivityResult"
    /** The share action (ClickActionListener) reads these two: the log tag and the path. */
    @JvmField
    val logTag = tag
    private var displayFilePath: String? = null
    @JvmField
    var strFilePath: String? = null
    @JvmField
    var previousAct: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_result, null, false)
        val layout = view as ConstraintLayout
        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming its resource.
        val flGgNativeAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_gg_native_ads)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_gg_native_ads))
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_result)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_result))
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivCreateNew = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_create_new)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_create_new))
        val ivShare = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
        val llCreateNew = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_create_new)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_create_new))
        val llShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_share))
        val rlAdsContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_ads_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_ads_container))
        val rlSpace = ViewBindings.findChildViewById<Guideline>(view, R.id.rl_space)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_space))
        val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message))
        val tvShare = ViewBindings.findChildViewById<TextView>(view, R.id.tv_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_share))
        val tvStartEdit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_start_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_start_edit))

        binding = ActivityResultBinding(
            layout, layout, flGgNativeAds, ivClose, ivCreateNew, ivShare,
            llCreateNew, llShare, rlAdsContainer, rlSpace, tvMessage, tvShare,
            tvStartEdit
        )
        setContentView(layout)
        // The content view and binding are in place before the base onCreate runs.
        super.onCreate(savedInstanceState)

        // Without extras, displayFilePath stays null and previousAct keeps "". With extras but no
        // "previous_act" key, previousAct becomes null.
        val extras = intent.extras
        if (extras != null) {
            displayFilePath = extras.getString("display_file_path")
            previousAct = extras.getString("previous_act")
        }
        // strFilePath holds the same path for code outside this class, even when it is null.
        strFilePath = displayFilePath
        Glide.with(this).load(displayFilePath).into(binding.imgResult)

        // ivClose below calls the dispatcher, so the close icon and system back both reach
        // BackToMainCallback.
        onBackPressedDispatcher.addCallback(BackToMainCallback(this))

        binding.ivClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Opens the photo picker, tagged "activity_result". This screen finishes
        // so it does not stay beneath the editor.
        binding.llCreateNew.setOnClickListener {
            val intent =
                Intent(this@ActivityResult, ActivitySelectPhoto::class.java)
            intent.putExtra("display_file_path", displayFilePath)
            intent.putExtra("previous_act", "activity_result")
            startActivity(intent)
            finish()
        }

        // Sharing happens only when a path arrived; otherwise the click does nothing.
        binding.llShare.setOnClickListener {
            displayFilePath?.let { path ->
                UrlUtils.shareImage(
                    this@ActivityResult,
                    Uri.parse(path)
                )
            }
        }
    }

    /**
     * Returns null because this screen has no banner container; its ad space is the native slot
     * filled in onResume.
     */
    override fun getAdSize(): AdsContainerBinding? = null
    override fun getScreenRoute() = ScreenRoute.SET_SUCCESS
    override fun onResume() {
        super.onResume()
        // This runs on every resume: with banners enabled the whole ad container is GONE,
        // otherwise a native ad is loaded again into fl_gg_native_ads.
        if (isAdShown) {
            binding.rlAdsContainer.visibility = View.GONE
        } else {
            loadNativeAd(binding.flGgNativeAds)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /** BannerAdActivity's bannerEnabled, under the name onResume reads. */
    private val isAdShown get() = bannerEnabled

    /** Fills the native-ad slot (ad kind 4). */
    private fun loadNativeAd(layout: FrameLayout) = BannerAdActivity.loadAdIntoLayout(this, layout, false, 4)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
