/*
 * A draggable button that marks one light point: dragging moves it by translation, and the
 * listener hears each touch and move. Every translation change also updates position, so readers
 * of position get the centre without reading translation and size.
 */
package com.dalmenix.relight.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import android.widget.ImageButton
import com.dalmenix.relight.R

/**
 * One light point of the editor, dragged with a finger. position is the point's centre in pixels
 * within the parent, kept in step with the view's translation.
 */
@SuppressLint("AppCompatCustomView")
class FilterPointView(context: Context) : ImageButton(context) {

    interface OnPointMovementListener {
        fun onPointTouched()
        fun onPointMoved(pointView: FilterPointView?)
    }

    val position = PointF()
    private var listener: OnPointMovementListener? = null
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f

    init {
        setImageResource(R.drawable.ic_filter_point)
        setBackgroundColor(Color.TRANSPARENT)
        setPadding(0, 0, 0, 0)
    }

    fun setOnPointMovementListener(listener: OnPointMovementListener?) {
        this.listener = listener
    }

    /**
     * position.x is translation plus half the width, so translation 100 with width 40 gives 120;
     * before layout the width is 0, so position.x is the translation alone.
     */
    override fun setTranslationX(translationX: Float) {
        super.setTranslationX(translationX)
        position.x = translationX + width / 2f
    }

    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)
        position.y = translationY + height / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = translationX
                startY = translationY
                isPressed = true
                listener?.onPointTouched()
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = startX + event.rawX - downX
                translationY = startY + event.rawY - downY
                listener?.onPointTouched()
                listener?.onPointMoved(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        // Returning true for every action keeps the move and up events coming after the down.
        return true
    }
}
