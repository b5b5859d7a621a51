/*
 * Tracks two-finger touch state for rotation. The touch handler feeds each event to updateState,
 * which copies it and measures finger vectors, focus and pressure against prevEvent. It uses
 * isSloppyGesture to reject touches near the screen edge. The listener's onRotate receives this
 * whole object and reads the public fields.
 */
package com.dalmenix.relight.view

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Two-finger rotation state for the editor's touch handler: the previous and current events, the
 * finger vectors of both, their pressure and focus, and whether the touch is too near the screen
 * edge to trust ("sloppy"). The touch handler drives it and reports to listener.
 */
class MultiTouchHandler(val context: Context, val listener: RotationListener) {

    /** Rotation callbacks; all do nothing unless overridden. */
    open class RotationListener {
        open fun onRotateBegin(): Boolean = true
        open fun onRotate(rotationGesture: MultiTouchHandler) {}
        open fun onRotateEnd() {}
    }

    var gestureInProgress = false
    var sloppyGesture = false
    var prevEvent: MotionEvent? = null
    var currEvent: MotionEvent? = null
    var prevPressure = 0f
    var currPressure = 0f
    var prevFingerDiffX = 0f
    var prevFingerDiffY = 0f
    var currFingerDiffX = 0f
    var currFingerDiffY = 0f
    var focusX = 0f
    var focusY = 0f
    private val edgeSlop = ViewConfiguration.get(context).scaledEdgeSlop.toFloat()

    /** Takes event as the current one and measures it against prevEvent. */
    fun updateState(event: MotionEvent) {
        // Only the earlier copy held in currEvent is recycled; the caller's event is copied rather
        // than kept.
        currEvent?.recycle()
        val curr = MotionEvent.obtain(event)
        currEvent = curr
        // With no previous event the current one stands in, so the prev and curr diffs come out
        // equal.
        val prev = prevEvent ?: curr
        // Diffs update only with at least two pointers, so a one-finger event leaves the last
        // two-finger values in place.
        if (prev.pointerCount >= 2) {
            prevFingerDiffX = prev.getX(1) - prev.getX(0)
            prevFingerDiffY = prev.getY(1) - prev.getY(0)
        }
        if (curr.pointerCount >= 2) {
            currFingerDiffX = curr.getX(1) - curr.getX(0)
            currFingerDiffY = curr.getY(1) - curr.getY(0)
            // Focus is the midpoint of the first two fingers: (100,200) and (300,400) give
            // (200,300).
            focusX = (curr.getX(0) + curr.getX(1)) / 2f
            focusY = (curr.getY(0) + curr.getY(1)) / 2f
        }
        currPressure = curr.getPressure(curr.actionIndex)
        prevPressure = prev.getPressure(prev.actionIndex)
    }

    /** True when either of the first two fingers is within the edge slop of the screen's edges. */
    fun isSloppyGesture(event: MotionEvent): Boolean {
        if (event.pointerCount < 2) {
            return true
        }
        val metrics = context.resources.displayMetrics
        val rightSlop = metrics.widthPixels - edgeSlop
        val bottomSlop = metrics.heightPixels - edgeSlop
        // rawX and x differ by the view's screen offset, which is added to pointer 1's view
        // coordinates to place it on screen too.
        val offsetX = event.rawX - event.x
        val offsetY = event.rawY - event.y
        val x0 = event.rawX
        val y0 = event.rawY
        val x1 = event.getX(1) + offsetX
        val y1 = event.getY(1) + offsetY
        // With edgeSlop 24 on a 1080 px wide screen, rightSlop is 1056, so a finger at rawX 1060
        // counts as sloppy.
        val sloppy0 = x0 < edgeSlop || y0 < edgeSlop || x0 > rightSlop || y0 > bottomSlop
        val sloppy1 = x1 < edgeSlop || y1 < edgeSlop || x1 > rightSlop || y1 > bottomSlop
        return sloppy0 || sloppy1
    }
}
