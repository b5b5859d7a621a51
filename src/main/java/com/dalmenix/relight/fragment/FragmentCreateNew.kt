/*
 * Runs the create-new home screen: it binds its views by hand, plays a looping tutorial video on a
 * TextureView, tracks network state through a ConnectionUtil callback, and shows or hides a native
 * ad container. onViewCreated builds the binding and registers the fragment as the surface
 * listener. When the surface arrives, the MediaPlayer starts, and the first known video size
 * resizes the video and moves the rl_space guideline. onResume logs a one-time app-open event,
 * creates the connection helper and decides whether ads show. onResume and onConnectionChanged
 * share pendingNetworkRestore, so the online banner tasks run only after an offline banner has
 * been shown. binding is null outside the view's lifetime, and the callbacks that can arrive late
 * test it before touching views.
 */
package com.dalmenix.relight.fragment

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import com.dalmenix.relight.util.ConnectionUtil

import com.dalmenix.relight.databinding.FragmentCreateNewBinding

import app.model.BaseBuilderHolder
import app.model.PreviewHolder
import app.model.ScreenRoute

import java.io.IOException
import app.util.Logger

import app.ui.handler.FragmentHeightListener
import app.ui.handler.NetworkBannerTask
import app.ui.handler.NetworkBannerHideTask
import runnables.PreloadRunnable

import events.AnalyticsLogger

import app.ui.handler.ScreenClickListener

import app.ui.handler.ClickListener

import app.ads.NativeAdManager

import app.ads.NativeAdBinder

import util.AppUtils

import state.AppState


/**
 * Implements the connection, surface and video-size listener interfaces itself, so ConnectionUtil,
 * the TextureView and the MediaPlayer each call back into this one object.
 */
class FragmentCreateNew :
    Fragment(R.layout.fragment_create_new),
    ConnectionUtil.ConnectionListener,
    TextureView.SurfaceTextureListener,
    MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView; JvmField exposes it as a public field
     * with no getter or setter.
     */
    @JvmField
    var binding: FragmentCreateNewBinding? = null
    /**
     * True when ads are not shown, because the unlock feature is on or the app is purchased; it is
     * recomputed on every resume.
     */
    var adsHidden = false

    /**
     * onVideoSizeChanged divides the new video height by this value to get the guideline fraction;
     * this class reads it but does not assign it.
     */
    @JvmField
    var screenHeight = 0
    /**
     * Created on the first resume and kept across later resumes; onDestroy releases it.
     */
    var connectionUtil: ConnectionUtil? = null
    /**
     * Set when the offline banner appears and cleared once a reconnect has been announced, so the
     * online banner tasks follow only an offline banner.
     */
    var pendingNetworkRestore = false
    /**
     * Delay in milliseconds before the follow-up banner task runs, after going either online or
     * offline.
     */
    val retryDelayMs = 1000

    /**
     * One player per surface: it is created in onSurfaceTextureAvailable and released when the
     * surface is destroyed.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun onResume() {
        super.onResume()
        // AppState is shared across the process, so the open-app event is sent once per process,
        // not once per resume or per fragment instance.
        if (!AppState.appOpenLogged) {
            ApplicationDelegate.Companion.instance.eventTrackingManager.apply {
                val language = AppUtils.getLanguage(requireContext())
                val openTime = System.currentTimeMillis()
                val builder = PreviewHolder.Builder()
                builder.language = language
                builder.openTime = openTime
                builder.deviceModel = Build.MODEL
                builder.osVersion = Build.VERSION.RELEASE
                builder.appVersion = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                builder.city(AnalyticsLogger.getCity())
                builder.ageGroup(AnalyticsLogger.getAgeGroup())
                builder.sequence(nextSequence())
                val event: BaseBuilderHolder<*> = PreviewHolder(builder)
                // The event is validated before it is handed to logEvent under its event name.
                event.validate()

                logEvent(
                    "ev2_g8_openapp",
                    event,
                )

                AppState.appOpenLogged = true
            }
        }

        // Only the first resume builds the helper; setting this fragment as the callback's
        // listener routes connectivity changes to onConnectionChanged.
        if (connectionUtil == null) {
            val hostActivity = requireActivity()
            connectionUtil = ConnectionUtil(hostActivity)
            connectionUtil!!.networkCallback!!.listener = this
        }

        if (connectionUtil!!.isNetworkAvailable()) {
            // The connection came back while an offline banner was pending, so the banner task
            // runs with 1 now and with 0 after retryDelayMs (1000 ms), the same pair
            // onConnectionChanged posts on reconnect.
            if (pendingNetworkRestore) {
                val activity = requireActivity()
                activity.runOnUiThread(
                    NetworkBannerTask(this, 1),
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    NetworkBannerTask(this, 0),
                    retryDelayMs.toLong(),
                )
                pendingNetworkRestore = false
            }
        } else {
            // When offline at resume, only the icon and text switch to the offline state; banner
            // visibility and pendingNetworkRestore are left as they are.
            binding!!.ivWifi.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_wifi_off))
            binding!!.tvNetworkStatus.text = requireActivity().getString(R.string.message_network_off)
        }
        AppUtils.setStatusBarHidden(requireActivity(), true, true)
        // The unlock feature takes precedence; otherwise purchase status decides. Example: unlock
        // off and not purchased gives false, so the ad branch runs.
        adsHidden = if (AppUtils.isUnlockFeature(ApplicationDelegate.Companion.myCtx)) {
            true
        } else {
            AppUtils.isPurchased(ApplicationDelegate.Companion.myCtx)
        }
        if (adsHidden) {
            binding!!.rlAdsContainer.visibility = View.GONE
        } else {
            try {
                // The binder is attached to the shared manager before either path, so an immediate
                // show and a later preload both target this screen's container.
                val adManager = NativeAdManager.getInstance()
                val adBinder = NativeAdBinder(binding!!.flGgNativeAds, true)
                adManager.adBinder = adBinder
                // An ad that is already loaded is shown at once for the HOME route.
                if (adManager.nativeAd != null) {
                    adManager.showNativeAd(
                        ApplicationDelegate.Companion.myCtx,
                        ScreenRoute.HOME,
                        adBinder,
                        true,
                        false,
                    )
                } else {
                    // No ad loaded yet: defer until the container has been laid out
                    binding!!.flGgNativeAds.post(PreloadRunnable(adManager, 4, adBinder))
                }
            } catch (e: Exception) {
                // Any failure in the ad path is only printed, and the container keeps its current
                // state.
                e.printStackTrace()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // i tracks the id checked last, so the exception at the end names the first view that is
        // missing.
        var i = R.id.card_xmas

        val cardXmas = view.findViewById<CardView>(R.id.card_xmas)
        if (cardXmas != null) {
            i = R.id.fl_gg_native_ads

            val flGgNativeAds = view.findViewById<FrameLayout>(R.id.fl_gg_native_ads)
            if (flGgNativeAds != null) {
                i = R.id.iv_wifi

                val ivWifi = view.findViewById<ImageView>(R.id.iv_wifi)
                if (ivWifi != null) {
                    i = R.id.ll_network_notify

                    val llNetworkNotify =
                        view.findViewById<LinearLayout>(R.id.ll_network_notify)
                    if (llNetworkNotify != null) {
                        i = R.id.rl_ads_container

                        val rlAdsContainer = view.findViewById<RelativeLayout>(R.id.rl_ads_container)
                        if (rlAdsContainer != null) {
                            i = R.id.rl_space

                            val rlSpace = view.findViewById<Guideline>(R.id.rl_space)
                            if (rlSpace != null) {
                                i = R.id.tv_christmas_card

                                // These three views must exist, but they are not kept in the
                                // binding.
                                if (view.findViewById<TextView>(R.id.tv_christmas_card) != null) {
                                    i = R.id.tv_christmas_create

                                    if (view.findViewById<TextView>(R.id.tv_christmas_create) != null) {
                                        i = R.id.tv_create_new

                                        val tvCreateNew = view.findViewById<TextView>(R.id.tv_create_new)
                                        if (tvCreateNew != null) {
                                            i = R.id.tv_create_your_own

                                            if (view.findViewById<TextView>(R.id.tv_create_your_own) != null) {
                                                i = R.id.tv_network_status

                                                val tvNetworkStatus = view.findViewById<TextView>(R.id.tv_network_status)
                                                if (tvNetworkStatus != null) {
                                                    i = R.id.video

                                                    val video = view.findViewById<TextureView>(R.id.video)
                                                    if (video != null) {
                                                        // The root must be a ConstraintLayout; the cast
                                                        // throws otherwise.
                                                        val res = view as ConstraintLayout
                                                        binding = FragmentCreateNewBinding(res, cardXmas,
                                                            flGgNativeAds,
                                                            ivWifi, llNetworkNotify, rlAdsContainer,
                                                            rlSpace, tvCreateNew, tvNetworkStatus, video)
                                                        // The network banner starts hidden; in this class,
                                                        // only onConnectionChanged makes it visible.
                                                        llNetworkNotify.visibility = View.GONE

                                                        // The text and the card each get a listener built
                                                        // with code 9 and this fragment.
                                                        binding!!.tvCreateNew.setOnClickListener(
                                                            ScreenClickListener(9, this)
                                                        )
                                                        binding?.cardXmas?.setOnClickListener(
                                                            ClickListener(9, this)
                                                        )
                                                        // Registering here means onSurfaceTextureAvailable,
                                                        // and with it video playback, runs once the
                                                        // TextureView has a surface.
                                                        binding!!.video.setSurfaceTextureListener(this)
                                                        view.getViewTreeObserver().addOnGlobalLayoutListener(
                                                            FragmentHeightListener(this, view))
                                                        // A successful lookup of every view returns here;
                                                        // any failed lookup falls through to the exception.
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
        // Example: if iv_wifi is absent, i holds R.id.iv_wifi and the message ends with that id's
        // full name from getResourceName.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    override fun onDestroyView() {
        // Cleared before super, so callbacks that check binding, such as onVideoSizeChanged and
        // onConnectionChanged, skip view work once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The process lifecycle never reaches ON_DESTROY, so the fragment releases its helper's
        // network callback and observer itself.
        connectionUtil?.onDestroy()
        super.onDestroy()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        // A surface can become available again; the earlier player is released first so that only
        // one player exists.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        // Wraps the SurfaceTexture in a Surface the player can render into; the new name shadows
        // the parameter.
        val surface = Surface(surface)
        mediaPlayer = MediaPlayer()
        try {
            // The source is the raw resource video_relight inside this app's own package.
            mediaPlayer!!.setDataSource(
                requireContext(),
                Uri.parse(
                    "android.resource://" +
                        requireContext().packageName + "/raw/video_relight",
                ),
            )
            mediaPlayer!!.setSurface(surface)
            // prepare is synchronous on the calling thread; looping and the size listener are set
            // before start.
            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.setOnVideoSizeChangedListener(this)
            mediaPlayer!!.start()
        } catch (e: IOException) {
            // Only IOException is caught and logged; in that case the player stays assigned but
            // start is not reached.
            Logger.debug("[Relight_TutorialVideoView]", e.toString())
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false leaves releasing the SurfaceTexture to the app instead of the
        // TextureView.
        // The player goes with the surface; a new surface starts a new player.
        mediaPlayer?.release()
        mediaPlayer = null
        surface.release()
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onVideoSizeChanged(
        mp: MediaPlayer,
        vidWidth: Int,
        vidHeight: Int,
    ) {
        // A width of 0 means the size is not known yet; a later call brings it.
        if (vidWidth == 0) return
        if (binding != null) {
            val thumbParams = binding!!.video.layoutParams
            // The height follows the video's aspect ratio at the view's current width, using
            // integer math. Example: width 1080 and a 1920x1080 video give 1080*1080/1920 = 607.
            thumbParams.height = binding!!.video.width * vidHeight / vidWidth
            // This is the fraction of screenHeight the video fills, used as the guideline
            // position; with screenHeight 2400, 607/2400 is about 0.253.
            val percent = thumbParams.height.toDouble() / screenHeight
            binding!!.rlSpace.setGuidelinePercent(percent.toFloat())
            // Assigning layoutParams back requests a new layout with the new height.
            binding!!.video.layoutParams = thumbParams
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // A reconnect is announced only if an offline banner came first; the flag clears even when
        // the view is already gone.
        if (isConnected) {
            if (this.pendingNetworkRestore) {
                if (this.binding != null) {
                    // The icon and text switch to the online state before the banner task runs
                    // with 1 now and with 0 after retryDelayMs.
                    this.binding!!.ivWifi.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_wifi_on))
                    this.binding!!.tvNetworkStatus
                        .setText(requireActivity().getString(R.string.message_network_on))
                    requireActivity().runOnUiThread(
                        NetworkBannerTask(this, 1),
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        NetworkBannerTask(
                            this,
                            0,
                        ),
                        this.retryDelayMs.toLong(),
                    )
                }
                this.pendingNetworkRestore = false
            }
        } else if (this.binding != null) {
            this.binding!!.ivWifi.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_wifi_off))
            this.binding!!.tvNetworkStatus
                .setText(requireActivity().getString(R.string.message_network_off))
            requireActivity().runOnUiThread(
                Runnable {
                    // The offline banner shows, and the next reconnect is announced.
                    pendingNetworkRestore = true
                    binding?.llNetworkNotify?.visibility = View.VISIBLE
                },
            )
            // One second later, the hide task runs with argument 1.
            Handler(Looper.getMainLooper()).postDelayed(
                NetworkBannerHideTask(this, 1),
                retryDelayMs.toLong(),
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
