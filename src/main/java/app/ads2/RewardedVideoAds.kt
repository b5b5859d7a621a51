package app.ads2

import android.content.Context
import android.os.RemoteException
import androidx.datastore.preferences.protobuf.n_2
import app.adsbase.AdRequestParcel
import app.adsbase.AdsConfig
import app.adscheck.ThreadChecks
import app.adsclient.AdEventData
import app.adsclient.AdsExecutors
import app.adsclient.AdsFlags
import app.adsclient.AdsLog
import app.adsclient.LoadFlags
import app.adsclient.RewardedAdLoader
import app.adsclient.RewardedLoadCallbackAdapter
import app.adscore.LoadError
import app.adserror.AdShowError
import app.adsload.AdRequest
import app.adsload.BackgroundAdLoad
import app.adsload.LoadCallback
import app.adsrewarded.RewardedAd
import app.analytics.EventTrackingManager
import app.model.ResultCode
import app.model.RewardAdProcessEvent
import app.model.ScreenRoute
import app.review.BannerAdActivity
import app.rewardstate.RewardEventHolder
import app.util.AdScreenState
import app.util.Logger
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R

/**
 * Keeps at most one rewarded ad cached, loading it with a bounded number of attempts.
 */
class RewardedVideoAds {
    var rewardedAd: RewardedAd? = null
    var retryCount = 0
    var isLoading = false
    var isLoaded: Boolean = false

    fun loadRewardedAd() {
        // No new request while an ad is cached or a load is in flight.
        if(rewardedAd!= null || isLoading){ return }
        // Each attempt increments the count first, so counts 0 to 3 pass: four attempts at most,
        // until a show resets it to 0.
        if(retryCount > 3){
            return
        }
        retryCount += 1
        isLoading = true
        val context : Context = ApplicationDelegate.getAppContext()
        val adUnitID: String = ResourceStrings.getResourceString(R.string.admob_app_rewared_id)
        val adRequest = AdRequest(AdRequest.Builder())

        val adLoadCallback: LoadCallback<RewardedAd> = object : LoadCallback<RewardedAd>() {
            // isLoading is cleared before the retry, otherwise the guard at the top would return
            // at once.
            override fun onFailed(loadAdError: LoadError) {
                isLoaded = false
                reportLoadResult(loadAdError.code)
                Logger.debug("RewardedVideoAds", "requestRewardedAds onAdFailedToLoad")
                isLoading = false
                loadRewardedAd()
            }

            override fun onLoaded(rewardedAd: RewardedAd) {
                // Set before reportLoadResult, which reads isLoaded to choose OK or NOK.
                isLoaded = true
                reportLoadResult(null)
                Logger.debug("RewardedVideoAds", "requestRewardedAds onAdLoaded")
                this@RewardedVideoAds.rewardedAd = rewardedAd
                isLoading = false
            }
        }
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
        AdsFlags.init(context)
        // Background loading needs both flags; the early return skips the UI-thread path.
        if (LoadFlags.rewardedBackgroundLoad.get() as Boolean) {
            val flag = AdsFlags.backgroundLoading
            if (AdsConfig.instance.flags.read(flag) as Boolean) {
                AdsLog.info("Loading on background thread")
                AdsExecutors.background.execute(BackgroundAdLoad(context, adUnitID, adRequest, adLoadCallback, 1))
                return
            }
        }
        AdsLog.info("Loading on UI thread")
        val loader = RewardedAdLoader(context, adUnitID)
        val requestData = adRequest.data
        try {
            val service = loader.service
            if (service != null) {
                service.loadAd(AdRequestParcel.create(loader.context, requestData), RewardedLoadCallbackAdapter(adLoadCallback, loader))
            }
        } catch (e: RemoteException) {
            AdsLog.logException(e)
        }
    }

    fun reportLoadResult(error: Int?) {
        val analytics: EventTrackingManager = ApplicationDelegate.getInstance().getEventTrackingManager()
        analytics.sendAdLoadEvent(
            1,
            ResourceStrings.getResourceString(R.string.admob_app_rewared_id),
            if (isLoaded) ResultCode.OK else ResultCode.NOK,
            error
        )
    }

    fun trackAdEvent(adPosition: ScreenRoute, status: ResultCode, isShow: ResultCode) {
        //region Store Ads Event
        val analytics: EventTrackingManager = ApplicationDelegate.getInstance().getEventTrackingManager()
        val loadAdData = AdEventData()
        loadAdData.adUnitId = ResourceStrings.getResourceString(R.string.admob_app_rewared_id)
        loadAdData.approve = ResultCode.OK
        loadAdData.status = status

        // Each call replaces the shared holder; the finally block clears its event even if sending
        // throws.
        val holder = RewardEventHolder()
        RewardEventHolder.instance = holder
        holder.event = RewardAdProcessEvent(0)
        val current: RewardEventHolder? = RewardEventHolder.instance
        try {
            val event = current?.event as RewardAdProcessEvent
            if (loadAdData.adUnitId!!.isNotEmpty()) {
                EventTrackingManager.getAgeGroup()
                EventTrackingManager.getCity()
                analytics.getNextSequence()
                analytics.sendRewardEvent(event)
            }
        } finally {
            current?.event = null
        }
    }

    fun showRewardedAd(
        activity: BannerAdActivity,
        adPosition: ScreenRoute,
        onResult: (Any?)-> Unit,
        onDismissed: ()-> Unit,
        onNoAd: ()-> Unit
    ) {
        // Filled by the reward callback only when a reward is earned; stays null otherwise and is
        // passed to onResult as is.
        var adData: Any? = null
        if(rewardedAd != null){
            retryCount = 0
            AdScreenState.update(activity, true,false)
            rewardedAd!!.show(activity) { rewardItem ->
                // Handle the reward.
                adData = rewardItem
            }
            rewardedAd!!.setFullScreenCallback(object : n_2() {
                override fun g() {
                }

                override fun e(adError: AdShowError) {
                    trackAdEvent(adPosition,ResultCode.NOK,ResultCode.NOK)
                    onDismissed()
                }

                // On dismissal the used ad is dropped before preloading, so loadRewardedAd's guard
                // lets the new request through.
                override fun c() {
                    trackAdEvent(adPosition,ResultCode.OK,ResultCode.OK)
                    rewardedAd = null
                    retryCount = 0

                    onResult(adData);
                    // Preload the next rewarded ad.
                    loadRewardedAd()
                }
            })
            rewardedAd!!.setEventListener { }
        } else {
            // With no ad ready, the caller is told at once and a load starts for next time.
            trackAdEvent(adPosition,ResultCode.NOK, ResultCode.NOK)
            onNoAd()
            loadRewardedAd()
        }
    }


}
