/*
 * Backs an AdapterView of photos: a row view is inflated only when none is recycled, its image
 * sized to a fixed width and 1.2 times that height, and its holder kept in the view's tag so
 * reused rows skip the lookup. Every bind passes the item's photo URI to BitmapUtils.loadImage.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.dalmenix.relight.R
import com.dalmenix.relight.data.model.PhotoItem
import app.util.BitmapUtils

class GalleryPhotoAdapter(context: Context, objects: ArrayList<PhotoItem>, val imageWidth: Int) : ArrayAdapter<PhotoItem>(context, R.layout.item_gallery_photo, objects) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val itemLayout: Int = R.layout.item_gallery_photo
    /**
     * Truncated toward zero: a width of 300 gives 360, a width of 101 gives 121 (121.2 cut down).
     */
    val imageHeight: Int = (imageWidth * 1.2f).toInt()

    inner class ViewHolder {
        lateinit var imageView: ImageView
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val itemView: View
        if (view == null) {
            holder = ViewHolder()
            itemView = inflater.inflate(itemLayout, parent, false)
            holder.imageView = itemView.findViewById(R.id.imageView)
            // Size is set only at inflation; recycled rows keep these dimensions.
            holder.imageView.layoutParams.width = imageWidth
            holder.imageView.layoutParams.height = imageHeight
            itemView.tag = holder
        } else {
            holder = view.tag as ViewHolder
            itemView = view
        }
        // The !! throws if the list holds null at this position.
        BitmapUtils.loadImage(context, holder.imageView, getItem(position)!!.mPhotoUri)
        return itemView
    }
}
