/*
 * Shows one saved photo full screen, zoomable, from the path passed as "display_file_path", and
 * offers share, delete, crop and edit. The back and bottom bar groups appear on each resume and
 * hide 3000 ms later, and a touch on the photo toggles them. Crop first asks for a permission
 * through the launcher, and the crop screen opens only from that result. Analytics status goes
 * through reportStatus: 3 on share, 8 from EditCallback, and 1 in onDestroy unless reported is
 * already set. A positive answer to the system delete dialog closes the viewer.
 */
package com.dalmenix.relight.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialManager
import app.ui.handler.ClickActionListener
import app.ui.handler.ClickListener
import com.dalmenix.relight.databinding.AdsContainerBinding
import com.dalmenix.relight.databinding.ActivityPhotoviewBinding
import com.dalmenix.relight.util.UrlUtils
import java.io.File
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.R
import app.model.ScreenRoute
import app.review.ActivityHiltBase
import app.review.BannerAdActivity
import app.review.PhotoViewBackCallback
import app.review.PhotoViewInsetsListener

class ActivityPhotoView : ActivityHiltBase(), View.OnTouchListener {
    private lateinit var binding: ActivityPhotoviewBinding
    lateinit var interstitialManager: InterstitialManager

    private val tag = "ActivityPhotoView"
    @JvmField
    var displayFilePath: String? = null
    /**
     * Milliseconds between showing the bars in onResume and hiding them again.
     */
    private val delayMillis = 3000
    /**
     * Set by EditCallback so that onDestroy does not also send its default status 1 after status
     * 8.
     */
    @JvmField
    var reported: Boolean = false

    /**
     * Registered as a property initializer, so registration happens while the activity is built,
     * before it starts. On grant it opens ActivityCrop with a file Uri built from displayFilePath.
     * A denial does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                startActivity(
                    Intent(this@ActivityPhotoView, ActivityCrop::class.java).setData(Uri.fromFile(File(
                        displayFilePath!!
                    )))
                )
            }
        }

    /** Answer to the system's delete confirmation (API 30+): a deleted photo closes the viewer. */
    @JvmField
    val deleteRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every listed child must exist, or a NullPointerException names the missing resource.
        // iv_crop, iv_edit, iv_share, layout_toolbar, tv_collection, tv_crop and tv_edit are only
        // checked for presence and are not kept in the binding.
        val view = layoutInflater.inflate(R.layout.activity_photoview, null, false)
        val layout = view as ConstraintLayout
        val grBottomBar = ViewBindings.findChildViewById<Group>(view, R.id.gr_bottom_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.gr_bottom_bar))
        val grNavBack = ViewBindings.findChildViewById<Group>(view, R.id.gr_nav_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.gr_nav_back))
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_back))
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_crop)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_crop))
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_edit))
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_toolbar))
        val llAdsContainerView = ViewBindings.findChildViewById<View>(view, R.id.ll_ads_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_ads_container))
        // The ads container is an included layout, so it gets its own binding.
        val llAdsContainer = AdsContainerBinding.bind(llAdsContainerView)
        val llCrop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_crop)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_crop))
        val llDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.ll_delete)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_delete))
        val llEdit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_edit))
        val llShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_share))
        val photoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.photo_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.photo_view))
        val tvBack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_back))
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_collection)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_collection))
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_crop)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_crop))
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_edit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_edit))

        binding = ActivityPhotoviewBinding(
            layout, grBottomBar, grNavBack, ivBack, llAdsContainer,
            llCrop, llDelete, llEdit, llShare, photoView, tvBack
        )
        setContentView(binding.root)

        // binding is assigned before super.onCreate. getAdSize returns binding.llAdsContainer, and
        // reading the lateinit field earlier would throw.
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        sharedPreferences!!.edit()
        // Without extras, displayFilePath stays null and no image is loaded. A previous_act of
        // "activity_edit" labels the back text "create new", and any other value labels it "my
        // photo".
        val extras = intent.extras
        if (extras != null) {
            displayFilePath = extras.getString("display_file_path")
            val previous = extras.getString("previous_act")
            binding.tvBack.text = if (previous == "activity_edit") {
                getString(R.string.action_create_new)
            } else {
                getString(R.string.title_my_photo)
            }

            // centerInside scales the image down to fit the view without cropping it.
            Glide.with(this).load(displayFilePath).centerInside().into(binding.photoView)
        }

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The stored path is parsed directly as a Uri and shared, and the share is reported as
        // status 3.
        binding.llShare.setOnClickListener {
            UrlUtils.shareImage(
                this@ActivityPhotoView,
                Uri.parse(displayFilePath)
            )
            reportStatus(3)
        }

        binding.llDelete.setOnClickListener(ClickListener(3, this))

        binding.llCrop.setOnClickListener {
            // UrlUtils.requestPermission receives the launcher, and the crop screen opens only
            // from the launcher's callback.
            UrlUtils.requestPermission(this@ActivityPhotoView, permissionLauncher)
        }

        binding.llEdit.setOnClickListener(ClickActionListener(1, this))

        binding.photoView.setOnTouchListener(this)

        onBackPressedDispatcher.addCallback(PhotoViewBackCallback(this))
    }

    override fun getAdSize(): AdsContainerBinding = binding.llAdsContainer
    override fun getScreenRoute() = ScreenRoute.VIEW

    /**
     * Each resume sets "frag_tag_id" to 1 in the package-named preferences, reapplies the window
     * background and insets listener, and shows both bar groups.
     */
    override fun onResume() {
        super.onResume()
        val context = ApplicationDelegate.appContext
        val editor = context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit()
        editor.putInt("frag_tag_id", 1)
        editor.apply()
        window!!.decorView.setBackgroundColor(ApplicationDelegate.appContext.getColor(R.color.background_color))
        window!!.decorView.setOnApplyWindowInsetsListener(PhotoViewInsetsListener())
        binding.grNavBack.visibility = View.VISIBLE
        binding.grBottomBar.visibility = View.VISIBLE
        // Each resume posts its own hide, 3000 ms later (delayMillis as Long). It sets both groups
        // to GONE even if a touch has shown them again in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.grNavBack.visibility = View.GONE
            binding.grBottomBar.visibility = View.GONE
        }, delayMillis.toLong())
    }

    fun reportStatus(status: Int) {
        ApplicationDelegate.instance.eventTrackingManager
            .logGoToView(status)
    }

    public override fun onDestroy() {
        // Sends the default status 1 unless EditCallback has already reported status 8.
        if (!reported) reportStatus(1)

        super.onDestroy()
    }

    /**
     * Only ACTION_DOWN on photo_view toggles the bars. Hiding here uses INVISIBLE, which keeps
     * their layout space, while the timer uses GONE. Returning true marks every event on the view
     * as consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v!!.id == R.id.photo_view) {
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                val visibility = if (binding.grNavBack.visibility == View.VISIBLE) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                binding.grNavBack.visibility = visibility
                binding.grBottomBar.visibility = visibility
            }
        }
        return true

    }

    /** Runs once the editor has been started on the photo: the viewer closes. */
    class EditCallback(val activity: ActivityPhotoView) : () -> Unit {
        /**
         * reported is set before finish, so the onDestroy that follows skips status 1.
         */
        override fun invoke() {
            activity.reported = true
            activity.reportStatus(8)
            activity.finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
    }
}
