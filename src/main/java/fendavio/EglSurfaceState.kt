package fendavio

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLSurface

/** A window or pbuffer surface made by an EglRenderer, with its size (-1 once destroyed). */
class EglSurfaceState(val renderer: EglRenderer) {
    var surface: EGLSurface = EGL10.EGL_NO_SURFACE
    var width: Int = -1
    var height: Int = -1
}
