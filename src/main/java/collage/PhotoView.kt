/*
 * A custom View that decodes its cell's photo once, at a size capped by ImageSizeConfig, and draws
 * it through imageMatrix inside a rounded clip with an optional border. Touches become translate,
 * scale and rotate calls. These go through matrixState when one is set, so the output matrix
 * follows, and straight to imageMatrix otherwise. A press that never moves past the slop counts as
 * a tap and is reported to the listener.
 */
package collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.util.BitmapUtils
import java.io.File

/**
 * One collage cell: draws its item's photo through imageMatrix, clipped to a rounded rectangle
 * inset by space. One finger moves the photo, two fingers zoom and turn it, a tap reports the
 * cell to the click listener.
 */
class PhotoView(context: Context, val item: PhotoItem) : View(context) {

    fun interface OnImageClickListener {
        fun onImageClick(view: PhotoView)
    }

    /**
     * Decoded during construction. It is null for an empty path or an unreadable file, and then
     * only the background colour is drawn.
     */
    val bitmap: Bitmap? = decode(item.path)
    val imageMatrix = Matrix()
    val scaleMatrix = Matrix()
    var matrixState: ImageMatrix? = null
    var originalLayoutParams: RelativeLayout.LayoutParams? = null

    var viewWidth = 1f
    var viewHeight = 1f
    var outputScale = 1f
    var space = 0f
    /** Corner radius as a fraction of half the shorter side. */
    var cornerRadius = 0f
    var borderStroke = 0f
    var borderColor = Color.TRANSPARENT
    var bgColor = Color.WHITE

    private var resizable = true
    private var onImageClickListener: OnImageClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val clipPath = Path()
    private val rect = RectF()

    // touch state
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f
    private var moved = false

    fun applyStyle(space: Float, cornerRadius: Float, borderStroke: Float, borderColor: Int) {
        this.space = space
        this.cornerRadius = cornerRadius
        this.borderStroke = borderStroke
        this.borderColor = borderColor
        invalidate()
    }

    fun setResizable(resizable: Boolean) {
        this.resizable = resizable
    }

    fun setOnImageClickListener(listener: OnImageClickListener?) {
        onImageClickListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(space, space, width - space, height - space)
        // For example, cornerRadius 0.5 on a 300 x 200 rect gives 0.5 x 200 / 2 = 50, and a value
        // of 1 makes the short sides fully round.
        val radius = cornerRadius * Math.min(rect.width(), rect.height()) / 2f
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // save and restore limit the clip to the fill and the bitmap, so the border that follows
        // is drawn unclipped, centred on the clip edge.
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawColor(bgColor)
        bitmap?.let { canvas.drawBitmap(it, imageMatrix, paint) }
        canvas.restore()
        if (borderStroke > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderStroke
            paint.color = borderColor
            canvas.drawPath(clipPath, paint)
            paint.style = Paint.Style.FILL
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
            }
            // The baseline is taken only when the second finger lands, so the first two-finger
            // move applies only the change from there. moved is set here so that lifting never
            // counts as a tap.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastDistance = distance(event)
                lastAngle = angle(event)
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val d = distance(event)
                    val a = angle(event)
                    val px = (event.getX(0) + event.getX(1)) / 2f
                    val py = (event.getY(0) + event.getY(1)) / 2f
                    // The zoom factor is the ratio of finger distances, applied about their
                    // midpoint; for example, 100 px to 120 px gives 1.2. A zero distance is
                    // skipped so nothing is divided by it.
                    if (lastDistance > 0f && d > 0f) postScale(d / lastDistance, px, py)
                    // atan2 angles lie in -180..180, so crossing that boundary gives a step of
                    // nearly 360 degrees. Such a step looks the same as the small turn it stands
                    // for, e.g. 179 to -179 gives -358, which looks like +2.
                    postRotate(a - lastAngle, px, py)
                    lastDistance = d
                    lastAngle = a
                } else {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    // Below the slop, movement is measured from the down point; for example, (5,
                    // 4) sums to 9 and starts a drag. Once moved, every step is applied.
                    if (moved || Math.abs(dx) + Math.abs(dy) > 8f) {
                        moved = true
                        postTranslate(dx, dy)
                        lastX = event.x
                        lastY = event.y
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // the finger left on the screen carries on the move from where it is
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            // Only a press that never moved counts as a tap. performClick runs first for
            // accessibility, then the listener is called.
            MotionEvent.ACTION_UP -> if (!moved) {
                performClick()
                onImageClickListener?.onImageClick(this)
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun postTranslate(dx: Float, dy: Float) {
        val state = matrixState
        if (state != null) state.postTranslate(dx, dy) else imageMatrix.postTranslate(dx, dy)
    }

    private fun postScale(factor: Float, px: Float, py: Float) {
        val state = matrixState
        if (state != null) state.postScale(factor, px, py) else imageMatrix.postScale(factor, factor, px, py)
    }

    private fun postRotate(degrees: Float, px: Float, py: Float) {
        val state = matrixState
        if (state != null) state.postRotate(degrees, px, py) else imageMatrix.postRotate(degrees, px, py)
    }

    private fun distance(event: MotionEvent): Float =
        Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()

    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(Math.atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private fun decode(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val uri = Uri.fromFile(File(path))
        // The first pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapUtils.decodeBitmap(context, uri, bounds)
        var sample = 1
        // The sample size doubles until the longer side fits. For example, 6000 x 4000 with a
        // limit of 2048 gives sample 4 and roughly 1500 x 1000. A failed bounds read leaves the
        // sides non-positive, so the sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > ImageSizeConfig.maxSize) sample *= 2
        return BitmapUtils.decodeBitmap(context, uri, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
