/*
 * Lets the user put one photo into the window of a Christmas card cover and then send the finished
 * card on to a preview. onCreate reads the cover and window geometry from the intent's
 * ChristmasCard, shows a shimmer and starts a Glide load of the cover. setLoading(false) and
 * onResume both call layoutEditor. layoutEditor fits the cover into the editor area, maps the
 * window into screen pixels, fills it with a PhotoLayout and places the import button over it. The
 * photo path travels through the shared preferences key "activity_edit_christmas_card": onResume
 * reads it into a single full-frame PhotoItem, and onDestroy empties it unless the activity is
 * only being recreated. openPreview needs cardBitmap to be set before it runs.
 */
package com.dalmenix.relight.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalmenix.relight.R
import com.dalmenix.relight.data.model.ChristmasCard
import com.dalmenix.relight.databinding.ActivityEditChristmasCardBinding
import com.dalmenix.relight.databinding.AdsContainerBinding
import app.model.ScreenRoute
import app.util.AdUtils
import dialogs.DialogFactory
import util.ImageSaver
import util.ScreenUtils
import com.dalmenix.relight.util.ShimmerUtils
import app.ads.CallbackDismissListener
import app.ads.DefaultDismissListener
import app.review.ChristmasRewardedAdAction
import app.ads.InterstitialManager
import javax.inject.Inject
import app.review.HiltEditCardActivity
import app.review.XmasImageLoadListener
import app.ui.handler.ClickActionListener
import app.ui.handler.ClickListener
import collage.PhotoLayout
import collage.PhotoView
import collage.PhotoItem
import collage.LayoutModel
import collage.ImageMatrix
import collage.ImageSizeConfig
import collage.MatrixHelper
import java.io.File

class EditChristmasCardActivity : HiltEditCardActivity() {

    /**
     * Gap between cells, given to every PhotoView as its space; starts at 0 and is replaced from
     * the saved bundle in onCreate when one exists.
     */
    private var space = 0f
    /**
     * Pixels added to the window's width and height so the photo reaches past the window's edges;
     * half of it (20) comes off the top and left margins so the growth stays centred.
     */
    private val extraSize = 40
    /**
     * Corner rounding given to every PhotoView; also replaced from the saved bundle on recreation.
     */
    private var cornerRadius = 0.1f
    /**
     * Size of rlMargin in screen pixels, the scaled window plus extraSize; computed by
     * layoutEditor.
     */
    private var cardWidth = 0
    private var cardHeight = 0
    /**
     * Cover height divided by cover width, set in onCreate; stays 1 until then.
     */
    private var aspectRatio = 1f
    /**
     * Inset in pixels between rlMargin and the PhotoLayout on every side, so the cells measure
     * cardWidth - 20 by cardHeight - 20.
     */
    private val marginPx = 10
    /**
     * Output scale for the layout and every PhotoView: the scale matrix is computed for a cell 4
     * times its on-screen size.
     */
    private val scaleLimit = 4f


    /**
     * Built by hand in onCreate from the inflated layout.
     */
    lateinit var binding: ActivityEditChristmasCardBinding

    @Inject
    lateinit var interstitialManager: InterstitialManager
    @JvmField
    var cardBitmap: Bitmap? = null
    /**
     * File written by openPreview; its path is handed to the preview screen.
     */
    private var exportFile: File? = null
    /**
     * Cover and window geometry in the card's own units, copied from the ChristmasCard in
     * onCreate; layoutEditor turns each into pixels by multiplying by the displayed width over
     * coverWidth.
     */
    private var coverWidth = 0f
    private var coverHeight = 0f
    private var holeWidth = 0f
    private var holeHeight = 0f
    private var holeCenterTop = 0f
    private var holeCenterLeft = 0f
    /**
     * Rotation in degrees applied to rlMargin so the photo follows a tilted window.
     */
    private var holeTilt = 0f

    /**
     * Bundle from a recreated activity, kept until layoutEditor has copied its per-photo values
     * onto the new PhotoViews, then set to null.
     */
    private var savedState: Bundle? = null
    /**
     * Photo path read from the preferences in onResume; an empty string means no photo has been
     * chosen.
     */
    private var savedImagePath: String? = null
    private var photoLayout: PhotoLayout? = null
    /**
     * Built in onResume only when a path is stored; while it is null, layoutEditor places the
     * window and the import button but adds no photo.
     */
    private var layoutModel: LayoutModel? = null
    private var preferences: SharedPreferences? = null
    /**
     * Editor on the same preferences, used in onDestroy to empty the stored path.
     */
    private var prefsEditor: SharedPreferences.Editor? = null

    /**
     * Sizes and fills the editor. The cover fit, worked through: with rlEditor 1000 by 1500 and a
     * cover 800 by 1000 (aspectRatio 1.25), r is 1.5, so the cover takes the full width, is 1250
     * tall and gets a top margin of 125. With rlEditor 1000 by 1000, r is 1.0, so the cover takes
     * the full height, is 800 wide and gets a left margin of 100.
     */
    private fun layoutEditor() {
        // Not laid out yet (a recreated editor resuming with a photo): setLoading(false) lays
        // the editor out once the card image has come.
        if (binding.rlEditor.width == 0) return
        val h = binding.rlEditor.height
        val w = binding.rlEditor.width
        val r = h / w.toFloat()
        val actualWidth: Int
        val actualHeight: Int
        var actualMarginTop = 0
        var actualMarginLeft = 0
        // r above aspectRatio means the editor is relatively taller than the cover, so width is
        // the limit and the spare height is split above and below.
        if (r > aspectRatio) {
            actualWidth = w
            actualHeight = (actualWidth * aspectRatio).toInt()
            actualMarginTop = (h - actualHeight) / 2
        } else {
            actualHeight = h
            actualWidth = (actualHeight / aspectRatio).toInt()
            actualMarginLeft = (w - actualWidth) / 2
        }
        val layoutParams = RelativeLayout.LayoutParams(actualWidth, actualHeight)
        layoutParams.topMargin = actualMarginTop
        layoutParams.leftMargin = actualMarginLeft
        binding.rlContainer.layoutParams = layoutParams
        // Dropping the previous photo layout first keeps repeated calls, one per resume plus the
        // end of loading, from stacking layouts.
        binding.rlMargin.removeAllViews()

        // The window is mapped from cover units using rlContainer's measured width. Example:
        // container 400 wide, coverWidth 800 and holeWidth 300 give 150 + 40 = 190.
        cardWidth = (binding.rlContainer.width * holeWidth / coverWidth).toInt() + extraSize
        cardHeight = (binding.rlContainer.width * holeHeight / coverWidth).toInt() + extraSize
        val layoutMargin = RelativeLayout.LayoutParams(cardWidth, cardHeight)
        // The top edge is the window centre minus half its height. With holeCenterTop 500 and
        // holeHeight 200, the same 400/800 scale gives 200, less 20 for the padding, so 180.
        layoutMargin.topMargin =
            ((binding.rlContainer.width * (holeCenterTop - holeHeight / 2) / coverWidth).toInt() - extraSize / 2)
        layoutMargin.leftMargin =
            (binding.rlContainer.width * (holeCenterLeft - holeWidth / 2) / coverWidth).toInt() - extraSize / 2
        binding.rlMargin.layoutParams = layoutMargin
        // The margins above put rlMargin's centre on the window centre, and the default pivot is
        // the view's centre, so the tilt turns the area around the window centre.
        binding.rlMargin.rotation = holeTilt
        layoutModel?.let { model ->
            photoLayout = PhotoLayout(this, model.items)
            photoLayout?.let { layout ->
                val w2 = cardWidth - marginPx * 2
                val h2 = cardHeight - marginPx * 2
                val outputScale = scaleLimit
                val cCornerRadius = cornerRadius
                val cSpace = space

                // If the window is smaller than the two insets, no PhotoViews are created here;
                // the empty layout is still added to rlMargin below.
                if (w2 < 1 || h2 < 1) {
                    return@let
                }
                layout.cellWidth = w2
                layout.cellHeight = h2
                layout.scale = scaleLimit

                // views must be non-null here; clearing it means the list ends up holding exactly
                // the views created in the loop below.
                val rectViews: MutableList<PhotoView> = layout.views!!
                rectViews.clear()
                val items: List<PhotoItem> = layout.items
                // Up to four photos may get the larger cap, depending on RAM; more than four
                // always get 1024.
                val imageSize = if (items.size <= 4) {
                    val manager = layout.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val memoryInfo = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(memoryInfo)
                    // totalMem is in bytes, so dividing by 1048576 gives megabytes: 3 GB is 3072
                    // and gets 2048. A report of 0 also gets 2048.
                    val totalMem = memoryInfo.totalMem
                    // devices with at most 1 GB of RAM get the smaller image size
                    if (totalMem > 0L && totalMem / 1048576.0 <= 1024.0) 1024 else 2048
                } else {
                    1024
                }
                // The cap is stored on ImageSizeConfig itself rather than on each view.
                ImageSizeConfig.maxSize = imageSize

                for (item in items) {
                    val photoView = PhotoView(layout.context, item)
                    val bounds = item.bounds
                    // Cell rectangle from the item's fractional bounds, with left and top moved in
                    // by 2 pixels. With cellWidth 170 and bounds 0..1, l is 2 and r1 is 168.
                    val l: Int = (bounds.left * layout.cellWidth).toInt() + 2
                    val t: Int = (layout.cellHeight * bounds.top).toInt() + 2
                    var r1: Int
                    // r1 and b1 hold the cell's width and height. A cell touching the right or
                    // bottom edge (1.0) takes everything from l or t to that edge, so rounding
                    // leaves no gap. Any other cell rounds to the nearest pixel: 0.33 of 170 is
                    // 56.1, giving 56.
                    r1 = if (bounds.right == 1.0f) {
                        layout.cellWidth - l
                    } else {
                        (bounds.width() * layout.cellWidth + 0.5f).toInt()
                    }
                    var b1: Int
                    b1 = if (bounds.bottom == 1.0f) {
                        layout.cellHeight - t
                    } else {
                        (bounds.height() * layout.cellHeight + 0.5f).toInt()
                    }

                    photoView.viewWidth = r1.toFloat()
                    photoView.viewHeight = b1.toFloat()
                    photoView.outputScale = outputScale


                    photoView.space = cSpace
                    photoView.cornerRadius = cCornerRadius
                    photoView.borderStroke = 0.0f

                    // When bitmap is null, imageMatrix and scaleMatrix keep whatever the PhotoView
                    // already holds.
                    val bitmap = photoView.bitmap
                    val scaleMatrix = photoView.scaleMatrix
                    val imageMatrix = photoView.imageMatrix

                    if (bitmap != null) {
                        // The display matrix fits the bitmap to the on-screen cell; the scale
                        // matrix fits it to the cell enlarged by outputScale.
                        imageMatrix.set(
                            MatrixHelper.computeMatrix(
                                photoView.viewWidth,
                                photoView.viewHeight,
                                bitmap.width.toFloat(),
                                bitmap.height
                            )
                        )

                        scaleMatrix.set(
                            MatrixHelper.computeMatrix(
                                photoView.viewWidth * photoView.outputScale,
                                photoView.viewHeight * photoView.outputScale,
                                bitmap.width.toFloat(),
                                bitmap.height
                            )
                        )
                    }

                    // Each view gets its own locked ImageMatrix holding both matrices; the restore
                    // step below relies on matrixState being set here.
                    val mm = ImageMatrix()
                    photoView.matrixState = mm
                    mm.setMatrices(imageMatrix, scaleMatrix)
                    mm.scale = photoView.outputScale
                    mm.locked = true
                    photoView.applyStyle(
                        photoView.space,
                        photoView.cornerRadius,
                        photoView.borderStroke,
                        photoView.borderColor
                    )

                    photoView.setResizable(false)
                    photoView.setOnImageClickListener(layout)

                    // Dragging between cells is only wired when there is more than one cell;
                    // onResume's model has a single item, so it is not set there.
                    if (items.size > 1) {
                        photoView.setOnDragListener(layout.dragListener)
                    }
                    val layoutParams = RelativeLayout.LayoutParams(r1, b1)
                    layoutParams.leftMargin = l
                    layoutParams.topMargin = t

                    photoView.originalLayoutParams = layoutParams
                    photoView.setBackgroundColor(Color.GREEN)

                    // Each view is added at its own margins and also recorded in views, which the
                    // restore step walks.
                    layout.addView(photoView, layoutParams)

                    rectViews.add(photoView)
                }
            }
            // Restores once. Each view looks up its values by its item's index. A missing matrix
            // key leaves that matrix as computed above, and other missing keys take the defaults
            // shown: 1 for sizes and scale, 0 for style, white background.
            savedState?.let {
                photoLayout?.let { layout ->
                    val states = it
                    val views = layout.views
                    if (views != null) {
                        val size = views.size
                        for (i in 0..<size) {
                            val view = views[i]
                            val index = view.item.index
                            var values: FloatArray?
                            values = states.getFloatArray("mImageMatrix_$index")
                            val imageMatrix = view.imageMatrix
                            if (values != null) {
                                imageMatrix.setValues(values)
                            }
                            values = states.getFloatArray("mScaleMatrix_$index")
                            val scaleMatrix = view.scaleMatrix
                            if (values != null) {
                                scaleMatrix.setValues(values)
                            }

                            view.viewWidth = states.getFloat("mViewWidth_$index", 1f)

                            view.viewHeight = states.getFloat("mViewHeight_$index", 1f)
                            view.outputScale = states.getFloat("mOutputScale_$index", 1f)
                            view.cornerRadius = states.getFloat("mCorner_$index", 0f)
                            view.space = states.getFloat("mSpace_$index", 0f)
                            view.borderStroke = states.getFloat("mBorderStroke$index", 0f)
                            view.borderColor = (states.getInt("mBorderColor$index", 0))
                            view.bgColor = states.getInt(
                                "mBackgroundColor_$index",
                                view.context.resources.getColor(
                                    R.color.white,
                                    view.context.theme
                                )
                            )

                            // matrixState was set in this call's build loop, so the assertions
                            // hold for the views made there. The restored matrices are passed
                            // again so the state matches them.
                            view.matrixState!!.setMatrices(imageMatrix, scaleMatrix)
                            view.matrixState!!.scale = view.outputScale
                            view.applyStyle(
                                view.space,
                                view.cornerRadius,
                                view.borderStroke,
                                view.borderColor
                            )
                        }
                    }

                    // Cleared so later calls, such as the next onResume, keep freshly computed
                    // matrices.
                    this.savedState = null
                }
            }

            // The photo layout sits centred in rlMargin, marginPx in on each side, which matches
            // the w2 by h2 cell size used above.
            val layoutMargin = RelativeLayout.LayoutParams(cardWidth - marginPx * 2, cardHeight - marginPx * 2)
            layoutMargin.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutMargin.setMargins(marginPx, marginPx, marginPx, marginPx)
            binding.rlMargin.removeAllViews()
            binding.rlMargin.addView(photoLayout, layoutMargin)
        }
        if (actualWidth > 0 ) {
            val d = 50
            // 50 dp in pixels, e.g. Math.round(131.25) = 131 at density 2.625.
            val a = Math.round(d * this.resources.displayMetrics.density)
            val ivImport = binding.ivImport
            // Removing and re-adding makes the icon the last child of rlContainer, so it is drawn
            // above the card image.
            binding.rlContainer.removeView(ivImport)
            val paramIv = RelativeLayout.LayoutParams(a, a)
            // The icon is centred on the window centre, scaled by actualWidth over coverWidth.
            paramIv.topMargin = (actualWidth * holeCenterTop / coverWidth).toInt() - a / 2
            paramIv.leftMargin = (actualWidth * holeCenterLeft / coverWidth).toInt() - a / 2
            binding.ivImport.layoutParams = paramIv
            binding.rlContainer.addView(binding.ivImport)
            binding.ivImport.visibility = View.VISIBLE

            // savedImagePath must already be set by onResume. A stored path shows the change icon
            // and hides the label; an empty one shows the import icon with a label under it.
            if(savedImagePath!!.isNotEmpty()) {
                val uri = getDrawable(R.drawable.ic_xcard_change_photo)
                binding.ivImport.setImageDrawable(uri)
                binding.tvImport.visibility = View.GONE
            } else {
                val uri = getDrawable(R.drawable.ic_xcard_import_first)
                binding.ivImport.setImageDrawable(uri)

                val tvImport = binding.tvImport
                binding.rlContainer.removeView(tvImport)
                // The label spans the window's width, starts at its left edge and sits directly
                // under the icon (centre plus a/2).
                val dw = (actualWidth * holeWidth / coverWidth).toInt()
                val paramTv = RelativeLayout.LayoutParams(dw, a)
                paramTv.topMargin = (actualWidth * holeCenterTop / coverWidth).toInt() + a / 2
                paramTv.leftMargin = (actualWidth * (holeCenterLeft - holeWidth / 2) / coverWidth).toInt()
                binding.tvImport.layoutParams = paramTv
                binding.rlContainer.addView(binding.tvImport)
                binding.tvImport.visibility = View.VISIBLE
                binding.tvImport.text = "Import your photo"
                val textColor = getColor(R.color.gray)
                binding.tvImport.setTextColor(textColor)
            }
        }
    }


    /**
     * Read from the intent once, on first use; a missing extra or one of another type makes the
     * cast throw.
     */
    private val cardLazy: ChristmasCard by lazy {
        val serializable =
            intent?.getSerializableExtra("CHRISTMAS_CARD")

        serializable as ChristmasCard
    }

    companion object {
        @JvmField
        val initialSlot = 0

        @JvmStatic
        fun openPreview(activity: EditChristmasCardActivity) {
            // Needs cardBitmap to be set; the written file is kept on the activity as exportFile.
            activity.exportFile = ImageSaver.save(activity, activity.cardBitmap!!)
            val intent = Intent(activity, ActivityResult::class.java)

            intent.putExtra("display_file_path", activity.exportFile?.path)
            // Tells the result screen which screen opened it.
            intent.putExtra("previous_act", "activity_edit_christmas_card");

            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = layoutInflater.inflate(R.layout.activity_edit_christmas_card, null, false)
        // id of the child view being looked up, reported when it is missing
        var id = R.id.container_shimmer
        // Each lookup ends the run block with null at the first missing child. The elvis then
        // throws, naming id, which at that moment still holds the missing view's id.
        binding = run bind@{
            val containerShimmer = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@bind null
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_christmas_card
            val ivChristmasCard = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@bind null
            id = R.id.iv_import
            val ivImport = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@bind null
            id = R.id.layout_shimmer
            val layoutShimmer = ViewBindings.findChildViewById<View>(view, id) as ShimmerFrameLayout? ?: return@bind null
            id = R.id.ll_ads_container
            val adsContainerView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            val llAdsContainer = AdsContainerBinding.bind(adsContainerView)
            id = R.id.rl_container
            val rlContainer = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.rl_editor
            val rlEditor = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.rl_margin
            val rlMargin = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.rl_space
            // rl_space and rl_toolbar must exist, but the binding does not keep them.
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.rl_toolbar
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@bind null
            id = R.id.tv_import
            val tvImport = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.tv_save
            val tvSave = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@bind null
            id = R.id.view_shimmer
            val viewShimmer = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            ActivityEditChristmasCardBinding(
                view as ConstraintLayout, containerShimmer, ivBack, ivChristmasCard, ivImport,
                layoutShimmer, llAdsContainer, rlContainer, rlEditor, rlMargin, tvImport,
                tvSave, viewShimmer
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        // Preferences file named after the package, private to the app.
        preferences = this.getSharedPreferences(
            packageName, Context.MODE_PRIVATE
        )
        prefsEditor = preferences!!.edit()

        val pad = resources.getDimension(R.dimen.margin_16).toInt();
        val screenWidth = ScreenUtils.width(this)-(pad*2)
        // Gives the shimmer placeholder the cover's proportions at screen width less margin_16 on
        // each side. The integers multiply before dividing: coverH 1000, coverW 800 and width 1040
        // give 1300.
        val h = getCard().coverH.toInt() * screenWidth / getCard().coverW.toInt()
        val layoutParams = binding.viewShimmer.layoutParams
        layoutParams.height = h
        setLoading(true)

        // Cover URL is the relight.image.base.url system property, or the default shown when it is
        // unset, followed by the card's PNG path.
        val baseUrl =
            System.getProperty("relight.image.base.url", "https://cards.example/").plus(getCard().getPNGUrl())
        coverWidth = getCard().coverW.toFloat()
        coverHeight = getCard().coverH.toFloat()
        holeWidth = getCard().holeW.toFloat()
        holeHeight = getCard().holeH.toFloat()
        // Decimal commas become points, so "12,5" parses as 12.5.
        holeCenterTop = getCard().holeCenterTop.replace(",",".").toFloat()
        holeCenterLeft = getCard().holeCenterLeft.replace(",",".").toFloat()
        holeTilt = getCard().holeTilt.replace(",",".").toFloat()

        aspectRatio = coverHeight / coverWidth
        // The cover goes into ivChristmasCard, and XmasImageLoadListener receives this activity
        // along with the load result.
        Glide.with(this)
            .load(baseUrl)
            .listener(XmasImageLoadListener(this))
            .into(binding.ivChristmasCard)

        binding.ivBack.setOnClickListener(ClickListener(7, this))
        binding.ivImport.setOnClickListener{ loadImage() }
        binding.tvSave.setOnClickListener(ClickActionListener(4, this))


        // On recreation, spacing and corner radius come from the bundle, with 0 for a missing key;
        // the bundle waits in savedState for layoutEditor.
        savedInstanceState?.let {
            this.space = it.getFloat("mSpace")
            this.cornerRadius = it.getFloat("mCorner")
            this.savedState = it
        }
    }

    /**
     * Runs each time the activity comes back to the front, so the photo layout is rebuilt from the
     * stored path every time; with an empty path nothing is rebuilt.
     */
    override fun onResume() {
        super.onResume()
        savedImagePath = preferences!!.getString("activity_edit_christmas_card", "")

        if(savedImagePath!!.isNotEmpty()) {
            layoutModel = LayoutModel()
            val item = PhotoItem()
            item.path = savedImagePath
            // One item covers the whole window at index 0, with corners listed clockwise from
            // top-left in the same 0..1 units.
            item.bounds.set(0f, 0f, 1.0f, 1.0f)
            item.index = 0
            item.corners.add(PointF(0f, 0f))
            item.corners.add(PointF(1.0f, 0f))
            item.corners.add(PointF(1.0f, 1.0f))
            item.corners.add(PointF(0.0f, 1.0f))
            layoutModel!!.items.add(item)
            // Returns at once if rlEditor has not been laid out yet.
            layoutEditor()
        }
    }

    /**
     * Import: the picker, when photos may be read, else the permission screen first; the picker
     * hands the chosen path back in the prefs under "activity_edit_christmas_card".
     */
    private fun loadImage() {
        // From Android 13 (API 33), reading photos needs READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
        val intent = if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            Intent(this, ActivitySelectPhoto::class.java)
        } else {
            // Without the permission, the permission screen opens instead, with UI_TYPE "home".
            Intent(this, ActivityPermission::class.java).putExtra("UI_TYPE", "home")
        }
        // Either screen is told where it came from.
        intent.putExtra("previous_act", "activity_edit_christmas_card")
        startActivity(intent)
    }

    /**
     * The save gate, once cardBitmap is drawn: premium users go straight to the preview; others
     * are asked to watch a rewarded ad, whose outcomes all open the preview.
     */
    fun showWatchAdDialog() {
        // When AdUtils.canSkipAd allows it, no dialog is shown.
        if (AdUtils.canSkipAd(this)) {
            openPreview(this)
            return
        }
        val dialog = DialogFactory.WatchAdDialog(this)
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(String.format(getString(R.string.dialog_watch_ad_title), getString(R.string.app_name)))
        dialog.messageView.text = String.format(getString(R.string.dialog_watch_ad_message), getString(R.string.app_name))
        dialog.noButton.text = getString(R.string.action_no_thanks)
        // Each button is stored on the dialog together with its action, and the dialog itself is
        // the button's click listener.
        dialog.noView = dialog.noButton
        dialog.noAction = DefaultDismissListener()
        dialog.noButton.setOnClickListener(dialog)
        dialog.yesButton.text = getString(R.string.action_watch_ad)
        dialog.yesView = dialog.yesButton
        // The yes action wraps a ChristmasRewardedAdAction built on this activity in a
        // CallbackDismissListener.
        dialog.yesAction = CallbackDismissListener(ChristmasRewardedAdAction(this))
        dialog.yesButton.setOnClickListener(dialog)
        dialog.show()
    }

    /**
     * Hands the base class the ad container from this layout.
     */
    override fun getAdSize(): AdsContainerBinding {
        return binding.llAdsContainer
    }

    override fun getScreenRoute(): ScreenRoute {
        return ScreenRoute.CHRISTMAS_EDIT
    }

    fun getCard(): ChristmasCard = cardLazy

    /**
     * Shows or hides the shimmer over the card; switching loading off also runs layoutEditor.
     */
    fun setLoading(loading: Boolean) {
        ShimmerUtils.showShimmer(
            binding.layoutShimmer,
            binding.containerShimmer,
            loading,
            true,
        )
        if(!loading) layoutEditor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored path so the next card edit starts without a photo. apply writes
        // asynchronously.
        // A configuration change keeps it for the recreated editor.
        if (!isChangingConfigurations) {
            prefsEditor!!.putString("activity_edit_christmas_card", "")
            prefsEditor!!.apply()
            savedImagePath = null
        }
    }

    /**
     * Only the default instance state is saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
