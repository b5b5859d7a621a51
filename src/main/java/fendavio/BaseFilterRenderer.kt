/*
 * Renders one picture on a GLSurfaceView. setImageUri queues a reload, onSurfaceChanged sets the
 * viewport and reloads at once, and onDrawFrame drains the queue before drawing. loadImage
 * measures the image against the current GL viewport, stores the letterboxed displayRect, decodes
 * a subsampled bitmap with its EXIF orientation applied, uploads it as imageTexture and notifies
 * boundsListener. onDrawFrame builds an orthographic matrix from displayRect and viewport, adding
 * zoom and pan in the default mode. Under the filter's lock it then sets the shader uniforms from
 * the three control points and the optional template texture. Texture, displayRect and viewport
 * are shared by these steps, and all of them except setImageUri run on the GL thread.
 */
package fendavio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import com.google.gson.Gson
import com.dalmenix.relight.enlight.model.FilterPoint
import app.util.BitmapUtils
import java.nio.FloatBuffer
import java.util.LinkedList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Draws one image as a textured quad through the shader of FilterRenderer. onDrawFrame casts this
 * to FilterRenderer, so an instance of any other type throws ClassCastException once a texture
 * exists. Every method that touches GLES20 must run on the GL thread with the context current.
 */
open class BaseFilterRenderer(  val context: Context) : GLSurfaceView.Renderer {

    /**
     * Setting the same Uri again does nothing. A new Uri only queues loadImage, because it issues
     * GL calls and cannot run on the caller's thread. pendingTasks is guarded by its own monitor.
     */
    fun setImageUri(uri: Uri?) {
        if (imageUri != uri) {
            imageUri = uri
            val task = Runnable { loadImage() }
            // The task reads imageUri only when it runs, so two quick calls queue two loads that
            // both use the newer Uri.
            synchronized(pendingTasks) { pendingTasks.add(task) }
        }
    }

    val viewMatrix = GlUtils.identityMatrix()
    /**
     * Filled once in the init block from quadVertices and texCoords, eight floats each, which
     * makes four two-component vertices.
     */
    val vertexBuffer: FloatBuffer
    val texCoordBuffer: FloatBuffer

    /**
     * In viewport pixels, the part of the viewport the image covers when fitted without
     * distortion. It is null until a load measures a non-zero image width, and onDrawFrame reads
     * it with !! once a texture exists.
     */
    var displayRect: RectF? = null
    /**
     * setImageUri fills this on any thread, onDrawFrame drains it on the GL thread, and
     * onSurfaceChanged clears it. Every access locks the list itself.
     */
    val pendingTasks: LinkedList<Runnable> = LinkedList<Runnable>()
    /**
     * Corners in triangle-strip order (right-bottom, right-top, left-bottom, left-top), spanning
     * -1..1 on both axes. onDrawFrame draws quadVertices.size / 2 = 4 vertices.
     */
    val quadVertices: FloatArray = floatArrayOf(
        1.0f, -1.0f,
        1.0f, 1.0f,
        -1.0f, -1.0f,
        -1.0f, 1.0f
    )
    /**
     * Translation in quad units, used only when stretchToFit is false.
     */
    val panOffset: PointF = PointF()
    /**
     * When true, onDrawFrame ignores zoom and panOffset and picks its projection from scaleMode
     * alone.
     */
    open var stretchToFit: Boolean = false
    /**
     * onDrawFrame compares this only with ScaleMode.FIT, and every other value takes the FILL
     * projection.
     */
    open var scaleMode: ScaleMode = ScaleMode.FILL
    /**
     * The size from the last onSurfaceChanged that changed it. It is null before the first call,
     * which is how onSurfaceChanged recognises that call.
     */
    var viewport: Rect? = null
    /**
     * Called from loadImage on the GL thread after each load that measured a non-zero width.
     */
    var boundsListener: BoundsListener? = null
    /**
     * Holds the GL texture id of the current image. loadImage deletes the previous texture before
     * replacing it, so only one exists at a time.
     */
    var imageTexture: GlTexture? = null
    /**
     * Set only through setImageUri, and loadImage reads it whenever it runs.
     */
    var imageUri: Uri? = null
        private set
    /**
     * Source size from BitmapUtils.getImageBounds, before subsampling and EXIF rotation. It is
     * stored on every load, even one that measures zero width.
     */
    var imageBounds: Rect? = null

    private var maxTextureSize = 0

    private var maxViewportSize = 0


    /**
     * Scale applied in the default mode only; a value of 1 draws the quad at its fitted size.
     */
    private var zoom = 1f

    /**
     * Replaces the texture. The old one is deleted first, so after a failed or empty load
     * imageTexture stays null and onDrawFrame draws nothing. Needs a non-zero GL viewport, so in
     * onSurfaceChanged it must run after glViewport.
     */
    fun loadImage() {
        // A local copy, so the check and the delete see the same texture.
        val texture = imageTexture
        if (texture != null) {
            GLES20.glDeleteTextures(1, intArrayOf(texture.id), 0)
            imageTexture = null
        }
        
        // Measured before decoding. Its aspect ratio drives displayRect, while the decode below
        // reads the file's size again to pick a sample size.
        val result = BitmapUtils.getImageBounds(context, imageUri)
        imageBounds = result
        // A zero width means no image could be measured. It also rules out division by zero in the
        // aspect ratio below.
        if (result.width() != 0) {
            val context = this.context
            // Local copies, so the rest of the load works on one Uri even if setImageUri replaces
            // the field from another thread in the meantime.
            val uri = imageUri
            
            // Get the current viewport dimensions
            val viewport = IntArray(4)
            // GL_VIEWPORT yields x, y, width and height, so indices 2 and 3 are the size given to
            // the last glViewport.
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
            val reqWidth = viewport[2]
            val reqHeight = viewport[3]
            
            // Get the maximum texture size supported by the device
            val maxSize = IntArray(1).apply {
                // The largest width or height a texture may have on this device. The sample-size
                // loop keeps the decoded image's longer side within it.
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, this, 0)
            }[0]
            
            val viewportRect = RectF(0f, 0f, reqWidth.toFloat(), reqHeight.toFloat())
            // Height over width: a 1080x1920 viewport gives 1920 / 1080 = 1.778.
            val viewportAspectRatio = viewportRect.height() / viewportRect.width()
            val displayMode =  scaleMode
            // Aspect ratios in this method are height over width. onDrawFrame uses width over
            // height.
            val imageAspectRatio = imageBounds!!.height() / imageBounds!!.width().toFloat()
            val quadBounds: RectF
            if (imageAspectRatio > viewportAspectRatio) {
                val scaleFactor = imageBounds!!.height() / viewportRect.height()
                val stretchBy = if (displayMode == ScaleMode.FIT) imageAspectRatio / viewportAspectRatio else viewportAspectRatio / imageAspectRatio
                val scaleX: Float = stretchBy
                val scaleY: Float = 1.0f
                quadBounds = RectF(-scaleX, -scaleY, scaleX, scaleY)
            } else {
                val scaleFactor = imageBounds!!.width() / viewportRect.width()
                val stretchBy = if (displayMode == ScaleMode.FIT) viewportAspectRatio / imageAspectRatio else imageAspectRatio / viewportAspectRatio
                val scaleX: Float = 1.0f
                val scaleY: Float = stretchBy
                quadBounds = RectF(-scaleX, -scaleY, scaleX, scaleY)
            }

            // Calculate display rect to maintain aspect ratio
            val width = viewportRect.width()
            val height = viewportRect.height()
            
            // Calculate aspect ratios
            val viewportAspect = height / width
            
            // Calculate display dimensions that maintain aspect ratio
            val displayWidth: Float
            val displayHeight: Float
            val offsetX: Float
            val offsetY: Float
            
            // Example: a 3000x2000 image (0.667) in a 1080x1920 viewport (1.778) is width
            // constrained. That gives displayRect (0, 600, 1080, 1320), with (1920 - 720) / 2 =
            // 600 above and below.
            if (imageAspectRatio > viewportAspect) {
                // Height constrained
                displayHeight = height
                // Example: a 1000x3000 image (3.0) in a 1080x1920 viewport (1.778) gets
                // displayHeight 1920, displayWidth 1920 / 3 = 640 and offsetX (1080 - 640) / 2 =
                // 220.
                displayWidth = displayHeight / imageAspectRatio
                offsetX = (width - displayWidth) / 2f
                offsetY = 0f
            } else {
                // Width constrained
                displayWidth = width
                displayHeight = displayWidth * imageAspectRatio
                offsetX = 0f
                offsetY = (height - displayHeight) / 2f
            }
            
            // Its width over height equals the image's own ratio, which onDrawFrame uses as
            // displayAspect. The offsets centre it inside the viewport.
            displayRect = RectF(offsetX, offsetY, offsetX + displayWidth, offsetY + displayHeight)

            // displayRect has already been replaced when this throws. The listener is then not
            // notified and the old texture is already gone.
            if (maxSize <= 0 || reqWidth <= 0 || reqHeight <= 0 || uri == null) {
                Log.d("BitmapUtils", "loadOrientedConstrainedBitmapWithBackouts($context, $uri, $reqWidth, $reqHeight, $maxSize)")
                // Nothing in this renderer catches it. It propagates out of loadImage to
                // onSurfaceChanged or, for a queued load, to onDrawFrame.
                throw IllegalArgumentException("Context and Uri are required, and maxSize, reqWidth and reqHeight must be > 0")
            }

            // Read the image size without decoding the pixels
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds only outWidth and outHeight are filled. An unreadable source
            // leaves them non-positive, and the else branch below falls back to sample size 1.
            BitmapUtils.decodeBitmap(context, uri, boundsOptions)
            val sourceRect = Rect(0, 0, boundsOptions.outWidth, boundsOptions.outHeight)
            val sourceWidth = sourceRect.width()
            val sourceHeight = sourceRect.height()
            var sampleSize: Int
            if (sourceWidth > 0 && sourceHeight > 0) {
                // Images that already fit the viewport and the texture limit decode at full size.
                if (sourceHeight <= reqHeight && sourceWidth <= reqWidth && sourceHeight <= maxSize && sourceWidth <= maxSize) {
                    sampleSize = 1
                } else {
                    // Example: an 8000x6000 image with request 1080x1920 and limit 4096. At sample
                    // size 1 both halves (4000 and 3000) exceed the request, so the size doubles
                    // to 2. Then 3000 / 2 = 1500 is not above 1920 and the longest side, now 4000,
                    // fits 4096, so the decode comes out at 4000x3000.
                    val halfHeight = sourceHeight / 2
                    val halfWidth = sourceWidth / 2
                    var largestSide = max(sourceWidth, sourceHeight)
                    sampleSize = 1
                    // Halve until the image fits the requested size and the texture limit
                    while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth || largestSide > maxSize) {
                        largestSide /= 2
                        sampleSize *= 2
                    }
                }
                // Keeps the short side at least one pixel after sampling.
                if (sampleSize <= 0 || min(sourceWidth, sourceHeight) / sampleSize <= 0) {
                    // Example: a 4000x1 strip with request 1080x1920 and limit 2048 gets 2 from
                    // the loop, but 1 / 2 = 0, so it falls back to 1.
                    sampleSize = 1
                }
            } else {
                sampleSize = 1
            }

            // Load and decode the bitmap, retrying with a coarser sample size when memory runs out
            var sampleSizeToUse = if (sampleSize <= 0) 1 else sampleSize
            var decodeAttempts = 0
            var keepTrying = true
            var decodedBitmap: Bitmap? = null
            while (keepTrying) {
                try {
                    val decodeOptions = BitmapFactory.Options()
                    // inMutable is set so the decoded bitmap can be modified.
                    decodeOptions.inMutable = true
                    // Each retry decodes the whole stream again with the doubled value.
                    decodeOptions.inSampleSize = sampleSizeToUse
                    decodedBitmap = BitmapUtils.decodeBitmap(context, uri, decodeOptions)
                    // Also reached when decodeBitmap returns null, which ends the loop with
                    // nothing decoded.
                    keepTrying = false
                } catch (e: OutOfMemoryError) {
                    // At most five attempts: sample sizes s, 2s, 4s, 8s and 16s. The fifth
                    // OutOfMemoryError propagates to the GL thread.
                    if (++decodeAttempts >= 5) {
                        throw e
                    }
                    // Asks for a collection so memory from the failed attempt can be reclaimed
                    // before the retry. The runtime may ignore the request.
                    System.gc()
                    sampleSizeToUse *= 2
                }
            }

            // Apply the EXIF orientation
            if (decodedBitmap != null) {
                val orientation = BitmapUtils.getExifOrientation(context, uri)
                val matrix = Matrix()
                var orientedWidth = decodedBitmap.width
                var orientedHeight = decodedBitmap.height
                // EXIF orientations 5 to 8 are transposed, so the output's width and height swap.
                // Values 1 and anything unknown fall through the when below untransformed.
                if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
                    val swap = orientedHeight
                    orientedHeight = orientedWidth
                    orientedWidth = swap
                }
                when (orientation) {
                    2 -> {
                        matrix.preScale(-1.0f, 1.0f)
                        // Each branch replaces decodedBitmap with a new filtered copy made by
                        // createBitmap.
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    3 -> {
                        // Orientation 3 does not swap the sizes, so this pivot is the bitmap's own
                        // centre.
                        matrix.setRotate(180.0f, orientedWidth / 2.0f, orientedHeight / 2.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    4 -> {
                        matrix.preScale(1.0f, -1.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    5 -> {
                        matrix.setRotate(90.0f, orientedWidth / 2.0f, orientedHeight / 2.0f)
                        // Because preScale is concatenated on the side that reaches each point
                        // first, the pixels are mirrored vertically and then rotated by 90
                        // degrees.
                        matrix.preScale(1.0f, -1.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    6 -> {
                        matrix.setRotate(90.0f, orientedWidth / 2.0f, orientedHeight / 2.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    7 -> {
                        matrix.setRotate(270.0f, orientedWidth / 2.0f, orientedHeight / 2.0f)
                        matrix.preScale(1.0f, -1.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                    8 -> {
                        matrix.setRotate(270.0f, orientedWidth / 2.0f, orientedHeight / 2.0f)
                        decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true)
                    }
                }
            }

            // A null decode leaves no texture, but the listener below is still notified with the
            // new displayRect.
            if (decodedBitmap != null) {
                imageTexture = GlTexture(decodedBitmap)
            }

            // Read once into a local, so the check and the call use the same listener even if the
            // field changes on another thread.
            val t = boundsListener
            if (t != null) {
                // Called on the GL thread.
                t.onBoundsChanged(displayRect)
            }
        }
    }

    // GLSurfaceView.Renderer implementation
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig) {
        // The eye is at z = -1 looking at the origin with y up.
        android.opengl.Matrix.setLookAtM(
            viewMatrix, 0,
            0f, 0f, -1f,
            0f, 0f, 0f,
            0f, 1f, 0f
        )
        // onDrawFrame resets this to opaque black every frame.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
    }

    /**
     * GLSurfaceView calls this on the GL thread after the surface is created and on every size
     * change.
     */
    final override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        val currentViewport = viewport
        // The image is reloaded only on the first call or on a real size change. The sample size
        // and displayRect depend on the viewport size.
        if (currentViewport == null || width != currentViewport.width() || height != currentViewport.height()) {
            GLES20.glViewport(0, 0, width, height)
            // Mirrors the GL viewport, so later calls can compare sizes and onDrawFrame can
            // compute the screen aspect.
            viewport = Rect(0, 0, width, height)
            // This load covers any image load still queued by setImageUri.
            synchronized(pendingTasks) { pendingTasks.clear() }
            // Runs directly instead of through pendingTasks, so the texture and displayRect match
            // the new size before the next frame.
            loadImage()
        }
    }

    interface BitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap)
    }


    // BoundsListener interface
    interface BoundsListener {
        /**
         * Receives displayRect in viewport pixels.
         */
        fun onBoundsChanged(bounds: RectF?)
    }

    /**
     * Values are compared by reference. Only FIT and FILL match, and a fresh ScaleMode() equals
     * neither.
     */
    class ScaleMode {
        companion object {
            val FIT = ScaleMode()    
            val FILL = ScaleMode()   
        }
    }   

    /**
     * Kotlin runs initializers in textual order, so this block must stay below quadVertices.
     */
    init {
        // vertexBuffer is rewritten from quadVertices every frame, while texCoordBuffer keeps the
        // contents it gets here.
        vertexBuffer = GlUtils.toFloatBuffer(quadVertices)
        texCoordBuffer = GlUtils.toFloatBuffer(texCoords)
    }

    companion object {
        /**
         * Pairs entry by entry with quadVertices with y negated, and spans -1..1 like the
         * vertices. The shader's sampling must expect this.
         */
        val texCoords = floatArrayOf(
            1.0f, 1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            -1.0f, -1.0f
        )
    }

    /**
     * Each frame runs the queued loads and clears the screen. It then draws the textured quad if
     * both a texture and the filter's shader program exist.
     */
    final override fun onDrawFrame(gl: GL10?) {
        // Work queued from other threads (a new image from setImageUri) runs here, on the GL
        // thread, before the frame draws.
        synchronized(pendingTasks) {
            // Tasks run with the lock held, so setImageUri on another thread waits for them. If
            // one throws, poll has already removed it and the rest stay queued for the next frame.
            while (pendingTasks.isNotEmpty()) pendingTasks.poll()?.run()
        }
        
        // Clear the screen
        GLES20.glClearColor(
            Color.red(0) / 255f,
            Color.green(0) / 255f,
            Color.blue(0) / 255f,
            1.0f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // Blending is off while the quad draws and is re-enabled at the end of every frame.
        GLES20.glDisable(GLES20.GL_BLEND)

        if (imageTexture != null) {
            val filter = this as FilterRenderer
            // A null program skips the draw as well. The frame stays cleared and blending is still
            // re-enabled below.
            val program = filter.shaderProgram
            GLES20.glDisable(GLES20.GL_DEPTH_TEST)
            if (program != null) {
                // Use the shader program
                GLES20.glUseProgram(program.programId)
                GlUtils.checkGlError("glUseProgram")

                // Set up matrices
                val mvpMatrix = FloatArray(16)
                android.opengl.Matrix.setIdentityM(mvpMatrix, 0)

                // displayRect is non-null here: a texture exists only after loadImage has assigned
                // it.
                val displayAspect = abs(this.displayRect!!.width() / this.displayRect!!.height())
                // Width over height: a 1080x1920 viewport gives 0.5625.
                val screenAspect = abs(this.viewport!!.width().toFloat() / this.viewport!!.height())

                // In the default mode the quad keeps displayRect's shape. Example: a 1080x1080
                // displayRect (1.0) on a 1920x1080 screen (1.778) gets an x range of ±1.778, so
                // the quad spans 1920 / 1.778 = 1080 pixels across.
                if (stretchToFit) {
                    // Example: a 1080x720 displayRect (1.5) gets an x range of ±0.667, so the quad
                    // spans 1.5 viewport widths. A 720x1080 one (0.667) gets a y range of ±0.667
                    // instead. Any value other than FIT takes the FILL projection.
                    if (scaleMode == ScaleMode.FIT) {
                        // FIT mode: stretch the image to fill the view, overflowing if necessary
                        if (displayRect!!.width() > displayRect!!.height()) {
                            // Image is wider than tall, stretch horizontally
                            android.opengl.Matrix.orthoM(mvpMatrix, 0, -1.0f / displayAspect, 1.0f / displayAspect, -1.0f, 1.0f, -1.0f, 1.0f)
                        } else {
                            // Image is taller than wide, stretch vertically
                            android.opengl.Matrix.orthoM(mvpMatrix, 0, -1.0f, 1.0f, -displayAspect, displayAspect, -1.0f, 1.0f)
                        }
                    } else {
                        // FILL mode: stretch the image to fill the screen, ignoring aspect ratio
                        android.opengl.Matrix.orthoM(mvpMatrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f)
                    }
                } else {
                    // Default mode: maintain aspect ratio
                    if (screenAspect > displayAspect) {
                        // Bottom and top are passed as (1, -1), which flips y in the default mode
                        // only. The stretch modes keep y upright.
                        android.opengl.Matrix.orthoM(mvpMatrix, 0, -screenAspect / displayAspect, screenAspect / displayAspect, 1.0f, -1.0f, -1.0f, 1.0f)
                    } else {
                        // Example: displayRect 1080x720 (1.5) on a 1080x1920 screen (0.5625) gives
                        // a y range of ±2.667. The unit quad then covers 1920 / 2.667 = 720
                        // pixels, matching displayRect.
                        android.opengl.Matrix.orthoM(mvpMatrix, 0, -1.0f, 1.0f, displayAspect / screenAspect, -displayAspect / screenAspect, -1.0f, 1.0f)
                    }

                    // Apply zoom and pan only in default mode
                    android.opengl.Matrix.scaleM(mvpMatrix, 0, this.zoom, this.zoom, 1.0f)
                    // Scale is applied before translate, so each vertex becomes zoom * (v + pan).
                    // Pan is in quad units and grows with zoom.
                    android.opengl.Matrix.translateM(mvpMatrix, 0, this.panOffset.x, this.panOffset.y, 0f)
                }

                // Apply the MVP matrix
                val projectionViewTransform = program.uniformLocation("projectionViewTransform")
                // transpose must be false in OpenGL ES 2.0, and android.opengl.Matrix already
                // stores matrices column-major.
                GLES20.glUniformMatrix4fv(projectionViewTransform, 1, false, mvpMatrix, 0)

                // Bind the image texture
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                // Unit 0 holds the image, and the template texture below goes to unit 1.
                this.imageTexture?.let { texture ->
                    val imageTextureUniform = program.uniformLocation("image_texture")
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.id)
                    GLES20.glUniform1i(imageTextureUniform, 0)
                }

                // Set filter uniforms
                synchronized(filter.lock) {
                    // Only proceed with filter operations if we have exactly 3 points
                    filter.filterSettings.points?.let { points ->
                        if (points.size != 3) return@let
                        // With anything other than 3 points this block is skipped. The program
                        // keeps whatever uniform values it held before, since GL uniforms persist
                        // per program.
                        val filterStrength = program.uniformLocation("filterStrength")
                        GLES20.glUniform1f(filterStrength, filter.filterSettings.filterStrength)

                        val pointRadius = program.uniformLocation("pointRadius")
                        GLES20.glUniform1f(pointRadius, filter.filterSettings.pointRadius)

                        // Example: points at (0.1, 0.2), (0.5, 0.5) and (0.9, 0.8) flatten to 0.1,
                        // 0.2, 0.5, 0.5, 0.9, 0.8 for the three-element vec2 array.
                        val pointsFloat = FloatArray(points.size * 2)
                        points.forEachIndexed { index, filterPoint ->
                            val point = filterPoint as FilterPoint
                            pointsFloat[index * 2] = point.position.x
                            pointsFloat[index * 2 + 1] = point.position.y
                        }
                        val pointsUniform = program.uniformLocation("points")
                        GLES20.glUniform2fv(pointsUniform, 3, pointsFloat, 0)

                        val hueShiftMatrix = FloatArray(16)
                        // Starting from identity, rotateM below yields a pure rotation about the
                        // colour axis.
                        android.opengl.Matrix.setIdentityM(hueShiftMatrix, 0)

                        // Only the first point's color sets the rotation axis. It is read from a
                        // JSON copy of that point.
                        val pointColor = run {
                            val jsonCodec = Gson()
                            val filterPointStr = jsonCodec.toJson(points[0])
                            val filterPointCopy = jsonCodec.fromJson(filterPointStr, FilterPoint::class.java)
                            filterPointCopy.color
                        }
                        // rotateM normalizes its axis, so only the direction of these 0..255
                        // components matters: (255, 0, 0) and (1, 0, 0) give the same rotation.
                        var red = Color.red(pointColor).toFloat()
                        var green = Color.green(pointColor).toFloat()
                        var blue = Color.blue(pointColor).toFloat()

                        // Prevent black rotation axis
                        if (Color.red(pointColor) == Color.green(pointColor) && Color.red(pointColor) == Color.blue(pointColor)) {
                            red = 1.0f
                            green = 0.93f
                            blue = 0.83f
                        }

                        // hueShift is scaled by 3.14 and read as radians: 0.5 gives about 90
                        // degrees and 1 gives about 180.
                        val rotationAngle = Math.toDegrees(filter.filterSettings.hueShift * 3.14).toFloat()
                        // With hueShift 0 the angle is 0 and the matrix stays identity, so the
                        // point colours pass through unchanged.
                        android.opengl.Matrix.rotateM(hueShiftMatrix, 0, rotationAngle, red, green, blue)

                        val modifiedColors = FloatArray(3 * 3)
                        for (i in 0 until 3) {
                            val pointColorArray = (points[i] as FilterPoint).getColorArray()
                            // rotateM on an identity matrix leaves the translation column zero, so
                            // this w value does not change the rotated r, g, b.
                            val homogeneousPointColor = floatArrayOf(pointColorArray[0], pointColorArray[1], pointColorArray[2], 15f)
                            // copyOf gives multiplyMV a separate input, since its result array
                            // must not overlap the input vector.
                            android.opengl.Matrix.multiplyMV(homogeneousPointColor, 0, hueShiftMatrix, 0, homogeneousPointColor.copyOf(), 0)
                            modifiedColors[i * 3] = homogeneousPointColor[0]
                            modifiedColors[i * 3 + 1] = homogeneousPointColor[1]
                            modifiedColors[i * 3 + 2] = homogeneousPointColor[2]
                        }

                        val colorsUniform = program.uniformLocation("colors")
                        // Nine floats sent as three vec3 values, one rotated colour per point, in
                        // point order.
                        GLES20.glUniform3fv(colorsUniform, 3, modifiedColors, 0)

                        // Each block from here follows one pattern. It gathers one per-point value
                        // from points 0, 1 and 2 and uploads three floats as the float array
                        // uniform of that name.
                        val overlayUniform = program.uniformLocation("overlayIntensity")
                        val overlayIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            overlayIntensity[i] = (points[i] as FilterPoint).overlay
                        }
                        overlayIntensity[3] = (points[0] as FilterPoint).overlay
                        GLES20.glUniform1fv(overlayUniform, 3, overlayIntensity, 0)

                        val multiplyUniform = program.uniformLocation("multiplyIntensity")
                        val multiplyIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            multiplyIntensity[i] = (points[i] as FilterPoint).multiply
                        }
                        multiplyIntensity[3] = (points[0] as FilterPoint).multiply
                        GLES20.glUniform1fv(multiplyUniform, 3, multiplyIntensity, 0)

                        val brightnessUniform = program.uniformLocation("brightnessIntensity")
                        val brightnessIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            brightnessIntensity[i] = (points[i] as FilterPoint).brightness
                        }
                        brightnessIntensity[3] = (points[0] as FilterPoint).brightness
                        GLES20.glUniform1fv(brightnessUniform, 3, brightnessIntensity, 0)

                        val contrastUniform = program.uniformLocation("contrastIntensity")
                        val contrastIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            contrastIntensity[i] = (points[i] as FilterPoint).contrast
                        }
                        contrastIntensity[3] = (points[0] as FilterPoint).contrast
                        GLES20.glUniform1fv(contrastUniform, 3, contrastIntensity, 0)

                        val additiveUniform = program.uniformLocation("additiveIntensity")
                        val additiveIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            additiveIntensity[i] = (points[i] as FilterPoint).additive
                        }
                        additiveIntensity[3] = (points[0] as FilterPoint).additive
                        GLES20.glUniform1fv(additiveUniform, 3, additiveIntensity, 0)

                        val differenceUniform = program.uniformLocation("differenceIntensity")
                        val differenceIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            differenceIntensity[i] = (points[i] as FilterPoint).difference
                        }
                        differenceIntensity[3] = (points[0] as FilterPoint).difference
                        GLES20.glUniform1fv(differenceUniform, 3, differenceIntensity, 0)

                        val saturationUniform = program.uniformLocation("saturationIntensity")
                        val saturationIntensity = FloatArray(3 + 1)
                        for (i in 0..2) {
                            saturationIntensity[i] = (points[i] as FilterPoint).saturation
                        }
                        saturationIntensity[3] = (points[0] as FilterPoint).saturation
                        GLES20.glUniform1fv(saturationUniform, 3, saturationIntensity, 0)
                    }

                    // Handle texture if current
                    filter.currentTexture()?.let { templateTexture ->
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                        // Throws if the current template has no GL texture.
                        templateTexture.texture!!.let { textureBitmap ->
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureBitmap.id)
                            // Binds on unit 1, made active just above, while unit 0 keeps the
                            // image.
                            val noiseTexture = program.uniformLocation("noise_texture")
                            GLES20.glUniform1i(noiseTexture, 1)
                        }

                        // The three template settings are sent as floats. When no template is
                        // current, the branch below sets them to 0.
                        val textureStrength = program.uniformLocation("textureStrength")
                        GLES20.glUniform1f(textureStrength, filter.filterSettings.textureStrength)

                        val textureInvert = program.uniformLocation("textureInvert")
                        GLES20.glUniform1f(textureInvert, filter.filterSettings.textureInvert)

                        val textureOutside = program.uniformLocation("textureOutside")
                        GLES20.glUniform1f(textureOutside, filter.filterSettings.textureOutside)

                        // A fresh identity each frame, so the aspect correction and the user
                        // transform never build up across frames.
                        val textureTransform = GlUtils.identityMatrix()

                        // Example: aspect 1.5 scales texture y by 1 / 1.5 = 0.667 so the noise is
                        // not stretched.
                        val textureAspect = displayRect!!.width() / displayRect!!.height()
                        if (textureAspect > 1.0f) {
                            android.opengl.Matrix.scaleM(textureTransform, 0, 1.0f, 1.0f / textureAspect, 0.0f)
                        } else {
                            // Example: a portrait aspect of 0.667 scales texture x by 0.667
                            // instead and leaves y at 1.
                            android.opengl.Matrix.scaleM(textureTransform, 0, textureAspect, 1.0f, 0.0f)
                        }

                        // copyOf keeps the right-hand operand apart from the result array, which
                        // multiplyMM requires.
                        if (!templateTexture.isDisableTextureMovement) {
                            // The user transform is applied after the aspect correction. Templates
                            // that disable movement get only the correction.
                            android.opengl.Matrix.multiplyMM(
                                textureTransform, 0,
                                filter.filterSettings.textureTransform, 0,
                                textureTransform.copyOf(), 0
                            )
                        }

                        val textureTransformUniform = program.uniformLocation("textureTransform")
                        GLES20.glUniformMatrix4fv(textureTransformUniform, 1, false, textureTransform, 0)
                    } ?: run {
                        // Reset texture uniforms when no current texture is present
                        GLES20.glUniform1f(program.uniformLocation("textureStrength"), 0.0f)
                        GLES20.glUniform1f(program.uniformLocation("textureInvert"), 0.0f)
                        GLES20.glUniform1f(program.uniformLocation("textureOutside"), 0.0f)
                    }

                    // This must stay after the points block: outside preview it overrides the
                    // filterStrength set there.
                    if (!filter.isPreview) {
                        val filterStrength1 = program.uniformLocation("filterStrength")
                        GLES20.glUniform1f(filterStrength1, 40f)
                    }
                }

                // Prepare the vertex attribute
                val positionAttribute = program.attributes.indexOf("vertexAttribPosition")
                GLES20.glEnableVertexAttribArray(positionAttribute)
                // The buffer is refilled and rewound every frame. glVertexAttribPointer reads from
                // the buffer's current position.
                GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer.apply { put(quadVertices); rewind() })

                // Prepare the texture coordinate attribute
                val texCoordAttribute = program.attributes.indexOf("vertexAttribTexCoord0")
                GLES20.glEnableVertexAttribArray(texCoordAttribute)
                // Like vertexBuffer, this must be at position 0 when passed.
                GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)

                // Draw the quad
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, quadVertices.size / 2)

                // Clean up
                GLES20.glDisableVertexAttribArray(positionAttribute)
                GLES20.glDisableVertexAttribArray(texCoordAttribute)
            }
        }
        
        GLES20.glEnable(GLES20.GL_BLEND)
    }
}
