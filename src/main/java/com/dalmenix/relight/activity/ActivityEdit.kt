/*
 * Runs a photo-lighting editor in which one shared FilterState drives an OpenGL preview: gestures,
 * the three draggable point views, the hue strip, the intensity slider and the texture list each
 * change filterState, pass it to the renderer with setFilterState, then call requestRender.
 * Because the surface renders only when dirty, every change must end with that pair of calls.
 * randomizeFilter builds a whole new state from the asset shuffle styles and pushes the old one on
 * the undo stack first. Rendered bitmaps that come back through onResult are stored in the memory
 * and disk caches off the main thread. A finished crop is saved to a file and opens the result
 * screen, directly for premium users and otherwise behind a watch-ad dialog.
 */
package com.dalmenix.relight.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import com.dalmenix.relight.ApplicationDelegate
import com.dalmenix.relight.NativeLib
import com.dalmenix.relight.R
import com.canhub.cropper.CropImageView
import com.dalmenix.relight.enlight.model.Assets
import com.dalmenix.relight.enlight.model.FilterPoint
import com.dalmenix.relight.enlight.model.FilterState
import com.dalmenix.relight.enlight.model.PointSetting
import com.dalmenix.relight.enlight.model.ShuffleStyle
import com.dalmenix.relight.enlight.model.Texture
import com.dalmenix.relight.enlight.view.ScrollingIntensityView
import com.dalmenix.relight.databinding.ActivityEditBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import dialogs.DialogFactory
import dialogs.DialogFactory.ExitDialog
import dialogs.DialogFactory.LoadingDialog
import dialogs.DialogFactory.WatchAdDialog
import app.cache.CacheLoadTask
import app.cache.CachedBitmapDrawable
import app.cache.ImageCache
import app.cache.DiskCache
import app.cache.MemoryCache
import com.dalmenix.relight.view.MultiTouchHandler
import fendavio.FilterEglConfigChooser
import fendavio.FilterRenderer
import fendavio.BaseFilterRenderer
import fendavio.GlUtils
import com.dalmenix.relight.view.FilterPointView
import app.model.ScreenRoute
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import app.render.RenderingThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.FileUtils
import util.PrefUtils
import app.ads.InterstitialManager
import app.review.EditHiltActivity
import app.review.ConfirmAndRunListener
import app.review.EditClickListener
import app.review.EditDialogDismissListener
import app.review.EditHistoryClickListener
import app.review.EditModeClickListener
import app.review.EditSetupClickListener
import app.review.EditRedoClickListener
import app.adapter.ColorAdapter
import app.adapter.RatioAdapter
import app.adapter.TextureAdapter
import app.model.AspectRatio

/**
 * Besides the screen itself, the activity is the callback target for the point views, the
 * renderer's bounds, render results, the hold-to-compare button, texture and ratio picks, and the
 * cropper's two completion events.
 */
class ActivityEdit : EditHiltActivity(), FilterPointView.OnPointMovementListener,
    BaseFilterRenderer.BoundsListener, RenderingThread.RenderCallback, View.OnTouchListener,
    TextureAdapter.TextureClickListener, RatioAdapter.RatioClickListener,
    CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener
{
    companion object {
        const val NO_OFFSET = 0
    }

    // Not assigned in this class, yet onCreate calls requestAd on it, so it must be set before
    // onCreate reaches that line.
    lateinit var interstitialManager: InterstitialManager
    lateinit var binding: ActivityEditBinding
    lateinit var prefs: SharedPreferences
    lateinit var prefEditor: SharedPreferences.Editor
    lateinit var multiTouchHandler: MultiTouchHandler
    lateinit var scaleDetector: ScaleGestureDetector
    lateinit var gestureDetector: GestureDetector
    // Thumbnail cache; onResult writes rendered bitmaps into its memory cache and, when it has
    // one, its disk cache.
    lateinit var bitmapCache: ImageCache
    lateinit var renderer: FilterRenderer

    lateinit var filterAssets: Assets
    // Holds three views whose tags 0, 1 and 2 are the indexes of the matching entries in
    // filterState.points.
    lateinit var filterPointViews: ArrayList<FilterPointView>
    lateinit var textureAdapter: TextureAdapter
    // Zero means no texture; otherwise it is a texture list index plus one, which is the texture
    // adapter position to scroll to and highlight.
    var selectedTextureIndex: Int = 0
    // Each entry is a new FilterState built from the state before an edit, so later edits to the
    // live filterState are not written into it.
    lateinit var undoStack: ArrayDeque<FilterState>
    lateinit var redoStack: ArrayDeque<FilterState>
    @JvmField
    var progressDialog: LoadingDialog? = null
    var exitDialog: ExitDialog? = null
    var watchAdDialog: WatchAdDialog? = null
    // Saved image handed to the result screen; openResultScreen creates it only when it is still
    // null, and onDestroy clears it.
    var cachedImageFile: File? = null
    @JvmField
    var sourceBitmap: Bitmap? = null
    @JvmField
    var cropRotation: Int = 0

    lateinit var ratioAdapter: RatioAdapter
    @JvmField
    var ratios: ArrayList<AspectRatio>? = ArrayList()
    @JvmField
    var filterState = FilterState()
    // Created while the activity is constructed on the main thread, so the hide runnable it posts
    // runs on the UI thread where view alpha may be changed.
    val handler = Handler()
    val hidePointRunnable = HidePointRunnable()
    // The fade that is running now; both dim and show cancel it before setting a new alpha, so an
    // old fade cannot pull the points back to 0 mid-display.
    var pointAnimator: AnimatorSet? = AnimatorSet()

    // Fades every point view from whatever alpha it has now down to 0, with all the fades started
    // together in one set.
    inner class HidePointRunnable : Runnable {
        override fun run() {
            val animators = ArrayList<Animator>()
            for (pointView in filterPointViews) {
                animators.add(ObjectAnimator.ofFloat(pointView, View.ALPHA, pointView.alpha, 0f))
            }
            // A fresh set is built on each run, and it is kept in the field so the next dim or
            // show call can cancel it.
            pointAnimator = AnimatorSet()
            pointAnimator!!.playTogether(animators)
            pointAnimator!!.start()
        }
    }


    /** Dim the points, then fade them out after a short delay  */
    fun dimPointsAfterDelay() {
        // Cancelling the running fade and any queued hide first restarts the timer, so repeated
        // calls keep pushing the fade back instead of stacking it.
        pointAnimator!!.cancel()
        handler.removeCallbacks(hidePointRunnable)
        for (pointView in filterPointViews) {
            pointView.alpha = 0.6f
        }
        // Half a second at 0.6 alpha here, against three seconds at full alpha in
        // showPointsTemporarily.
        handler.postDelayed(hidePointRunnable, 500)
    }

    // The dialog is built only on the first call, so the title and message from that first call
    // are kept on later calls; the blur overlay is shown first and hidden by both buttons.
    fun showExitDialog(title: String, message: String) {
        binding.ivBlur.visibility = View.VISIBLE
        if (exitDialog == null) {
            // Outside taps are ignored so the blur can only be cleared through one of the two
            // buttons.
            exitDialog = ExitDialog(this).apply { setCanceledOnTouchOutside(false) }
            exitDialog!!.setTitle(title)
            exitDialog!!.messageView!!.text = message
            exitDialog!!.setNegativeButton(
                getString(R.string.action_cancel),object : DialogFactory.DialogButtonListener {
                    override fun onAction(dialog: Dialog?) {
                        dialog!!.dismiss()
                        binding.ivBlur.visibility = View.GONE
                    }
                }
            )
            exitDialog!!.setPositiveButton(
                getString(R.string.action_exit),object : DialogFactory.DialogButtonListener {
                    override fun onAction(dialog: Dialog?) {
                        dialog!!.dismiss()
                        binding.ivBlur.visibility = View.GONE
                        // finish is reached only through this button, since onBackPressed never
                        // finishes the activity itself.
                        finish()
                    }
                }
            )
        }
        exitDialog!!.show()
    }

    // Built once like the exit dialog, so title, message and the reload flag passed to
    // ConfirmAndRunListener come from the first call; a later call with reload true still uses the
    // first value.
    fun showWatchAdDialog(title: String, message: String, reload: Boolean) {
        binding.ivBlur.visibility = View.VISIBLE
        if (watchAdDialog == null) {
            watchAdDialog = WatchAdDialog(this).apply { setCanceledOnTouchOutside(false) }
            watchAdDialog!!.setTitle(title)
            watchAdDialog!!.messageView!!.text = message
            watchAdDialog!!.noButton!!.text = getString(R.string.action_no_thanks)
            watchAdDialog!!.noView = watchAdDialog!!.noButton!!
            watchAdDialog!!.noAction = EditDialogDismissListener(this)
            // Both buttons use the dialog itself as their click listener, with noView and yesView
            // set to the buttons and noAction and yesAction set to the matching listeners.
            watchAdDialog!!.noButton!!.setOnClickListener(watchAdDialog)
            watchAdDialog!!.yesButton!!.text = getString(R.string.action_watch_ad)
            watchAdDialog!!.yesView = watchAdDialog!!.yesButton!!
            watchAdDialog!!.yesAction = ConfirmAndRunListener(this, reload)
            watchAdDialog!!.yesButton!!.setOnClickListener(watchAdDialog)
        }
        watchAdDialog!!.show()
    }

    /** Show the points temporarily and then fade  */
    fun showPointsTemporarily() {
        pointAnimator!!.cancel()
        handler.removeCallbacks(hidePointRunnable)
        for (pointView in filterPointViews) {
            pointView.alpha = 1f
        }
        // Three seconds at full alpha, against half a second at 0.6 in dimPointsAfterDelay.
        handler.postDelayed(hidePointRunnable, 3000)
    }

    /**
     * Moves a point button to the marked position.
     *
     * @param pointButton the point button to move
     * @param point the point to move towards
     * @param smooth whether or not to animate
     */
    fun positionPointButton(pointButton: ImageButton, point: FilterPoint, smooth: Boolean) {
        val rect = renderer.displayRect
        if (rect == null) {
            // The display rect hasn't been created yet --- try again later
            ViewCompat.postOnAnimation(binding.surfaceView) { positionPointButton(pointButton, point, smooth) }
            return
        }

        // Centres the button on the point: the translation is relative to fl_mask, which
        // onBoundsChanged sizes to the display rect. With x 0.5, a rect width of 800 and a button
        // width of 64, offsetX is 400 − 32 = 368.
        val offsetX = (point.position.x * rect.width() - pointButton.width / 2f)
        val offsetY = (point.position.y * rect.height() - pointButton.height / 2f)

        if (smooth) {
            val animators = ArrayList<Animator>()
            animators.add(ObjectAnimator.ofFloat(pointButton, View.TRANSLATION_X, offsetX))
            animators.add(ObjectAnimator.ofFloat(pointButton, View.TRANSLATION_Y, offsetY))
            val transition = AnimatorSet()
            transition.playTogether(animators)
            // This animation is not stored, so later dim, show or cancel calls leave it running.
            transition.start()
        } else {
            pointButton.translationX = offsetX
            pointButton.translationY = offsetY
        }
    }

    // Inflates the layout and builds the binding by hand, then sets up the caches, the renderer,
    // the point views, the pickers and the initial three-point state, and finally loads the image
    // from intent.data.
    override fun onCreate(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_edit, null, false)
        val root = view as ConstraintLayout

        // Looks up a required child view, failing when the layout lacks it
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clCrop = requireChild<ConstraintLayout>(R.id.cl_crop)
        // Some children are looked up only to check that they exist; they are not passed to the
        // binding.
        requireChild<ConstraintLayout>(R.id.cl_editor)
        val clPreview = requireChild<ConstraintLayout>(R.id.cl_preview)
        val cropImageView = requireChild<CropImageView>(R.id.cropImageView)
        requireChild<FrameLayout>(R.id.fl_content)
        val flMask = requireChild<FrameLayout>(R.id.fl_mask)
        requireChild<FrameLayout>(R.id.intensity_container)
        val ivBackCrop = requireChild<ImageView>(R.id.iv_back_crop)
        val ivBackEditor = requireChild<ImageView>(R.id.iv_back_editor)
        val ivBackPreview = requireChild<ImageView>(R.id.iv_back_preview)
        val ivBlur = requireChild<ImageView>(R.id.iv_blur)
        val ivFlipHorizontal = requireChild<ImageView>(R.id.iv_flip_horizontal)
        val ivFlipVertical = requireChild<ImageView>(R.id.iv_flip_vertical)
        requireChild<ImageView>(R.id.iv_idea)
        val ivLighting = requireChild<ImageView>(R.id.iv_lighting)
        requireChild<ImageView>(R.id.iv_origin)
        val ivOriginDisplay = requireChild<ImageView>(R.id.iv_origin_display)
        val ivRedo = requireChild<ImageView>(R.id.iv_redo)
        val ivRotateLeft = requireChild<ImageView>(R.id.iv_rotate_left)
        val ivRotateRight = requireChild<ImageView>(R.id.iv_rotate_right)
        val ivTexture = requireChild<ImageView>(R.id.iv_texture)
        val ivUndo = requireChild<ImageView>(R.id.iv_undo)
        requireChild<LinearLayout>(R.id.layout_undo_redo)
        val listRatios = requireChild<RecyclerView>(R.id.list_ratios)
        val llAdsContainer = AdsContainerBinding.bind(requireChild<View>(R.id.ll_ads_container))
        val llCrop = requireChild<LinearLayout>(R.id.ll_crop)
        val llIdea = requireChild<LinearLayout>(R.id.ll_idea)
        val llLighting = requireChild<LinearLayout>(R.id.ll_lighting)
        val llOrigin = requireChild<LinearLayout>(R.id.ll_origin)
        val llSave = requireChild<LinearLayout>(R.id.ll_save)
        val llTexture = requireChild<LinearLayout>(R.id.ll_texture)
        val photoView = requireChild<PhotoView>(R.id.photo_view)
        val rcvColor = requireChild<RecyclerView>(R.id.rcv_color)
        val rcvTexture = requireChild<RecyclerView>(R.id.rcv_texture)
        val rlAdjust = requireChild<RelativeLayout>(R.id.rl_adjust)
        requireChild<RelativeLayout>(R.id.rl_bottom_bar)
        requireChild<RelativeLayout>(R.id.rl_bottom_bar_crop)
        requireChild<ConstraintLayout>(R.id.rl_nav)
        requireChild<ConstraintLayout>(R.id.rl_nav_crop)
        requireChild<ConstraintLayout>(R.id.rl_nav_preview)
        requireChild<RelativeLayout>(R.id.rl_space)
        requireChild<RelativeLayout>(R.id.rl_sub_bottom_bar)
        val sldIntensity = requireChild<ScrollingIntensityView>(R.id.sld_intensity)
        val surfaceView = requireChild<GLSurfaceView>(R.id.surface_view)
        val tvBackCrop = requireChild<TextView>(R.id.tv_back_crop)
        val tvBackEditor = requireChild<TextView>(R.id.tv_back_editor)
        val tvBackPreview = requireChild<TextView>(R.id.tv_back_preview)
        val tvCropSave = requireChild<TextView>(R.id.tv_crop_save)
        val tvDone = requireChild<TextView>(R.id.tv_done)
        requireChild<TextView>(R.id.tv_idea)
        requireChild<TextView>(R.id.tv_lighting)
        requireChild<TextView>(R.id.tv_origin)
        requireChild<TextView>(R.id.tv_preview)
        requireChild<TextView>(R.id.tv_texture)

        // The argument order must match the ActivityEditBinding constructor parameter for
        // parameter, since several arguments share a type.
        binding = ActivityEditBinding(
            root, clCrop, clPreview, cropImageView, flMask, ivBackCrop, ivBackEditor,
            ivBackPreview, ivBlur, ivFlipHorizontal, ivFlipVertical, ivLighting, ivOriginDisplay,
            ivRedo, ivRotateLeft, ivRotateRight, ivTexture, ivUndo, listRatios, llAdsContainer,
            llCrop, llIdea, llLighting, llOrigin, llSave, llTexture, photoView, rcvColor,
            rcvTexture, rlAdjust, sldIntensity, surfaceView, tvBackCrop, tvBackEditor,
            tvBackPreview, tvCropSave, tvDone
        )
        // Content and binding are set before super.onCreate, so any override the base class may
        // call from there, such as getAdSize, already finds binding assigned.
        setContentView(root)
        super.onCreate(savedInstanceState)
        val available = NativeLib.isAvailable(ApplicationDelegate.instance)
        if (!available) {
            // finish called from onCreate skips onStart and onResume, so the lateinit fields left
            // unassigned after this return are not read by onResume.
            finish()
            return
        }

        prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        prefEditor = prefs.edit()

        val options = ImageCache.CacheOptions(this)
        options.diskEnabled = true
        // mkdirs result is not checked; the canWrite test below decides whether disk caching goes
        // ahead.
        options.directory = File("$cacheDir/thumbnail-mCache")
        options.directory!!.mkdirs()
        bitmapCache = ImageCache(this)
        val memoryCache = MemoryCache()
        bitmapCache.memoryCache = memoryCache
        bitmapCache.recyclePolicy = memoryCache.recyclePolicy

        // diskEnabled was set to true just above, so in practice only the writability of the
        // directory decides whether the load task is started.
        var diskReady = options.diskEnabled
        if (diskReady) {
            val location = options.directory
            if (location == null) {
                Log.i("BitmapCache", "Disk Cache has been enabled, but no location given. Please call setDiskCacheLocation(...)")
                diskReady = false
            } else if (!location.canWrite()) {
                Log.i("BitmapCache", "Disk Cache Location is not write-able, disabling disk caching.")
                diskReady = false
            }
        }
        if (diskReady) {
            // With caching disabled no load task runs, and onResult writes to disk only if
            // bitmapCache has a diskCache.
            CacheLoadTask(options, bitmapCache).execute()
        }

        val renderThread = RenderingThread(this)
        // Render results from this thread come back through onResult and onError on this activity.
        renderThread.listener = this

        // These three detectors are fed by EditorTouchListener for taps and drags, pinches, and
        // two-finger rotation.
        gestureDetector = GestureDetector(this, TapGestureListener())
        scaleDetector = ScaleGestureDetector(this, ScaleGestureListener())
        multiTouchHandler = MultiTouchHandler(this, RotationGestureListener())

        filterAssets = Assets.getAssets()

        renderer = FilterRenderer(this)
        renderer.surfaceScale = 1.0f
        renderer.boundsListener = this
        // Receives a new list holding the asset textures, so changes to that list do not change
        // the asset list.
        renderer.pendingTextures = ArrayList(filterAssets.textures)

        filterPointViews = ArrayList()
        // Three views, matching the three points added to filterState below; updatePointButtons
        // indexes these views by point index, so there must be at least as many views as points.
        for (i in 0..2) {
            val pointView = FilterPointView(this)
            pointView.setLayoutParams(RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT))
            pointView.setTag(i)
            pointView.setOnPointMovementListener(this)
            binding.flMask.addView(pointView)
            filterPointViews.add(pointView)
        }

        // OpenGL ES 2 context, and a render mode of WHEN_DIRTY, so frames are drawn only when
        // requestRender is called after a state change.
        binding.surfaceView.setEGLContextClientVersion(2)
        binding.surfaceView.setEGLConfigChooser(FilterEglConfigChooser())
        binding.surfaceView.setRenderer(renderer)
        binding.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)
        binding.surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888)
        binding.surfaceView.setOnTouchListener(EditorTouchListener())

        binding.rcvColor.setHasFixedSize(false)
        val colorLayoutManager = LinearLayoutManager(this)
        colorLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rcvColor.layoutManager = colorLayoutManager
        binding.rcvColor.adapter = ColorAdapter()
        // Starts far from position 0 so that the strip can be scrolled in both directions from the
        // start.
        binding.rcvColor.scrollToPosition(Int.MAX_VALUE / 2)

        // Holds the hue computed by the last scroll event, kept in an array so the listener object
        // can write to it.
        val mHue = floatArrayOf(0.2f)
        binding.rcvColor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Moves the stored hue from [-1, 1) to [0, 2) so the scroll fraction can be added
                // and wrapped with a single modulo.
                val hueBase = filterState.hueShift + 1
                val direction: Float
                val dimension: Int
                // Portrait reads the horizontal scroll and the view width; any other orientation
                // reads the vertical scroll and the height.
                if (resources.configuration.orientation
                    == Configuration.ORIENTATION_PORTRAIT
                ) {
                    direction = dx.toFloat()
                    dimension = recyclerView.width
                } else {
                    direction = dy.toFloat()
                    dimension = recyclerView.height
                }

                // Increase or decrease the hue of all points, wrapping into [-1, 1)
                val shifted = direction / dimension + hueBase
                // Example: hueShift 0.9 gives base 1.9; a scroll of a fifth of the width gives
                // 2.1, and 2.1 % 2 − 1 = −0.9. From hueShift −1 a scroll of −0.3 gives −0.3, then
                // +2 = 1.7 and 1.7 − 1 = 0.7.
                val delta = (if (shifted < 0f) shifted + 2f else shifted) % 2 - 1
                mHue[0] = delta
                filterState.hueShift = delta
                renderer.setFilterState(filterState)
                binding.surfaceView.requestRender()
            }
        })

        binding.rcvTexture.setHasFixedSize(false)
        val textureLayoutManager = LinearLayoutManager(this)
        textureLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rcvTexture.layoutManager = textureLayoutManager

        val textures = filterAssets.textures
        textureAdapter = TextureAdapter(this, textures, this)
        binding.rcvTexture.setAdapter(textureAdapter)

        binding.sldIntensity.onValueChangeListener = (
            object : ScrollingIntensityView.OnValueChangeListener {
                override fun onValueChanged(value: Float) {
                    // The slider works in hundredths: 40 becomes a strength of 0.4, and
                    // updatePointButtons writes strength × 100 back to it.
                    filterState.filterStrength = value / 100f
                    renderer.setFilterState(filterState)
                    binding.surfaceView.requestRender()
                }
            }
        )

        undoStack = ArrayDeque()
        redoStack = ArrayDeque()
        // Starting state of three points at multiply 1; the colour value is 0xff000000 OR'd with
        // 0xff shifted by i and multiplied by 8, for example 0x7f8 when i is 0 and 0xff0 when i is
        // 1.
        for (i in 0..2) {
            val point = FilterPoint()
            point.multiply = 1f
            point.color = 0xff000000.toInt() or ((0xff shl i) * 0x8)
            filterState.points.add(point)
        }
        renderer.setFilterState(filterState)

        // The URI is required: the non-null assertion on the next call throws if the activity was
        // started without data.
        val intentData = intent.data
        // The untouched image goes into ivOriginDisplay, which the hold-to-compare button in
        // onTouch swaps in for the GL surface.
        Glide.with(this).load(intentData).into(binding.ivOriginDisplay)
        renderer.setSourceImage(intentData!!)
        binding.surfaceView.requestRender()

        interstitialManager.requestAd(false)

        // The same listener classes are reused with different integer selectors on different
        // controls; ll_origin instead uses this activity's onTouch to compare while it is held.
        binding.llIdea.setOnClickListener(EditModeClickListener(this, 0))
        binding.llOrigin.setOnTouchListener(this)
        binding.llLighting.setOnClickListener(EditModeClickListener(this, 1))
        binding.llTexture.setOnClickListener(EditSetupClickListener(this, 1))
        binding.rlAdjust.visibility = View.VISIBLE
        binding.rcvTexture.visibility = View.GONE
        binding.ivUndo.setOnClickListener(EditHistoryClickListener(this, 1))
        binding.ivRedo.setOnClickListener(EditRedoClickListener(this, 1))
        binding.clCrop.visibility = View.GONE
        binding.clPreview.visibility = View.GONE
        binding.tvDone.setOnClickListener(EditClickListener(this, 1))
        binding.llSave.setOnClickListener(EditModeClickListener(this, 2))
        binding.llCrop.setOnClickListener(EditSetupClickListener(this, 2))
        binding.ivBackEditor.setOnClickListener(EditHistoryClickListener(this, 2))
        binding.tvBackEditor.setOnClickListener(EditRedoClickListener(this, 2))
        binding.ivBackPreview.setOnClickListener(EditSetupClickListener(this, 0))
        binding.tvBackPreview.setOnClickListener(EditHistoryClickListener(this, 0))
        binding.ivBackCrop.setOnClickListener(EditRedoClickListener(this, 0))
        binding.tvBackCrop.setOnClickListener(EditClickListener(this, 0))
    }

    fun pushUndoState(pastFilterState: FilterState) {
        // Activates the undo button and swaps in its active icon whenever something is pushed.
        undoStack.push(FilterState(pastFilterState))
        binding.ivUndo.setEnabled(true)
        val undoImage = getDrawable(R.drawable.ic_undo_active)
        binding.ivUndo.setImageDrawable(undoImage)
    }

    // When nothing has been saved yet, falls back to writing sourceBitmap; if the save throws
    // FileNotFoundException, or there is no bitmap, the path extra is null.
    fun openResultScreen(){
        if (cachedImageFile == null) {
            try {
                val bitmap = sourceBitmap
                if (bitmap != null) {
                    cachedImageFile = FileUtils.saveBitmapToCache(this, bitmap)
                }
            } catch (ignored: FileNotFoundException) {
            }
        }
        val intent = Intent(this, ActivityResult::class.java)
        intent.putExtra("display_file_path", cachedImageFile?.path)
        intent.putExtra("previous_act", "activity_edit")
        startActivity(intent)
    }

    // Replaces every point, the texture, the hue and the strength with random values from one
    // shuffle style, after pushing the current state for undo.
    fun randomizeFilter() {
        // Store the undo state
        pushUndoState(filterState)

        // Create a new random filter state
        val random = Random()
        var style: ShuffleStyle
        val introShuffleStyle: Int

        val preferences = prefs
        // Stored intro index, 0 by default; any value inside the style list picks that style, and
        // any value at or past its end gives a random style instead.
        introShuffleStyle = preferences.getInt("orderedShuffleIntro", 0)

        val gson = Gson()
        if (introShuffleStyle < filterAssets.shuffleStyles.size) {
            // A Gson round trip yields a separate copy of the asset style; the random branch uses
            // the asset object itself, without a copy.
            style = gson.fromJson(
                gson.toJson(filterAssets.shuffleStyles[introShuffleStyle]),
                ShuffleStyle::class.java
            )
        } else {
            style = filterAssets.shuffleStyles[random.nextInt(filterAssets.shuffleStyles.size)] as ShuffleStyle
        }
        var colors: List<*>? = style.colorArray
        // A style with a null or empty colour list draws from the global asset colours.
        if (colors.isNullOrEmpty()) {
            colors = filterAssets.colors
        }

        filterState.pointRadius = 1f

        // Create random filter points
        val max = filterState.points.size
        for (i in 0 until max) {
            val point = filterState.points[i]
            // Each point is cleared and gets a position in [0, 1) on both axes, so it starts
            // inside the display rect.
            point.clear()
            point.position = PointF(random.nextFloat(), random.nextFloat())

            // Select a random point settings object
            val pointSettings = gson.fromJson(
                gson.toJson(style.pointSettings[random.nextInt(style.pointSettings.size)]),
                PointSetting::class.java
            )

            point.additive = pointSettings.additiveIntensity
            point.brightness = pointSettings.brightnessIntensity
            point.saturation = pointSettings.saturationIntensity
            point.contrast = pointSettings.contrastIntensity
            point.multiply = pointSettings.multiplyIntensity
            point.difference = pointSettings.differenceIntensity

            val hex = random.nextInt(colors!!.size)
            Color.parseColor(colors[hex] as String)
            // parseColor throws IllegalArgumentException on a string it cannot read, which would
            // abort the randomize after the undo push.
            point.color = Color.parseColor(colors[random.nextInt(colors.size)] as String)
        }

        // Get the texture chance, falling back to 50
        var textureChance = style.textureChance
        if (textureChance == 0) {
            textureChance = 50
        }

        // See if a texture should be applied
        val textures = filterAssets.textures
        // nextInt(100) yields 0..99. A texture is applied when that draw is below textureChance, so
        // the chance is a percentage: the fallback 50 applies one half of the time.
        if (!textures.isNullOrEmpty() && random.nextInt(100) < textureChance) {
            val textureIndex = random.nextInt(textures.size)
            // Stored one higher because adapter position 0 stands for no texture.
            selectedTextureIndex = textureIndex + 1
            val texture = gson.fromJson(gson.toJson(textures[textureIndex]), Texture::class.java)
            filterState.textureName = texture.name
            // Strength is one of 0.7, 0.85 or 1.0; invert and outside are each 0 or 1.
            filterState.textureStrength = 0.7f + random.nextInt(3) * 0.15f
            filterState.textureInvert = random.nextInt(2).toFloat()
            filterState.textureOutside = random.nextInt(2).toFloat()

            // Make a texturematrix
            val matrix = GlUtils.identityMatrix()
            if (!texture.isDisableTextureMovement) {
                // Scale is one of 0.8, 1.0 or 1.2, and the offset is 0, 1/3 or 2/3 on both axes;
                // textures marked as fixed skip both.
                val scale = 0.8f + random.nextInt(3) * 0.2f
                Matrix.scaleM(matrix, 0, scale, scale, 0f)
                val offset = random.nextInt(3) / 3f
                Matrix.translateM(matrix, 0, offset, offset, 0f)
            }
            // rotateM takes its angle in degrees, so k × π/2 turns by 0, about 1.57, about 3.14 or
            // about 4.71 degrees.
            Matrix.rotateM(matrix, 0, (random.nextInt(4) * (Math.PI / 2)).toFloat(), 0f, 0f, 1f)
            filterState.textureTransform = matrix
        } else {
            filterState.textureName = null
            selectedTextureIndex = 0
        }

        // Reset the global hue
        filterState.hueShift = 0f

        // Set a random filter strength
        filterState.filterStrength = 0.1f + (random.nextInt(10) * 0.1f)
        if (filterState.filterStrength < 0.2) {
            filterState.filterStrength = 0.2f
        } else if (filterState.filterStrength > 0.4) {
            filterState.filterStrength = 0.4f
        }

        // Points are dimmed and animated to their new places before the render, then the texture
        // list scrolls to and highlights the pick.
        dimPointsAfterDelay()
        updatePointButtons(filterState, true)
        renderer.setFilterState(filterState)
        binding.surfaceView.requestRender()

        binding.rcvTexture.scrollToPosition(selectedTextureIndex)
        textureAdapter.notifyDataSetChanged()
    }

    // Moves each point's button to its position and syncs the slider; the slider reads the
    // activity's filterState, not the parameter.
    fun updatePointButtons(filterState: FilterState, smooth: Boolean) {
        val max = filterState.points.size
        for (i in 0 until max) {
            val pointView = filterPointViews.get(i)
            val point = filterState.points.get(i)
            positionPointButton(pointView, point, smooth)
        }
        binding.sldIntensity.updateValue(this.filterState.filterStrength * 100)
    }

    // One tap shows the points; a one-finger drag moves all points and the texture together; a
    // double tap pulls stray points back inside.
    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            showPointsTemporarily()
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The gesture detector's distance is the previous position minus the current one, so
            // the points are offset by its negation. Dragging right by 100 px on a 1000 px mask
            // gives distanceX −100, displacedX −0.1, and every point's x grows by 0.1.
            showPointsTemporarily()

            // Translate all the points
            val displacedX = distanceX / binding.flMask.width
            val displacedY = distanceY / binding.flMask.height
            for (point in filterState.points) {
                point.position.offset(-displacedX, -displacedY)
            }

            // Translate the texture
            val textureTransform = filterState.textureTransform
            // The texture is moved in surface-size units, and with the opposite sign from the
            // points, in its own coordinate space.
            val dx = distanceX / binding.surfaceView.width
            val dy = distanceY / binding.surfaceView.height
            Matrix.translateM(textureTransform, 0, dx, dy, 0f)

            updatePointButtons(filterState, false)
            renderer.setFilterState(filterState)
            binding.surfaceView.requestRender()
            return true
        }

        /**
         * Each point is scaled towards 0 until neither coordinate is above 0.95, then mirrored so
         * the same step pulls it towards 1. Example: (1.2, 0.5) scales by 0.95/1.2 to (0.95,
         * 0.396), mirrors to (0.05, 0.604), passes the check and mirrors back to (0.95, 0.396).
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Pull all points back inside the image
            for (point in filterState.points) {
                val p1 = point.position

                // Scaling both coordinates by the same factor keeps the point on its line through
                // the corner, so the other coordinate moves too.
                var largest = Math.max(p1.x, p1.y)
                if (largest > 0.95f) {
                    val scale = 0.95f / largest
                    p1.x *= scale
                    p1.y *= scale
                }
                p1.x = 1 - p1.x
                p1.y = 1 - p1.y

                largest = Math.max(p1.x, p1.y)
                if (largest > 0.95f) {
                    val scale = 0.95f / largest
                    p1.x *= scale
                    p1.y *= scale
                }
                p1.x = 1 - p1.x
                p1.y = 1 - p1.y
            }

            // Reset the point scale
            filterState.pointRadius = 1f

            // Update the renderer
            renderer.setFilterState(filterState)
            updatePointButtons(filterState, true)
            binding.surfaceView.requestRender()
            return true
        }
    }

    // A pinch scales the point positions and the point radius around the focus, and scales the
    // texture the opposite way around the same spot.
    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            showPointsTemporarily()
            val scaleFactor = detector.scaleFactor

            // The focus is normalised by the surface size to match the fractional point positions.
            // Example: a factor of 1.1 around focus 0.5 moves a point at 0.7 to (0.2 × 1.1) + 0.5
            // = 0.72.
            val focus = PointF(detector.focusX / binding.surfaceView.width, detector.focusY / binding.surfaceView.height)

            // Scale all the points around the focus
            for (point in filterState.points) {
                val p1 = point.position

                p1.x = (p1.x - focus.x) * scaleFactor + focus.x
                p1.y = (p1.y - focus.y) * scaleFactor + focus.y
            }

            // Scale the point radius
            filterState.pointRadius =
                filterState.pointRadius * scaleFactor

            // Get the scaled display rect
            val displayRect = renderer.displayRect!!

            // Scale the texture matrix
            focus.x = detector.focusX / displayRect.width()
            // Flipped vertically because texture space grows upwards, then scaled down on the long
            // side so both axes use the same unit.
            focus.y = 1 - detector.focusY / displayRect.height()

            var ratio = displayRect.width() / displayRect.height()
            if (ratio > 1.0f) {
                focus.y /= ratio
            } else {
                focus.x *= ratio
            }

            val textureTransform = GlUtils.identityMatrix()
            Matrix.translateM(
                textureTransform,
                0,
                focus.x,
                focus.y,
                0f
            )
            // The texture matrix maps screen to texture, so enlarging the image on screen means
            // scaling by 1/scaleFactor about the focus.
            Matrix.scaleM(textureTransform, 0, 1 / scaleFactor, 1 / scaleFactor, 1f)
            Matrix.translateM(
                textureTransform,
                0,
                -focus.x,
                -focus.y,
                0f
            )
            // The new step is multiplied onto the right of the stored matrix, so it applies before
            // all earlier steps.
            Matrix.multiplyMM(
                filterState.textureTransform, 0, filterState.textureTransform, 0, textureTransform, 0
            )

            updatePointButtons(filterState, false)
            renderer.setFilterState(filterState)
            binding.surfaceView.requestRender()
            return true
        }
    }

    // Feeds every event to the tap and scale detectors, then drives multiTouchHandler's rotation
    // state inline from the same event; it always returns true, so the surface keeps the whole
    // gesture.
    inner class EditorTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            var consume = gestureDetector.onTouchEvent(event)
            consume = consume or scaleDetector.onTouchEvent(event)

            // Track two-finger rotation
            val rotation = multiTouchHandler
            // Masking with 0xff drops the pointer index, leaving the bare action code, as
            // MotionEvent.ACTION_MASK does.
            val action = event.action and 0xff
            val listener = rotation.listener
            if (!rotation.gestureInProgress) {
                // A second finger going down starts tracking: old copies are recycled, a copy of
                // this event becomes prevEvent, and rotation begins only if the touch is not
                // judged sloppy.
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    val prev = rotation.prevEvent
                    if (prev != null) {
                        prev.recycle()
                        rotation.prevEvent = null
                    }
                    val curr = rotation.currEvent
                    if (curr != null) {
                        curr.recycle()
                        rotation.currEvent = null
                    }
                    rotation.gestureInProgress = false
                    rotation.sloppyGesture = false
                    rotation.prevEvent = MotionEvent.obtain(event)
                    rotation.updateState(event)
                    rotation.sloppyGesture = rotation.isSloppyGesture(event)
                    if (!rotation.sloppyGesture) {
                        listener.onRotateBegin()
                        rotation.gestureInProgress = true
                    }
                } else if (action == MotionEvent.ACTION_MOVE && rotation.sloppyGesture) {
                    rotation.sloppyGesture = rotation.isSloppyGesture(event)
                    if (!rotation.sloppyGesture) {
                        listener.onRotateBegin()
                        rotation.gestureInProgress = true
                    }
                }
            } else {
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        rotation.updateState(event)
                        // Moves where the pressure drops below 0.67 of the previous value are
                        // skipped and prevEvent is kept, so the next accepted move measures its
                        // angle from the last accepted one.
                        if (rotation.currPressure / rotation.prevPressure > 0.67f) {
                            listener.onRotate(rotation)
                            rotation.prevEvent!!.recycle()
                            rotation.prevEvent = MotionEvent.obtain(event)
                        }
                    }
                    // Lifting a finger or cancelling ends the rotation and recycles both event
                    // copies, since copies from MotionEvent.obtain must be recycled.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                        if (action == MotionEvent.ACTION_POINTER_UP) {
                            rotation.updateState(event)
                        }
                        if (!rotation.sloppyGesture) {
                            listener.onRotateEnd()
                        }
                        val prev = rotation.prevEvent
                        if (prev != null) {
                            prev.recycle()
                            rotation.prevEvent = null
                        }
                        val curr = rotation.currEvent
                        if (curr != null) {
                            curr.recycle()
                            rotation.currEvent = null
                        }
                        rotation.gestureInProgress = false
                        rotation.sloppyGesture = false
                    }
                }
            }
            return consume or true
        }
    }

    // Turns the points and the texture together around the two-finger focus by the angle between
    // the last two accepted finger vectors.
    inner class RotationGestureListener : MultiTouchHandler.RotationListener() {
        override fun onRotate(rotationGesture: MultiTouchHandler) {
            showPointsTemporarily()

            // Angle in degrees between the previous and current finger vectors. For example, a
            // vector turning from 0° to 10° gives -10.
            // Negated, so the points turned by -angle below follow the fingers on screen.
            val angle = -((Math.atan2(rotationGesture.currFingerDiffY.toDouble(), rotationGesture.currFingerDiffX.toDouble())
                    - Math.atan2(rotationGesture.prevFingerDiffY.toDouble(), rotationGesture.prevFingerDiffX.toDouble())) * 180 / Math.PI).toFloat()
            val focusX = rotationGesture.focusX
            val focusY = rotationGesture.focusY
            val focus = PointF(focusX, focusY)

            // Get the scaled display rect
            val displayRect = renderer.displayRect!!

            // Scale the texture matrix
            focus.x -= displayRect.left
            focus.y -= displayRect.top
            focus.x /= displayRect.width()
            focus.y /= displayRect.height()

            val rotation = android.graphics.Matrix()
            // The points are turned as a packed x,y array with a graphics Matrix, then written
            // back in the same order.
            rotation.postRotate(-angle, focus.x, focus.y)
            val pointArray = FloatArray(filterState.points.size * 2)
            for (i in 0 until filterState.points.size) {
                val p = filterState.points[i].position
                pointArray[i * 2] = p.x
                pointArray[i * 2 + 1] = p.y
            }
            rotation.mapPoints(pointArray)
            for (i in 0 until filterState.points.size) {
                val p = filterState.points[i].position
                p.x = pointArray[i * 2]
                p.y = pointArray[i * 2 + 1]
            }
            // As in the pinch handler, the focus is scaled down on the long side so the texture
            // turns around the same place on a non-square image; here y is not flipped.
            val ratio = displayRect.width() / displayRect.height()
            if (ratio > 1.0f) {
                focus.y /= ratio
            } else {
                focus.x *= ratio
            }
            val textureTransform = GlUtils.identityMatrix()
            Matrix.translateM(
                textureTransform, 0, focus.x, focus.y, 0f
            )
            Matrix.rotateM(textureTransform, 0, angle, 0f, 0f, 1f)
            Matrix.translateM(
                textureTransform, 0, -focus.x, -focus.y, 0f
            )
            // Right-multiplied, so this rotation applies before every earlier texture step.
            Matrix.multiplyMM(
                filterState.textureTransform,
                0,
                filterState.textureTransform,
                0,
                textureTransform,
                0
            )

            updatePointButtons(filterState, false)
            renderer.setFilterState(filterState)
            binding.surfaceView.requestRender()
        }
    }

    // Runs on an IO coroutine and expects a non-null result; it wraps the bitmap in a cache
    // drawable, puts it in the memory cache and writes a PNG to the disk cache under a per-key
    // lock.
    override fun onResult(result: RenderingThread.RenderResult?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Store the rendered result in the memory and disk caches
            val cache = bitmapCache
            val url = result!!.label
            val bitmap = result.bitmap
            var stream: OutputStream? = null
            val drawable = CachedBitmapDrawable(url, cache.resources, bitmap, cache.recyclePolicy)
            val memoryCache = cache.memoryCache
            if (memoryCache != null) {
                // refCount and releaseBitmap are changed under the drawable's own monitor so they
                // stay consistent with other users of the same drawable.
                synchronized(drawable) {
                    drawable.refCount++
                    drawable.releaseBitmap(false)
                }
                memoryCache.put(drawable.key, drawable)
            }
            if (cache.diskCache != null) {
                // On Dispatchers.IO this code is never on the main looper, so the check passes
                // here.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalStateException("This method should not be called from the main/UI thread.")
                }
                val key = DiskCache.keyFor(url)
                var lock: ReentrantLock?
                synchronized(cache.keyLocks) {
                    lock = cache.keyLocks[key]
                    if (lock == null) {
                        lock = ReentrantLock()
                        cache.keyLocks[key] = lock!!
                    }
                }
                val editLock = lock!!
                editLock.lock()
                try {
                    stream = cache.diskCache!!.edit(key).newOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                } catch (e: IOException) {
                    Log.e("BitmapCache", "Error while writing to disk cache", e)
                } finally {
                    if (stream != null) {
                        try {
                            stream!!.close()
                        } catch (e: IOException) {
                            Log.i("BitmapCache", "Failed to close OutputStream", e)
                        }
                    }
                    editLock.unlock()
                    // Each write cancels any pending flush and schedules a new one five seconds
                    // out, so a burst of writes is flushed once after it ends.
                    cache.flushFuture?.cancel(false)
                    cache.flushFuture = cache.executor.schedule(cache.flushTask, 5L, TimeUnit.SECONDS)
                }
            }
        }
    }

    override fun onError() {}

    override fun onBoundsChanged(bounds: RectF?) {
        // Posted to the UI thread because the mask's layout and the button translations may only
        // be changed there, whatever thread reports the bounds.
        runOnUiThread {
            // fl_mask lies over the display rect, the image's area that point positions are fractions of
            binding.flMask.layoutParams = FrameLayout.LayoutParams(bounds!!.width().toInt(), bounds.height().toInt())
            binding.flMask.translationX = bounds.left
            binding.flMask.translationY = bounds.top
            // Reposition the point buttons for the new bounds
            for (i in filterState.points.indices) {
                positionPointButton(filterPointViews[i], filterState.points[i], false)
            }
        }
    }

    override fun getAdSize(): AdsContainerBinding {
        return binding.llAdsContainer
    }

    override fun getScreenRoute(): ScreenRoute {
        return ScreenRoute.EDIT
    }

    override fun onPointTouched() {
        showPointsTemporarily()
    }

    // The view's tag gives the point index; tags at or past the number of points are ignored.
    override fun onPointMoved(pointView: FilterPointView?) {
        val i = pointView!!.tag as Int
        if (i >= filterState.points.size) {
            return
        }

        // Update the point
        val point = filterState.points[i]
        // Divides pixel offsets inside the mask by the display rect size to get fractions; on a
        // 600 px wide rect, x 300 becomes 0.5.
        val x = pointView.position.x / renderer.displayRect!!.width()
        val y = pointView.position.y / renderer.displayRect!!.height()
        point.position = PointF(x, y)

        // Move the point button without animation
        positionPointButton(pointView, point, false)

        // Update the renderer
        renderer.setFilterState(filterState)
        binding.surfaceView.requestRender()
    }



    // Picks a texture from the list and randomises its look the same way randomizeFilter does; a
    // null texture removes the texture, and hue and strength are reset either way.
    override fun onTextureClick(texture: Texture?, position: Int) {
        selectedTextureIndex = position
        textureAdapter.notifyDataSetChanged()
        if (texture != null) {
            val random = Random()
            filterState.textureName = texture.name
            filterState.textureStrength = 0.7f + random.nextInt(3) * 0.15f
            filterState.textureInvert = random.nextInt(2).toFloat()
            filterState.textureOutside = random.nextInt(2).toFloat()

            // Make a texture matrix
            val matrix = GlUtils.identityMatrix()
            if (!texture.isDisableTextureMovement) {
                val scale = 0.8f + random.nextInt(3) * 0.2f
                Matrix.scaleM(matrix, 0, scale, scale, 0f)
                val offset = random.nextInt(3) / 3f
                Matrix.translateM(matrix, 0, offset, offset, 0f)
            }
            Matrix.rotateM(matrix, 0, (random.nextInt(4) * (Math.PI / 2)).toFloat(), 0f, 0f, 1f)
            filterState.textureTransform = matrix
        } else {
            filterState.textureName = null
        }

        // Reset the global hue
        filterState.hueShift = 0f
        // Unlike randomizeFilter's 0.4 cap, strength is held within [0.2, 0.8] here: 0.1 becomes
        // 0.2, 0.9 becomes 0.8, and 0.5 is kept.
        if (filterState.filterStrength < 0.2) {
            filterState.filterStrength = 0.2f
        } else if (filterState.filterStrength > 0.8) {
            filterState.filterStrength = 0.8f
        }

        dimPointsAfterDelay()
        updatePointButtons(filterState, true)
        renderer.setFilterState(filterState)
        binding.surfaceView.requestRender()
    }

    // Back closes the preview first, then the crop panel, and otherwise asks through the exit
    // dialog; super is not called, so back alone never finishes the screen.
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (binding.clPreview.visibility == View.VISIBLE) {
            binding.clPreview.visibility = View.GONE
            return
        }
        if (binding.clCrop.visibility == View.VISIBLE) {
            binding.clCrop.visibility = View.GONE
            return
        }

        // By this point both panels are known to be hidden, so this test always holds.
        if (binding.clPreview.visibility == View.GONE && binding.clCrop.visibility == View.GONE) {
            val title: String = getString(R.string.dialog_exit_title)
            val message: String = getString(R.string.dialog_exit_message)
            showExitDialog(title, message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedImageFile = null
    }

    // Coming back to the screen clears the blur and any dialog left open, then shows the points
    // again 800 ms later.
    public override fun onResume() {
        super.onResume()

        binding.ivBlur.visibility = View.GONE
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
        if (watchAdDialog != null && watchAdDialog!!.isShowing) {
            watchAdDialog!!.dismiss()
        }

        Handler(Looper.getMainLooper()).postDelayed({ showPointsTemporarily() }, 800)
    }

    // Holding ll_origin shows the untouched image in place of the GL surface; INVISIBLE keeps the
    // surface's place in the layout.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v!!.id == R.id.ll_origin) {
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    binding.ivOriginDisplay.visibility = View.VISIBLE
                    binding.surfaceView.visibility = View.INVISIBLE
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    binding.ivOriginDisplay.visibility = View.INVISIBLE
                    binding.surfaceView.visibility = View.VISIBLE
                }
            }
        }
        // Returning true also for ACTION_DOWN is what makes the view receive the matching UP or
        // CANCEL that restores the surface.
        return true
    }

    // A successful crop is saved to the cache; premium users go straight to the result screen, and
    // others see the watch-ad dialog with reload false. A FileNotFoundException from the save
    // leaves the screen unchanged.
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val error = result.error
        if (error == null) {
            try {
                val bitmap = result.bitmap!!
                cachedImageFile = FileUtils.saveBitmapToCache(this, bitmap)
                if (PrefUtils.isPremium(ApplicationDelegate.appContext)) {
                    openResultScreen()
                } else {
                    val title = String.format(getString(R.string.dialog_watch_ad_title), getString(R.string.app_name))
                    val message =
                        String.format(getString(R.string.dialog_watch_ad_message), getString(R.string.app_name))
                    showWatchAdDialog(title, message, false)

                }
            } catch (e: FileNotFoundException) {
            }
        } else {
            Toast.makeText(this, "Crop failed: " + error.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Position 0 frees the crop box; any other entry is parsed from "w:h", so "16:9" fixes the
    // aspect to 16 by 9. A part that is not an integer throws NumberFormatException. The choice is
    // saved as ratio_index.
    override fun onRatioSelected(position: Int) {
        if (position == 0) {
            binding.cropImageView.setFixedAspectRatio(false)
        } else {
            val text = ratios!![position].strRatio!!
            val aspect = text.split(":")
            val x = aspect[0].toInt()
            val y = aspect[1].toInt()
            binding.cropImageView.setAspectRatio(x, y)
            binding.cropImageView.setFixedAspectRatio(true)
        }
        prefEditor.putInt("ratio_index", position).apply()
        ratioAdapter.notifyDataSetChanged()
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            Toast.makeText(this, "Image load failed: " + error.message, Toast.LENGTH_LONG).show()
        }
    }
}
