/*
 * A horizontal slider for a 0–100 intensity: a background image scrolls in a HorizontalScrollView
 * beneath a fixed, centred indicator, and the scroll offset is the value. updateValue turns a
 * value into a scroll offset, and IntensityScrollView.onScrollChanged turns an offset back into a
 * value and tells onValueChangeListener. Both use the same range, the content width minus this
 * view's width. onLayout sizes the spacers from the indicator's position and reapplies the stored
 * intensity, because the range is only known after layout. A GestureDetector catches double taps
 * and animates the scroll to the middle.
 */
package com.dalmenix.relight.enlight.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalmenix.relight.R
import androidx.core.view.ViewCompat

class ScrollingIntensityView(context: Context, attrs: AttributeSet?) :
        RelativeLayout(context, attrs, 0) {
    private val leftSpacer: View
    private val rightSpacer: View
    private val indicator: ImageView
    /**
     * Last value given to updateValue, kept so that onLayout can derive the offset again once
     * widths are known.
     */
    private var intensity: Float = 0.toFloat()

    var mScrollView: IntensityScrollView
    private val valueText: TextView
    private val gestureDetector: GestureDetector

    var onValueChangeListener: OnValueChangeListener? = null

    init {
        mScrollView = IntensityScrollView(context)
        mScrollView.id = R.id.intensity_scroll_view
        mScrollView.isHorizontalScrollBarEnabled = false
        addView(mScrollView)

        val linearLayout = LinearLayout(context)
        mScrollView.addView(linearLayout)

        val bg = ImageView(context)
        bg.setImageResource(R.drawable.scrolling_slider_bg)
        bg.adjustViewBounds = true
        linearLayout.addView(bg)

        // The spacers sit before and after the background so that both of its ends can scroll
        // under the indicator; onLayout sets their widths.
        leftSpacer = View(context)
        linearLayout.addView(leftSpacer, 0)

        rightSpacer = View(context)
        linearLayout.addView(rightSpacer)

        indicator = ImageView(context)
        indicator.setImageResource(R.drawable.scrolling_slider_indicator)
        val indicatorLayoutParams =
                RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        indicatorLayoutParams.addRule(ALIGN_BOTTOM, R.id.intensity_scroll_view)
        indicatorLayoutParams.addRule(CENTER_HORIZONTAL)
        indicator.layoutParams = indicatorLayoutParams
        addView(indicator)

        valueText = TextView(context)
        valueText.setTextColor(resources.getColor(R.color.cyan, resources.newTheme()))
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        if (!isInEditMode) {
        }

        val doubleTapListener = DoubleTapListener()
        gestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())
        gestureDetector.setOnDoubleTapListener(doubleTapListener)

        val textLayoutParams =
                RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        valueText.layoutParams = textLayoutParams
        valueText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        addView(valueText)
        // The widths are still zero here, so the range and the scroll are 0; only the text and the
        // stored intensity take effect until onLayout.
        updateValue(20f)
    }

    fun updateValue(value: Float) {
        intensity = value
        val intValue = intensity.toInt()
        valueText.text = intValue.toString()
        val intensityRange =
                mScrollView.getChildAt(0).width - width
        // The value is clamped to 0–100 and then scaled: with content 1500 px and view 500 px the
        // range is 1000, so intensity 20 scrolls to 200.
        val scrollAmount = intensityRange * Math.max(0f, Math.min(1f, intensity / 100))
        // When this moves the scroll view, onScrollChanged recomputes the value from the offset
        // and calls the listener, so programmatic changes are reported too.
        mScrollView.scrollX = scrollAmount.toInt()
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepts only when the detector consumes the event, as on a double tap, so drags still
        // reach the scroll view.
        return gestureDetector.onTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Example: an indicator at left 230 and 40 wide gives 240, so at scroll 0 the
            // background starts a quarter of the way into the indicator.
            val leftPadding = indicator.left + indicator.width / 4
            val leftParams = leftSpacer.layoutParams
            leftParams.width = leftPadding
            leftSpacer.layoutParams = leftParams

            val rightPadding = width - indicator.right + indicator.width / 4
            val rightParams = rightSpacer.layoutParams
            rightParams.width = rightPadding
            rightSpacer.layoutParams = rightParams
        }
        // Runs on every layout, so after the new spacer widths are laid out the offset is computed
        // against the wider content.
        val intensityRange =
                mScrollView.getChildAt(0).width - width
        val scrollAmount = intensityRange * Math.max(0f, Math.min(1f, intensity / 100))
        mScrollView.scrollX = scrollAmount.toInt()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    fun setValue(value: Float) {
        updateValue(value)
    }

    inner class IntensityScrollView(context: Context) : HorizontalScrollView(context) {

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            // Offsets below zero are ignored; a 250 px offset over a 1000 px range gives 25.
            if (l >= 0) {
                val intensityRange =
                        mScrollView.getChildAt(0).width - this@ScrollingIntensityView.width
                val value = l.toFloat() / intensityRange.toFloat() * 100
                updateValue(Math.max(0f, Math.min(100f, value)))
                onValueChangeListener?.onValueChanged(intensity)
            }
        }
    }

    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val intensityRange =
                    mScrollView.getChildAt(0).width - width
            // Each animation frame fires onScrollChanged, so the value and the listener follow the
            // animation toward 50.
            ObjectAnimator.ofInt(
                            mScrollView,
                            "scrollX",
                            mScrollView.scrollX,
                            intensityRange / 2
                    )
                    .start()
            return true
        }
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: Float)
    }
}
