/*
 * A RelativeLayout that owns the list of PhotoViews and reacts to two events. A tap, reported
 * through onImageClick, becomes the selected view. A drag dropped on another view swaps the two
 * views' layout params and their slots in the list.
 */
package collage

import android.content.Context
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * Holds a collage's PhotoViews, each placed by its item's bounds over a cellWidth x cellHeight
 * area; scale is the output size over the on-screen size. A photo dropped on another cell swaps
 * places with that cell's photo.
 */
class PhotoLayout(context: Context, val items: List<PhotoItem>) : RelativeLayout(context),
    PhotoView.OnImageClickListener {

    var cellWidth = 0
    var cellHeight = 0
    var scale = 1f
    var views: MutableList<PhotoView>? = ArrayList()
    var selectedView: PhotoView? = null

    /**
     * Returning true for every drag event keeps this listener receiving the drag all the way to
     * the drop.
     */
    val dragListener = View.OnDragListener { target, event ->
        if (event.action == DragEvent.ACTION_DROP) {
            val source = event.localState as? PhotoView
            if (source != null && target is PhotoView && source !== target) swap(source, target)
        }
        true
    }

    override fun onImageClick(view: PhotoView) {
        selectedView = view
    }

    private fun swap(a: PhotoView, b: PhotoView) {
        val list = views ?: return
        val ia = list.indexOf(a)
        val ib = list.indexOf(b)
        val paramsA = a.layoutParams
        a.layoutParams = b.layoutParams
        b.layoutParams = paramsA
        // Positions are swapped even when a view is missing from the list; the list is reordered
        // only when both views are in it.
        if (ia >= 0 && ib >= 0) {
            list[ia] = b
            list[ib] = a
        }
        requestLayout()
    }
}
