/*
 * An ImageView that outlines itself with a stroked rectangle whenever it is activated.
 */
package com.dalmenix.relight.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import com.dalmenix.relight.R

/** A thumbnail that draws a cyan bezel around itself while activated (the selected texture). */
@SuppressLint("AppCompatCustomView")
class BezelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val bezelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = context.resources.getColor(R.color.cyan, context.theme)
        // Three density-independent pixels, for example 6 px on a density 2 screen.
        strokeWidth = 3f * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isActivated) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // bounds; with a 6 px stroke the rectangle runs from 3 to width minus 3.
            val inset = bezelPaint.strokeWidth / 2f
            canvas.drawRect(inset, inset, width - inset, height - inset, bezelPaint)
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }
}
