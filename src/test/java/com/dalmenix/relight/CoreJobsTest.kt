/*
 * Robolectric tests of the launch path, the analytics events logged around ads, the remote config
 * defaults and the fallbacks when ads fail. FirebaseAnalytics here exposes a shared loggedEvents
 * list, which is cleared before every test and read only as a snapshot. The splash is driven by
 * idling the main looper, standing in for a user's wait.
 */
package com.dalmenix.relight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.NativeAdBinder
import app.ads.NativeAdManager
import app.model.ResultCode
import app.model.ScreenRoute
import com.dalmenix.relight.activity.ActivityIntro1
import com.dalmenix.relight.activity.ActivityMain
import com.dalmenix.relight.activity.ActivitySplash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The core jobs (NOTES §1: 1 start, 19 events and remote config), from the launcher as a user starts. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Copies the list while holding its lock, so assertions read a fixed snapshot even while
     * events are still being logged; each access takes a new copy.
     */
    private val events get() = synchronized(FirebaseAnalytics.loggedEvents) { FirebaseAnalytics.loggedEvents.toList() }

    @Before
    fun clearEvents() = FirebaseAnalytics.loggedEvents.clear()

    /** Lets the splash timer run, second by second, until the splash starts the next screen. */
    private fun next(from: Activity, seconds: Int = 8): Intent {
        for (i in 0 until seconds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(from).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${from.javaClass.simpleName} started nothing")
    }

    @Test
    fun startReachesIntroOnFirstRunAndMainOnceALanguageIsChosen() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertNotNull(splash.interstitialManager)
        assertEquals(ActivityIntro1::class.java.name, next(splash).component?.className)
        // On first run select_language is unset, so the splash opens the intro and finishes.
        assertTrue(splash.isFinishing)

        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("select_language", true).commit()
        val again = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, next(again).component?.className)
        // This test created two splashes, and the counter reads 2, one per launch.
        assertEquals(2, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getInt("PREF_OPEN_TIME", 0))
    }

    @Test
    fun loggerBuildsTheAdEventsOfTheStartAndRemoteConfigHasItsDefaults() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        next(splash)
        // The splash's interstitial request answers no fill; each attempt is logged with its values.
        val loads = events.filter { it.name == "ev2_g1_ads_load" && it.params.getInt("ad_type") == 5 }
        // Four load events with ad_type 5 are logged by the time the splash moves on.
        assertEquals(4, loads.size)
        val first = loads.first().params
        assertEquals(app.getString(R.string.admob_app_interstitial_id_splash), first.getString("ad_unit"))
        // load_status and show_status carry a ResultCode's ordinal, not its name.
        assertEquals(ResultCode.NOK.ordinal, first.getInt("load_status"))
        assertEquals(3, first.getInt("error_code"))
        assertEquals(1, first.getInt("age_group"))
        val sequences = events.map { it.params.getInt("sequence") }
        // Every event carries a sequence number, and across the cleared log these run 0, 1, 2 ...
        // with no gap or repeat; for example, six events must read 0 to 5.
        assertEquals((0 until sequences.size).toList(), sequences)
        // Then the rewarded ad is requested (ad type 1), also without fill.
        assertTrue(events.any { it.name == "ev2_g1_ads_load" && it.params.getInt("ad_type") == 1 })

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The test runs no fetch, so these values come from the defaults.
        assertTrue(remoteConfig.getBoolean("show_inter_ads_splash"))
        assertEquals(0L, remoteConfig.getLong("btn_ad_bg"))
    }

    @Test
    fun adsWithoutFillRunTheCallersFallbacks() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        var failed = false
        var completed = false
        // The first lambda marks completion and the last marks failure. With no fill, failure is
        // reported before showAd returns, because the checks follow without idling.
        splash.interstitialManager.showAd(splash, ScreenRoute.HOME, { completed = true }, {}, { failed = true })
        assertTrue(failed)
        assertFalse(completed)
        val show = events.last { it.name == "ev2_g1_ads_show" }.params
        assertEquals(ResultCode.NOK.ordinal, show.getInt("show_status"))
        assertEquals("home", show.getString("screen"))

        val slot = FrameLayout(splash)
        NativeAdManager.NativeAdManagerHolder.getInstance().showNativeAd(splash, ScreenRoute.HOME, NativeAdBinder(slot, false), false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, slot.childCount)
        assertTrue(events.any { it.name == "ev2_g1_ads_load" && it.params.getInt("ad_type") == 10 })
        // The slot given to showNativeAd is the one its failed load clears and hides.
        val emptySlot = FrameLayout(splash)
        // A fresh manager for the native unit, separate from the holder's shared instance.
        NativeAdManager(app.getString(R.string.admob_app_native_id)).showNativeAd(splash, ScreenRoute.HOME, NativeAdBinder(emptySlot, false), false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, emptySlot.visibility)
    }
}
