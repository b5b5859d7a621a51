/*
 * A plain mutable data holder for one cell. bounds and corners are val, so they are changed in
 * place rather than replaced, and both start empty.
 */
package collage

import android.graphics.PointF
import android.graphics.RectF

/**
 * One cell of a collage: the photo's file path, its place in the layout and its bounds and
 * corners as fractions of the layout (0..1).
 */
class PhotoItem {
    var path: String? = null
    var index = 0
    val bounds = RectF()
    val corners: MutableList<PointF> = ArrayList()
}
