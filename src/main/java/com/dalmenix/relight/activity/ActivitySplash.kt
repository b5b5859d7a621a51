/*
 * Decides where the app goes after the splash screen, possibly showing an interstitial ad first.
 * onCreate requests an interstitial, starts a SplashTimer of timeoutMillis that ticks each second,
 * reads the select_language flag and raises the stored open count. On each tick, when ads are
 * enabled and the show_inter_ads_splash remote flag is set, the ad is shown as soon as
 * interstitialManager holds one. If that flag is off, the timer ends at once. navigateNext then
 * opens ActivityMain or ActivityIntro1 and finishes the splash, whether it is reached from any ad
 * callback or from the timer's end.
 */
package com.dalmenix.relight.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import app.ads.InterstitialManager
import app.ads.NativeAdManager
import app.model.ScreenRoute
import app.review.InjectableSplashActivity
import util.AppUtils

class ActivitySplash : InjectableSplashActivity() {
    /**
     * Must be set before onCreate runs, because requestAd is called there and an unset lateinit
     * property throws.
     */
    lateinit var interstitialManager : InterstitialManager
    private var splashTimer: SplashTimer? = null
    private val timeoutMillis: Long = 5_000
    private var languageSelected = false
    private fun navigateNext(splash: ActivitySplash) {
        // The native ad is preloaded only when online and showedMobileNetworkAlert returns false;
        // navigation happens either way.
        if (AppUtils.connected(splash.applicationContext) && !AppUtils.showedMobileNetworkAlert(splash.applicationContext)) {
            NativeAdManager.getInstance().preloadAd(splash.applicationContext)

        }
        // True goes to ActivityMain; false, also the default when the key is absent, goes to
        // ActivityIntro1.
        if (splash.languageSelected) {
            val nextIntent = Intent(splash, ActivityMain::class.java)
            nextIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            splash.startActivity(nextIntent)
            splash.finish()
        } else {
            val nextIntent = Intent(splash, ActivityIntro1::class.java)
            nextIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            splash.startActivity(nextIntent)
            splash.finish()
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        interstitialManager.requestAd(true)
        splashTimer = SplashTimer(timeoutMillis)
        splashTimer?.start()
        val appContext = ApplicationDelegate.appContext
        languageSelected = appContext.getSharedPreferences(appContext.packageName, Context.MODE_PRIVATE).getBoolean("select_language", false)

        // One more than getOpenTime returns, saved under PREF_OPEN_TIME; for example, 3 is saved
        // as 4.
        val timeOpenApp = 1 + AppUtils.getOpenTime(this)

        val prefs: SharedPreferences = this.getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("PREF_OPEN_TIME", timeOpenApp)
        editor.apply()

    }

    public override fun onDestroy() {
        super.onDestroy()

            // Stops pending ticks and onFinish, so navigateNext is not called after the activity
            // is destroyed.
            splashTimer?.cancel()

    }
    inner class SplashTimer(millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {

            // With ads disabled, every tick does nothing, so navigation waits the full 5000 ms for
            // onFinish.
            if (ApplicationDelegate.adsEnabled) {
                //read key show_inter_ads_splash
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_inter_ads_splash")) {
                    // ad is ready
                    if (interstitialManager.interstitialAd != null) {
                        // Cancelling keeps later ticks from showing the ad again and keeps
                        // onFinish from navigating a second time.
                        this.cancel()
                        interstitialManager.showAd(this@ActivitySplash, ScreenRoute.SPLASH, {
                            navigateNext(this@ActivitySplash)
                        }, {
                            navigateNext(this@ActivitySplash)
                        }, {
                            navigateNext(this@ActivitySplash)
                        })
                    }
                } else {
                    // Cancels first so the timer's own onFinish does not fire later and navigate
                    // twice.
                    this.cancel()
                    onFinish()
                }
            }
        }

        override fun onFinish() {
            navigateNext(this@ActivitySplash)
        }
    }
}
