/*
 * A stateless helper that builds centre-crop matrices.
 */
package collage

import android.graphics.Matrix

object MatrixHelper {
    /**
     * Centre-crop fit: scales a bitmapWidth x bitmapHeight image so it covers a viewWidth x
     * viewHeight area and centres it there.
     */
    fun computeMatrix(viewWidth: Float, viewHeight: Float, bitmapWidth: Float, bitmapHeight: Int): Matrix {
        val matrix = Matrix()
        // A zero or negative bitmap size returns the identity matrix.
        if (bitmapWidth <= 0f || bitmapHeight <= 0) return matrix
        // The larger ratio wins, so both sides are covered. For example, a 200 x 100 view and a 50
        // x 100 bitmap give scale 4, a 200 x 400 image and an offset of (0, -150).
        val scale = Math.max(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
        matrix.postScale(scale, scale)
        matrix.postTranslate((viewWidth - bitmapWidth * scale) / 2f, (viewHeight - bitmapHeight * scale) / 2f)
        return matrix
    }
}
