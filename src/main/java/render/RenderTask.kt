package render

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import util.ImageSize
import fendavio.FilterRenderer
import fendavio.BaseFilterRenderer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Queued on the GL thread (GLSurfaceView.queueEvent): draws the current filter once more into an
 * off-screen framebuffer of the requested size, reads it back into a bitmap and hands that to the
 * callback on the main thread. action 1 is the export render.
 */
class RenderTask(
    val renderer: FilterRenderer,
    val size: ImageSize,
    val callback: BaseFilterRenderer.BitmapCallback,
    val action: Int
) : Runnable {

    override fun run() {
        val width = size.width
        val height = size.height

        // A texture-backed framebuffer of the export size
        val framebuffer = IntArray(1)
        val texture = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffer, 0)
        GLES20.glGenTextures(1, texture, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0])
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0)

        // Draw with the image filling the whole framebuffer, then restore the screen's geometry
        val screenViewport = renderer.viewport
        val screenRect = renderer.displayRect
        renderer.viewport = Rect(0, 0, width, height)
        if (screenRect != null) {
            renderer.displayRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        }
        GLES20.glViewport(0, 0, width, height)
        renderer.onDrawFrame(null)

        val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        pixels.rewind()

        renderer.viewport = screenViewport
        renderer.displayRect = screenRect
        if (screenViewport != null) {
            GLES20.glViewport(0, 0, screenViewport.width(), screenViewport.height())
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteTextures(1, texture, 0)
        GLES20.glDeleteFramebuffers(1, framebuffer, 0)

        // GL rows run bottom to top
        val readBack = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        readBack.copyPixelsFromBuffer(pixels)
        val flip = Matrix()
        flip.preScale(1f, -1f)
        val bitmap = Bitmap.createBitmap(readBack, 0, 0, width, height, flip, false)
        if (bitmap !== readBack) {
            readBack.recycle()
        }
        Handler(Looper.getMainLooper()).post { callback.onBitmapLoaded(bitmap) }
    }
}
