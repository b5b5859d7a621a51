/*
 * Lists textures in a RecyclerView with one extra leading "None" entry, so adapter position p maps
 * to dataSet[p - 1]. Each bind decodes a PNG thumbnail from the assets "textures" folder and
 * attaches a click listener: ClickActionListener with code 5 for the None row,
 * TextureItemClickListener with the texture and position for the rest. The highlighted row is read
 * from the listener after casting it to ActivityEdit, so the listener passed in must be that
 * activity.
 */
package app.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalmenix.relight.R
import com.dalmenix.relight.activity.ActivityEdit
import com.dalmenix.relight.enlight.model.Texture
import com.dalmenix.relight.view.BezelImageView
import app.ui.handler.ClickActionListener
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream

class TextureAdapter(
    context: Context?,
    val dataSet: List<*>,
    @JvmField
    val listener: TextureClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null context throws here at construction rather than later during binding.
     */
    val context: Context = context!!

    interface TextureClickListener {
        fun onTextureClick(texture: Texture?, position: Int)
    }

    class TextureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: BezelImageView = view.findViewById<View>(R.id.texture_image) as BezelImageView
        val name: TextView = view.findViewById<View>(R.id.texture_name) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_texture, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = this.context
        val listener = this.listener
        val holder = viewHolder as TextureViewHolder

        val onClickListener: View.OnClickListener
        if (position == 0) {
            val input: InputStream?
            try {
                // If the asset can't be opened, the exception is printed and the image view is
                // left as it was.
                input = context.assets.open("textures/none.png")
                val texture = BitmapFactory.decodeStream(input)
                input.close()
                holder.image.setImageBitmap(texture)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            holder.name.text = "None"
            onClickListener = ClickActionListener(5, this)
        } else {
            val codec = Gson()
            // Serializing the element and parsing it back turns any element whose JSON fields
            // match Texture's into a Texture; the shift by one skips the None row, so position 3
            // reads dataSet[2].
            val texture = codec.fromJson(codec.toJson(dataSet[position - 1]), Texture::class.java)
            val input: InputStream?
            val filepath = String.format("textures/%s.png", (texture as Texture).name)
            try {
                input = context.assets.open(filepath)
                val bitmap = BitmapFactory.decodeStream(input)
                input.close()
                holder.image.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            holder.name.text = texture.name
            onClickListener = TextureItemClickListener(this, texture, position)
        }
        holder.itemView.setOnClickListener(onClickListener)

        // Positions count the None row, so a selectedTextureIndex of 0 highlights None and 1
        // highlights the first texture.
        if (position == (listener as ActivityEdit).selectedTextureIndex) {
            holder.image.isActivated = true
            holder.name.setTextColor(context.resources.getColor(R.color.cyan, context.resources.newTheme()))
        } else {
            holder.image.isActivated = false
            holder.name.setTextColor(context.resources.getColor(R.color.white, context.resources.newTheme()))
        }
    }

    /**
     * The +1 is the None row, so an empty dataSet still shows one item.
     */
    override fun getItemCount() = dataSet.size + 1
}
