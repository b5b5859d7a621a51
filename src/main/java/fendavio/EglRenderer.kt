package fendavio

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

/**
 * An off-screen EGL setup (ES 2 context on a 1x1 pbuffer) for rendering without a view. Nothing
 * happens until initialize(), which must run on the thread that renders; release() undoes it.
 */
class EglRenderer(val sharedContext: EGLContext?, var renderer: GLSurfaceView.Renderer?) {
    var egl: EGL10? = null
    var display: EGLDisplay? = null
    var config: EGLConfig? = null
    var context: EGLContext? = null
    var pbuffer: EGLSurface? = null
    var gl: GL10? = null

    /** Creates the display, context and pbuffer once and makes them current. */
    fun initialize() {
        if (egl != null) {
            return
        }
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        egl.eglInitialize(display, IntArray(2))
        val config = FilterEglConfigChooser().chooseConfig(egl, display)
        val context = egl.eglCreateContext(
            display, config, sharedContext ?: EGL10.EGL_NO_CONTEXT,
            intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
        )
        val pbuffer = egl.eglCreatePbufferSurface(
            display, config, intArrayOf(EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE)
        )
        egl.eglMakeCurrent(display, pbuffer, pbuffer, context)
        this.egl = egl
        this.display = display
        this.config = config
        this.context = context
        this.pbuffer = pbuffer
        this.gl = context.gl as GL10
    }

    /** Destroys what initialize() made; initialize() may run again afterwards. */
    fun release() {
        val egl = this.egl ?: return
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(display, pbuffer)
        egl.eglDestroyContext(display, context)
        egl.eglTerminate(display)
        this.egl = null
        display = null
        config = null
        context = null
        pbuffer = null
        gl = null
    }

    companion object {
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
    }
}
