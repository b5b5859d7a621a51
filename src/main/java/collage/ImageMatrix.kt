/*
 * Keeps two matrices in step. Each post call always changes imageMatrix, and changes scaleMatrix
 * as well only while locked, with offsets and pivots multiplied by scale. Until setMatrices is
 * called both matrices are null and every call does nothing.
 */
package collage

import android.graphics.Matrix

/**
 * A photo's placement: the on-screen matrix and the output matrix, which places the same photo in
 * an area scale times larger. While locked, every move, zoom or turn of the on-screen matrix is
 * repeated on the output matrix, so the saved picture matches what is shown.
 */
class ImageMatrix {
    var imageMatrix: Matrix? = null
    var scaleMatrix: Matrix? = null
    var scale = 1f
    var locked = false

    fun setMatrices(imageMatrix: Matrix, scaleMatrix: Matrix) {
        this.imageMatrix = imageMatrix
        this.scaleMatrix = scaleMatrix
    }

    fun postTranslate(dx: Float, dy: Float) {
        imageMatrix?.postTranslate(dx, dy)
        // Only positions are scaled. With scale 2, a move of (10, 5) shifts the output by (20,
        // 10), while zoom factors and angles pass through unchanged.
        if (locked) scaleMatrix?.postTranslate(dx * scale, dy * scale)
    }

    fun postScale(factor: Float, px: Float, py: Float) {
        imageMatrix?.postScale(factor, factor, px, py)
        if (locked) scaleMatrix?.postScale(factor, factor, px * scale, py * scale)
    }

    fun postRotate(degrees: Float, px: Float, py: Float) {
        imageMatrix?.postRotate(degrees, px, py)
        if (locked) scaleMatrix?.postRotate(degrees, px * scale, py * scale)
    }
}
