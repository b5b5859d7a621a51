/*
 * Fills a NativeAdView from a loaded NativeAd. The constructor looks up each asset view by id once
 * and registers it on the NativeAdView. populateView then reads each asset, sets text, images and
 * visibility, and binds the ad last. Two flags choose the layout: isShowSimple shows the body text
 * and hides the media view, and useDefaultBackground restyles the call-to-action button.
 */
package app.ads

import android.annotation.SuppressLint
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.Logger
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalmenix.relight.R
import org.json.JSONException

class NativeAdViewHolder(val adView: NativeAdView) : AdViewTag() {

    /**
     * Later casts in populateView to TextView or ImageView depend on these ids pointing at views
     * of those types. The attribution label is raised above its siblings so the media view cannot
     * cover it.
     */
    init {
        adView.findViewById<View>(R.id.ad_attribution).bringToFront()
        adView.findViewById<MediaView>(R.id.ad_media)
            .also { adView.mediaView = it }

        // Register the view used for each individual asset.
        adView.findViewById<View>(R.id.ad_headline)
            .also { adView.headlineView = it }
        adView.findViewById<View>(R.id.ad_body)
            .also { adView.bodyView = it }
        adView.findViewById<View>(R.id.ad_call_to_action)
            .also { adView.callToActionView = it }
        adView.findViewById<View>(R.id.ad_app_icon)
            .also { adView.iconView = it }
        adView.findViewById<View>(R.id.ad_price)
            .also { adView.priceView = it }
        adView.findViewById<View>(R.id.ad_stars)
            .also { adView.starRatingView = it
        }
    }
    /**
     * The headline, call to action and icon are always handled. The body is shown only in simple
     * mode, and media only in full mode.
     */
    @SuppressLint("ResourceAsColor")
    fun populateView(nativeAd: NativeAd, isShowSimple: Boolean, useDefaultBackground: Boolean) {
        Logger.debug("NativeAdViewHolder","populateView isShowSimple $isShowSimple")
        val delegate = nativeAd

        // Each SDK getter is wrapped in a RemoteException catch. A failure is logged and gives
        // null, so one broken asset does not stop the rest of the view from filling.
        val headline = try {
            delegate.headline
        } catch (e: RemoteException) {
            Logger.log("NativeAdViewHolder", e.toString())
            null
        }
        if(headline != null) {
            (adView.headlineView as TextView).text = try {
                delegate.headline
            } catch (e: RemoteException) {
                Logger.log("NativeAdViewHolder", e.toString())
                null
            }
        }else {
            Logger.debug("NativeAdViewHolder","Headline is null")
        }
        val body = try {
            delegate.body
        } catch (e: RemoteException) {
            Logger.log("NativeAdViewHolder", e.toString())
            null
        }
        // The body needs both a value and isShowSimple. Otherwise it is made INVISIBLE, so it
        // keeps its layout space and the layout does not shift.
        if(body != null && isShowSimple) {
            if (adView.bodyView != null) {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = try {
                    delegate.body
                } catch (e: RemoteException) {
                    Logger.log("NativeAdViewHolder", e.toString())
                    null
                }
            }
        }else {
            adView.bodyView?.visibility =View.INVISIBLE
        }

        // Reads the "btn_ad_bg" remote config value; the value itself is not used.
        // Remote Config logs a warning when it holds no long under that key.
        FirebaseRemoteConfig.getInstance().getLong("btn_ad_bg")

        val button = adView.callToActionView as TextView

        button.text = try {
            delegate.callToAction
        } catch (e: RemoteException) {
            Logger.log("NativeAdViewHolder", e.toString())
            null
        }

        // If this flag is false, the button keeps the background from its layout.
        if (useDefaultBackground) {
            button.setBackgroundResource(R.drawable.bkg_btn_default_01)
        }

        val icon = nativeAd.icon
        // A missing icon leaves its space empty (INVISIBLE) instead of collapsing it.
        if (icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        val priceView = adView.priceView
        if (priceView != null) {
            val price = try {
                delegate.price
            } catch (e: RemoteException) {
                Logger.log("NativeAdViewHolder", e.toString())
                null
            }
            // The price view is made INVISIBLE before its text is set. Nothing in this method
            // makes it visible again.
            priceView.visibility = View.INVISIBLE
            if (price != null) {
                (priceView as TextView).text = try {
                    delegate.price
                } catch (e: RemoteException) {
                    Logger.log("NativeAdViewHolder", e.toString())
                    null
                }
            }
        }

        adView.starRatingView

        if (nativeAd.mediaContent != null) {
            // Media is used only when isShowSimple is false. In simple mode the media view is set
            // to GONE and gives up its space, unlike the INVISIBLE used for the other assets.
            if (adView.mediaView != null && !isShowSimple){
                adView.mediaView!!.visibility = View.VISIBLE
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
                val mediaContent = nativeAd.mediaContent!!
                val vc: VideoController = mediaContent.videoController
                // The video callbacks are set to an empty handler, so the end of a video triggers
                // nothing.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {}
                }
            }else{
                adView.mediaView!!.visibility = View.GONE
            }
        }

        // The ad is bound to the view only after every asset view is filled and registered, so the
        // SDK handles clicks on the finished layout.
        adView.setNativeAd(nativeAd)

    }
}
