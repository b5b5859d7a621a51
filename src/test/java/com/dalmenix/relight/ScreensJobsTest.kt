/*
 * Walks the onboarding, the main tabs, the permission screen, settings, the tutorial and the rate
 * screen as taps under Robolectric. After open checks that an intent names the expected class,
 * each step builds the next activity from that intent. next moves the main looper forward one
 * second at a time until a screen starts something. The app's shared preferences carry state
 * between screens: main() sets select_language so the splash goes straight to the main screen. The
 * analytics checks read FirebaseAnalytics.loggedEvents, which is cleared just before the part
 * being measured.
 */
package com.dalmenix.relight

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.ResultCode
import com.dalmenix.relight.activity.ActivityIntro1
import com.dalmenix.relight.activity.ActivityIntro2
import com.dalmenix.relight.activity.ActivityLanguage
import com.dalmenix.relight.activity.ActivityMain
import com.dalmenix.relight.activity.ActivityPermission
import com.dalmenix.relight.activity.ActivitySelectPhoto
import com.dalmenix.relight.activity.ActivitySplash
import com.dalmenix.relight.activity.ActivityTutorial
import com.dalmenix.relight.activity.ChristmasCardActivity
import com.dalmenix.relight.activity.RateAppActivity
import com.dalmenix.relight.fragment.FragmentCreateNew
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The screens' jobs (NOTES §1: 2, 3, 4, 5, 6, 14, 15, 16), each from the start as a user goes. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This is the same package-named preferences file the app reads, so values written here steer
     * the screens.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** Runs the main looper until [from] starts an activity, and returns its intent. */
    private fun next(from: Activity, seconds: Int = 1): Intent {
        // seconds is the upper bound on waiting. For a screen that starts an activity after 3
        // seconds, next(splash, 8) leaves the loop on its third pass, and if nothing starts,
        // requireNotNull fails with the screen's name.
        var intent: Intent? = null
        for (i in 0 until seconds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            intent = shadowOf(from).nextStartedActivity
            if (intent != null) break
        }
        return requireNotNull(intent) { "${from.javaClass.simpleName} started nothing" }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // Checking the component first makes a wrong navigation fail with both class names instead
        // of building the wrong screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int) {
        // performClick returns true only when a click listener ran; the idle then runs what the
        // click posted.
        assertTrue(activity.findViewById<View>(id).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps a language row of the language screen: 0 en, 1 es, 2 vi, 3 pt. */
    private fun pickLanguage(language: ActivityLanguage, row: Int) {
        // Laying out the list at 1080x1600 creates view holders for the language rows, which
        // nothing else has measured.
        val list = language.findViewById<RecyclerView>(R.id.rcv_language)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)
        assertTrue(list.findViewHolderForAdapterPosition(row)!!.itemView.performClick())
    }

    private fun main(): ActivityMain {
        // commit writes at once, so the splash built next already sees the language as chosen and
        // skips the intro.
        prefs.edit().putBoolean("select_language", true).commit()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // The splash gets up to 8 seconds to start the main screen.
        return open(ActivityMain::class.java, next(splash, 8))
    }

    /**
     * Tabs are told apart by the current destination of the NavController in main_fragment.
     */
    private fun tab(main: ActivityMain) = main.findNavController(R.id.main_fragment).currentDestination!!.id

    @Test
    fun onboarding() {
        // No language is saved yet, so the splash leads into the intro.
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val intro1 = open(ActivityIntro1::class.java, next(splash, 8))
        click(intro1, R.id.tv_next)
        val intro2 = open(ActivityIntro2::class.java, next(intro1))
        click(intro2, R.id.tv_next)
        val languageIntent = next(intro2)
        assertEquals("intro2", languageIntent.getStringExtra("UI_TYPE"))
        val language = open(ActivityLanguage::class.java, languageIntent)
        // Row 1 is Spanish; picking it stores select_language before Continue is tapped, as the
        // next assertion shows.
        pickLanguage(language, 1)
        assertTrue(prefs.getBoolean("select_language", false))
        click(language, R.id.tv_continue)
        val main = open(ActivityMain::class.java, next(language))
        // The main screen comes up with Spanish texts, so the choice applied at once.
        assertEquals("Crear", text(main, R.id.tv_create))
        assertEquals("Crear nueva", text(main, R.id.tv_create_new))
        // A second start skips the intro.
        val again = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // select_language is now set, so the second splash starts the main screen directly.
        assertEquals(ActivityMain::class.java.name, next(again, 8).component?.className)
    }

    @Test
    fun changeLanguageFromSettings() {
        val main = main()
        assertEquals("Settings", text(main, R.id.tv_setting))
        click(main, R.id.ll_setting)
        click(main, R.id.txt_menu_lang)
        val languageIntent = next(main)
        // Opened from settings, the language screen gets no UI_TYPE, unlike the "intro2" sent
        // during onboarding.
        assertEquals(null, languageIntent.getStringExtra("UI_TYPE"))
        val language = open(ActivityLanguage::class.java, languageIntent)
        // Row 3 is Portuguese.
        pickLanguage(language, 3)
        click(language, R.id.tv_continue)
        val relocalised = open(ActivityMain::class.java, next(language))
        assertEquals("Configurações", text(relocalised, R.id.tv_setting))
        // Switching to the collection tab checks that the new language reaches that tab's texts as
        // well.
        click(relocalised, R.id.ll_collection)
        assertEquals("Começar a editar", text(relocalised, R.id.tv_start_edit))
        // Opened again and left without a tap: the saved language stays, and "none" is reported.
        click(relocalised, R.id.ll_setting)
        click(relocalised, R.id.txt_menu_lang)
        val unchanged = Robolectric.buildActivity(ActivityLanguage::class.java, next(relocalised)).setup()
        // Clearing after setup leaves only the events logged while the screen is left.
        FirebaseAnalytics.loggedEvents.clear()
        unchanged.pause().stop().destroy()
        // The last ev2_g8_gotomenu event reports "none", since no row was tapped this time.
        assertEquals("none", FirebaseAnalytics.loggedEvents.last { it.name == "ev2_g8_gotomenu" }.params.getString("value"))
    }

    @Test
    fun mainScreenTabs() {
        val main = main()
        assertEquals(R.id.fragment_create_new, tab(main))
        // networkCallbacks is read as a live list; its size is taken while the create-new tab is
        // showing.
        val networkCallbacks = shadowOf(main.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val callbackCount = networkCallbacks.size
        click(main, R.id.ll_collection)
        assertEquals(R.id.fragment_collection, tab(main))
        click(main, R.id.ll_setting)
        assertEquals(R.id.fragment_setting, tab(main))
        click(main, R.id.ll_create_new)
        assertEquals(R.id.fragment_create_new, tab(main))
        // The create-new tab left behind gave back its network callback.
        assertEquals(callbackCount, networkCallbacks.size)
        // An intent with FRAGMENT_TO_SHOW "collection" opens the main screen directly on that tab.
        val collection = Robolectric.buildActivity(ActivityMain::class.java,
            Intent(app, ActivityMain::class.java).putExtra("FRAGMENT_TO_SHOW", "collection")).setup().get()
        assertEquals(R.id.fragment_collection, tab(collection))
    }

    @Test
    fun createNewTab() {
        val main = main()
        click(main, R.id.tv_create_new)
        // Without the image permission, create-new opens the permission screen with UI_TYPE
        // "home".
        val permission = next(main)
        assertEquals(ActivityPermission::class.java.name, permission.component?.className)
        assertEquals("home", permission.getStringExtra("UI_TYPE"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Once the permission is granted, the same tap opens the picker with previous_act
        // "activity_main".
        click(main, R.id.tv_create_new)
        val picker = next(main)
        assertEquals(ActivitySelectPhoto::class.java.name, picker.component?.className)
        assertEquals("activity_main", picker.getStringExtra("previous_act"))
        // The player reports a width of 0 while the clip's size is unknown.
        val createNew = main.supportFragmentManager.findFragmentById(R.id.main_fragment)!!.childFragmentManager.primaryNavigationFragment as FragmentCreateNew
        // The test passes only if this call with a 0x0 size completes without an exception.
        createNew.onVideoSizeChanged(MediaPlayer(), 0, 0)
        click(main, R.id.card_xmas)
        assertEquals(ChristmasCardActivity::class.java.name, next(main).component?.className)
    }

    @Test
    fun permissionScreen() {
        // Events are cleared before the main screen is built, so both permission results below are
        // counted.
        FirebaseAnalytics.loggedEvents.clear()
        val main = main()
        click(main, R.id.tv_create_new)
        val permissionIntent = next(main)
        val permission = open(ActivityPermission::class.java, permissionIntent)
        click(permission, R.id.tv_allow)
        // The shadow records the request; only READ_MEDIA_IMAGES is asked for.
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // Granting in the shadow and calling onRequestPermissionsResult directly delivers the
        // answer the system dialog would give.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        val picker = next(permission)
        assertEquals(ActivitySelectPhoto::class.java.name, picker.component?.className)
        assertEquals("activity_main", picker.getStringExtra("previous_act"))
        assertTrue(permission.isFinishing)
        // Rejecting on a second showing moves on the same way; both showings are counted.
        val again = open(ActivityPermission::class.java, permissionIntent)
        click(again, R.id.tv_reject)
        assertEquals(ActivitySelectPhoto::class.java.name, next(again).component?.className)
        assertTrue(again.isFinishing)
        // PREF_PRE_PERMISSION counts showings: 2 after the two screens.
        assertEquals(2, prefs.getInt("PREF_PRE_PERMISSION", 0))
        val results = FirebaseAnalytics.loggedEvents.filter { it.name == "ev2_g8_permission" }.map { it.params.getInt("result") }
        // The permission events report SUCCESS for the grant and then FAIL for the reject, in that
        // order.
        assertEquals(listOf(ResultCode.SUCCESS.value, ResultCode.FAIL.value), results)
    }

    @Test
    fun settingsTab() {
        val main = main()
        click(main, R.id.ll_setting)
        click(main, R.id.txt_menu_lang)
        assertEquals(ActivityLanguage::class.java.name, next(main).component?.className)
        click(main, R.id.txt_tutorial)
        assertEquals(ActivityTutorial::class.java.name, next(main).component?.className)
        // The banner opens a chooser around an ACTION_SENDTO mail intent with a mailto Uri.
        click(main, R.id.iv_banner)
        val chooser = next(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        click(main, R.id.txt_contact)
        // The contact row starts no activity at all.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun tutorial() {
        val main = main()
        click(main, R.id.ll_setting)
        click(main, R.id.txt_tutorial)
        val tutorial = open(ActivityTutorial::class.java, next(main))
        val pager = tutorial.findViewById<ViewPager>(R.id.pager)
        // The pager has 3 pages, so three right taps from page 0 reach index 2 and stop there.
        assertEquals(3, pager.adapter!!.count)
        click(tutorial, R.id.iv_arrow_right)
        click(tutorial, R.id.iv_arrow_right)
        click(tutorial, R.id.iv_arrow_right)
        assertEquals(2, pager.currentItem)
        // One left tap from the last page goes back to index 1.
        click(tutorial, R.id.iv_arrow_left)
        assertEquals(1, pager.currentItem)
        click(tutorial, R.id.tv_close_guide)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun rateApp() {
        // Clearing the log keeps earlier messages out of the lookup below.
        ShadowLog.clear()
        val rate = Robolectric.buildActivity(RateAppActivity::class.java).setup().get()
        // The title contains the app name.
        assertTrue(text(rate, R.id.tv_title).contains("Relight"))
        click(rate, R.id.tv_next)
        // No Play Store here: the review request fails and ReviewCompleteListener logs its code.
        assertNotNull(ShadowLog.getLogsForTag("showInAppReviews").firstOrNull { it.msg == "reviewErrorCode: -1" })
        // Later closes the rate screen.
        click(rate, R.id.tv_later)
        assertTrue(rate.isFinishing)
    }
}
