package app.ads2

import android.annotation.SuppressLint
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adsclient.AdsLog
import app.adsclient.NativeAdImpl
import app.adscore.VideoControl
import app.adsnative.NativeAd
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfigstore.RemoteConfigValues
import app.util.Logger
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalmenix.relight.R
import org.json.JSONException

class NativeAdViewHolder(val adView: NativeAdView) : BaseViewHolder() {

    /**
     * Asset views are bound once per holder; bringToFront keeps the attribution label drawn above
     * the media view.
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
    @SuppressLint("ResourceAsColor")
    fun populateView(nativeAd: NativeAd, isShowSimple: Boolean, useDefaultBackground: Boolean) {
        Logger.debug("NativeAdViewHolder","populateView isShowSimple $isShowSimple")
        val adImpl = nativeAd as NativeAdImpl
        val delegate = adImpl.delegate

        // This first read only decides whether to set the text; the text itself comes from a
        // second read, which gives null if that read throws.
        val headline = try {
            delegate.headline()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            null
        }
        if(headline != null) {
            (adView.headlineView as TextView).text = try {
                delegate.headline()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
        }else {
            Logger.debug("NativeAdViewHolder","Headline is null")
        }
        val body = try {
            delegate.body()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            null
        }
        // Body text is shown only in the simple layout and only when present; otherwise the view
        // turns INVISIBLE, so it keeps its layout space.
        if(body != null && isShowSimple) {
            if (adView.bodyView != null) {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = try {
                    delegate.body()
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                    null
                }
            }
        }else {
            adView.bodyView?.visibility =View.INVISIBLE
        }

        // Reads the "btn_ad_bg" remote config value; the value itself is not used.
        val configValues = RemoteConfigHolder.getInstance().parameterHandler
        val activatedCache = configValues.activatedCache
        val activatedConfigs = RemoteConfigValues.containerOf(activatedCache)
        val activatedValue: Long? = if (activatedConfigs != null) {
            try {
                activatedConfigs.b.getLong("btn_ad_bg")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        // A long in the activated values notifies listeners; otherwise the defaults are checked
        // only so that a warning is logged when neither holds a long.
        if (activatedValue != null) {
            configValues.notifyListeners(RemoteConfigValues.containerOf(activatedCache), "btn_ad_bg")
        } else {
            val defaultConfigs = RemoteConfigValues.containerOf(configValues.defaultsCache)
            val defaultValue: Long? = if (defaultConfigs != null) {
                try {
                    defaultConfigs.b.getLong("btn_ad_bg")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            if (defaultValue == null) {
                Log.w("FirebaseRemoteConfig",
                    String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "btn_ad_bg"))
            }
        }

        // The cast throws if the call-to-action view is missing or is not a TextView.
        val button = adView.callToActionView as TextView

        button.text = try {
            delegate.callToAction()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            null
        }

        // Without this flag the button keeps whatever background the layout gives it.
        if (useDefaultBackground) {
            button.setBackgroundResource(R.drawable.bkg_btn_default_01)
        }

        // A missing icon is hidden with INVISIBLE rather than GONE, so the row keeps its height.
        val icon = adImpl.icon
        if (icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        val priceView = adView.priceView
        if (priceView != null) {
            val price = try {
                delegate.price()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
            // The price text is filled when a price exists, but this method leaves the view
            // invisible either way.
            priceView.visibility = View.INVISIBLE
            if (price != null) {
                (priceView as TextView).text = try {
                    delegate.price()
                } catch (e: RemoteException) {
                    AdsLog.error("", e)
                    null
                }
            }
        }

        adView.starRatingView

        // Media is shown only in the full layout and hidden with GONE in the simple one; with no
        // media content, visibility is left unchanged.
        if (nativeAd.mediaContent() != null) {
            if (adView.mediaView != null && !isShowSimple){
                adView.mediaView!!.visibility = View.VISIBLE
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent()!!)
                val mediaContent = nativeAd.mediaContent()!!
                val vc: VideoControl = mediaContent.videoController
                val mediaDelegate = mediaContent.delegate
                try {
                    // The video controller is linked only when the media delegate reports one; a
                    // RemoteException is logged and the media still shows.
                    if (mediaDelegate.videoController() != null) {
                        vc.setDelegate(mediaDelegate.videoController())
                    }
                } catch (e: RemoteException) {
                    AdsLog.error("Exception occurred while getting video controller", e)
                }
                vc.setCallbacks(object : VideoControl.Callbacks() {
                    override fun onEvent() {}
                })
            }else{
                adView.mediaView!!.visibility = View.GONE
            }
        }

        // Called last, after every asset view has been filled.
        adView.setNativeAd(nativeAd)

    }
}
