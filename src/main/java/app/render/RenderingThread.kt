/*
 * Runs EGL rendering on a display-priority HandlerThread and reports back through listener on the
 * thread that built this object. The init block starts that thread and creates the EglRenderer on
 * it. Message codes 1 and 5 reach handleMessage; on mainHandler, code 4 means an error and any
 * other code carries a RenderResult.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process

import fendavio.EglRenderer
import fendavio.EglSurfaceState
import fendavio.BaseFilterRenderer

import javax.microedition.khronos.egl.EGL10

class RenderingThread(val context: Context) : Handler.Callback {

    /**
     * With no Looper argument this binds to the constructing thread's looper, so listener calls
     * run there.
     */
    val mainHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                3 -> listener?.onResult(msg.obj as RenderResult)
                4 -> {
                    // Error messages carry a Throwable, never a RenderResult
                    listener?.let {
                        val error = msg.obj as Throwable
                        it.onError()
                    }
                }
                else -> listener?.onResult(msg.obj as RenderResult)
            }
        }
    }


    var renderer: EglRenderer? = null
    var filterRenderer: BaseFilterRenderer? = null
    var eglSurface: EglSurfaceState? = null

    class RenderRequest {

    }

    var renderState = 0
    inner class RenderResult {
        var label: String?  = null
        var bitmap: Bitmap? = null
    }

    interface RenderCallback {
        fun onError()
        fun onResult(result: RenderResult?)
    }

    var listener: RenderCallback? = null

    init {
        val thread = HandlerThread("RenderingThread",
            Process.THREAD_PRIORITY_DISPLAY).apply {
            start()
        }
        // Posting, not constructing inline, builds the renderer on the render thread rather than
        // the caller's.
        Handler(thread.looper,this@RenderingThread).post { renderer = EglRenderer(null,null) }
    }

    /**
     * Every message needs a RenderRequest in obj, since the cast runs before the switch; returning
     * false lets Handler fall back to its own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        val request = msg.obj as RenderRequest
        when(msg.what) {
            1 -> renderRequest()
            5 -> cleanupResources()
            else -> return false
        }
        return true
    }

    fun renderRequest() {
        val result = RenderResult()
        result.label = null
        filterRenderer!!.setImageUri(null)
        throw NullPointerException()
    }

    fun cleanupResources() {
        val eglRenderer = renderer!!
        eglRenderer.initialize()

        val frameRenderer = eglRenderer.renderer
        frameRenderer?.onDrawFrame(eglRenderer.gl)

        val surfaceState = eglSurface!!
        val surface = surfaceState.surface
        val surfaceRenderer = surfaceState.renderer
        surfaceRenderer.initialize()
        val egl = surfaceRenderer.egl!!
        egl.eglDestroySurface(surfaceRenderer.display, surface)

        // Resetting the handle and sizes to -1 marks the state as having no surface.
        surfaceState.surface = EGL10.EGL_NO_SURFACE
        surfaceState.height = -1
        surfaceState.width = -1

        renderer!!.release()

        // Quitting ends the render thread and drops any still-queued messages, so this must run on
        // that thread.
        Looper.myLooper()!!.quit()
    }
}
