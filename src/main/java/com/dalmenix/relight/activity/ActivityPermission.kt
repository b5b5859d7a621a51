/*
 * Shows a pre-permission screen that asks for photo access and counts each display in shared
 * preferences under "PREF_PRE_PERMISSION". Allow starts the system photo-permission request. The
 * request result and the reject button are each logged as a permission event that carries the
 * current display count and whether the screen came from home. After a grant or a reject,
 * openNextScreen either forwards to the photo picker or just closes. onCreate registers the
 * launcher before the click handlers that use it are set.
 */
package com.dalmenix.relight.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.activity.result.contract.ActivityResultContracts
import com.dalmenix.relight.databinding.ActivityPermissionBinding
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import app.model.BaseBuilderHolder
import app.model.PermissionHolder
import app.model.ResultCode
import events.AnalyticsLogger
import util.HtmlUtils

class ActivityPermission : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionBinding
    /**
     * Evaluated once, on first use, from the launching intent's UI_TYPE extra: true only when it
     * equals "home"; a missing intent or extra gives false.
     */
    private val homeRoute by lazy { intent?.getStringExtra("UI_TYPE") == "home" }
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    @JvmField var launcher: ActivityResultLauncher<Array<String>>? = null
    private var title: String? = null
    private var message: String? = null

    /**
     * The show count read here is the value onCreate has already incremented, so the first ever
     * display logs 1. j is SUCCESS on grant, ERROR on denial and FAIL when the reject button is
     * used.
     */
    private fun trackPermissionEvent(j: ResultCode) {
        val eventTrackingManager = ApplicationDelegate.instance.eventTrackingManager
        val showCount = getSharedPreferences(packageName, MODE_PRIVATE).getInt("PREF_PRE_PERMISSION", 0)
        val fromHome = homeRoute

        val builder = PermissionHolder.Builder()
            .showCount(showCount)
            .fromHome(fromHome)
            .appId(eventTrackingManager.appId)
            .mobileId(eventTrackingManager.mobileId)
            .country(eventTrackingManager.country)
            .time(AnalyticsLogger.currentTime())
            .date(AnalyticsLogger.currentDate())
            .sessionId(eventTrackingManager.sessionId())
            .result(j)
        // The sequence number is taken from nextSequence() while this event is being built, not
        // when the screen opened.
        builder.city(AnalyticsLogger.getCity())
        builder.ageGroup(AnalyticsLogger.getAgeGroup())
        builder.sequence(eventTrackingManager.nextSequence())

        val event: BaseBuilderHolder<*> = PermissionHolder(builder)
        // The event is validated before it is handed to logEvent under "ev2_g8_permission".
        event.validate()
        eventTrackingManager.logEvent("ev2_g8_permission", event)
    }

    /**
     * Only the home route starts ActivitySelectPhoto. previous_act is forwarded as "activity_main"
     * only when the launching intent carried exactly that; any other value, or none, becomes
     * "activity_edit_christmas_card". finish runs on both routes, so this screen leaves the back
     * stack either way.
     */
    fun openNextScreen() {
        if (homeRoute) {
            val intent = Intent(this@ActivityPermission, ActivitySelectPhoto::class.java)
            val previous = getIntent()?.extras?.getString("previous_act")
            if (previous == "activity_main") {
                intent.putExtra("previous_act", "activity_main")
            } else {
                intent.putExtra("previous_act", "activity_edit_christmas_card")
            }
            startActivity(intent)
        }
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is built by hand: each required child is looked up, and a missing one throws
        // with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)
        val tvAllow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_allow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_allow))
        val tvMessagePermission = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message_permission)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message_permission))
        val tvReject = ViewBindings.findChildViewById<TextView>(view, R.id.tv_reject)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_reject))
        val txtTitlePermission = ViewBindings.findChildViewById<TextView>(view, R.id.txt_title_permission)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_title_permission))

        val layout = view as ConstraintLayout
        binding = ActivityPermissionBinding(layout, tvAllow, tvMessagePermission, tvReject, txtTitlePermission)
        setContentView(layout)

        // Counts how often the permission screen has been shown
        val rate = getSharedPreferences(
            packageName,
            MODE_PRIVATE
        ).getInt(
            "PREF_PRE_PERMISSION",
            0
        )

        // The stored count goes up by one per creation, e.g. 0 stored becomes 1. apply writes to
        // disk later, but the in-memory preferences see the new value at once, so
        // trackPermissionEvent reads it.
        val count = rate + 1
        val prefs = getSharedPreferences(
            packageName,
            MODE_PRIVATE
        ).edit()
        prefs.putInt("PREF_PRE_PERMISSION", count)
        prefs.apply()

        // The string resources are format patterns filled with the app name, then rendered as
        // HTML. The raw text is also kept in title and message.
        val titleText =
            String.format(getString(R.string.title_permission_access_photo), getString(R.string.app_name))
        title = titleText
        binding.txtTitlePermission.text = HtmlUtils.fromHtml(titleText)
        val messageText =
            String.format(getString(R.string.message_permission_access_photo), getString(R.string.app_name))
        message = messageText
        binding.tvMessagePermission.text = HtmlUtils.fromHtml(messageText)

        // The launcher must be registered before the activity is started, so this happens here in
        // onCreate. A denial logs ERROR and leaves the user on this screen to allow again or
        // reject.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                trackPermissionEvent(ResultCode.SUCCESS)
                openNextScreen()
            } else {
                trackPermissionEvent(ResultCode.ERROR)
            }
        }

        binding.tvAllow.setOnClickListener {
            // API 33 (Tiramisu) and later request READ_MEDIA_IMAGES; older versions request
            // READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            permissionLauncher?.launch(permission)
        }
        binding.tvReject.setOnClickListener {
            // A reject is logged and still moves on, just like a grant.
            trackPermissionEvent(ResultCode.FAIL)
            openNextScreen()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onBackPressedDispatcher.onBackPressed()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
