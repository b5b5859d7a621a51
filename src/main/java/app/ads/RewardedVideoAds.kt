/*
 * Loads and shows a single rewarded ad and sends load and show results to analytics.
 * loadRewardedAd keeps at most one ad or one pending load. After a failed load it tries again at
 * once, up to a fixed number of attempts. showRewardedAd shows the stored ad and, when the ad is
 * dismissed, reports whether a reward was earned and starts loading the next ad. If no ad is
 * stored, it calls onNoAd and starts a load.
 */
package app.ads

import android.content.Context
import android.os.RemoteException
import app.model.ResultCode
import app.model.RewardHolder
import app.model.ScreenRoute
import app.review.BannerAdActivity
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import util.AppUtils
import app.util.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import events.AnalyticsLogger

class RewardedVideoAds {
    @JvmField
    var rewardedAd: RewardedAd? = null
    /**
     * The check runs before the increment, so loads start at counts 0, 1, 2 and 3. That is four
     * attempts, after which the count is 4 and loading stops until a show resets it.
     */
    var retryCount = 0
    /**
     * This prevents a second RewardedAd.load while one is pending.
     */
    var isLoading = false
    /**
     * reportLoadResult reads this flag, so both callbacks set it before reporting.
     */
    var isLoaded: Boolean = false

    fun loadRewardedAd() {
        if(rewardedAd!= null || isLoading){ return }
        if(retryCount > 3){
            return
        }
        retryCount += 1
        isLoading = true
        val context : Context = ApplicationDelegate.appContext
        val adUnitID: String = ResourceStrings.getResourceString(R.string.admob_app_rewared_id)
        val adRequest = AdRequest.Builder().build()

        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoaded = false
                reportLoadResult(loadAdError.code)
                Logger.debug("RewardedVideoAds", "requestRewardedAds onAdFailedToLoad")
                // isLoading has to be cleared before the retry call, or the guard at the top of
                // loadRewardedAd would return at once.
                isLoading = false
                loadRewardedAd()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                isLoaded = true
                reportLoadResult(null)
                Logger.debug("RewardedVideoAds", "requestRewardedAds onAdLoaded")
                this@RewardedVideoAds.rewardedAd = rewardedAd
                isLoading = false
            }
        }
        RewardedAd.load(context, adUnitID, adRequest, adLoadCallback)
    }

    fun reportLoadResult(error: Int?) {
        val analytics: AnalyticsLogger = ApplicationDelegate.instance.eventTrackingManager
        analytics.sendAdLoadEvent(
            1,
            ResourceStrings.getResourceString(R.string.admob_app_rewared_id),
            if (isLoaded) ResultCode.OK else ResultCode.NOK,
            error
        )
    }

    /**
     * Sends a reward event only when the ad unit string is not empty. approve is always OK, while
     * status and show come from the caller.
     */
    fun trackAdEvent(adPosition: ScreenRoute, status: ResultCode, isShow: ResultCode) {
        //region Store Ads Event
        val analytics: AnalyticsLogger = ApplicationDelegate.instance.eventTrackingManager
        val loadAdData = RewardHolder.Builder()
        loadAdData.adUnit = ResourceStrings.getResourceString(R.string.admob_app_rewared_id)
        loadAdData.approve = ResultCode.OK
        loadAdData.status = status
        loadAdData.show = isShow
        loadAdData.screen = adPosition

        if (loadAdData.adUnit!!.isNotEmpty()) {
            loadAdData.ageGroup(AnalyticsLogger.getAgeGroup())
            loadAdData.city(AnalyticsLogger.getCity())
            loadAdData.sequence(analytics.nextSequence())
            analytics.sendRewardEvent(RewardHolder(loadAdData))
        }
    }

    fun showRewardedAd(
        activity: BannerAdActivity,
        adPosition: ScreenRoute,
        onResult: (Any?)-> Unit,
        onDismissed: ()-> Unit,
        onNoAd: ()-> Unit
    ) {
        // The reward callback fills this variable. A non-null value at dismissal means the user
        // earned the reward.
        var adData: Any? = null
        if(rewardedAd != null){
            retryCount = 0
            AppUtils.setStatusBarHidden(activity, true,false)
            rewardedAd!!.show(activity) { rewardItem ->
                // Handle the reward.
                adData = rewardItem
            }
            rewardedAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    trackAdEvent(adPosition,ResultCode.NOK,ResultCode.NOK)
                    // The failed ad is dropped, so the next show or load does not reuse it.
                    rewardedAd = null
                    onDismissed()
                }

                override fun onAdDismissedFullScreenContent() {
                    trackAdEvent(adPosition,ResultCode.OK,ResultCode.OK)
                    rewardedAd = null
                    retryCount = 0

                    // onResult gets a Boolean, true only if the reward callback ran before
                    // dismissal.
                    onResult(adData != null);
                    // Preload the next rewarded ad.
                    loadRewardedAd()
                }
            })
            rewardedAd!!.setOnPaidEventListener { }
        } else {
            // retryCount is not reset on this path. After four failed attempts, the load call
            // below returns without loading.
            trackAdEvent(adPosition,ResultCode.NOK, ResultCode.NOK)
            onNoAd()
            loadRewardedAd()
        }
    }


}
