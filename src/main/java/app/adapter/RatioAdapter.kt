/*
 * Shows the aspect-ratio choices in a RecyclerView: each row's preview box takes the ratio string
 * as its ConstraintLayout dimension ratio, shows an optional platform icon, and is highlighted
 * when its position equals the "ratio_index" integer in the package-named SharedPreferences. Prefs
 * are fetched in onCreateViewHolder, so binding relies on a holder having been created first,
 * which RecyclerView always does before binding it. Since the selection is read from prefs on each
 * bind, the highlight only moves once the preference is written and the rows are bound again.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalmenix.relight.R
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.model.AspectRatio

class RatioAdapter(
    val context: Context,
    val ratios: ArrayList<AspectRatio>,
    val listener: RatioClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the position of a tapped ratio row.
     */
    interface RatioClickListener {
        fun onRatioSelected(position: Int)
    }

    companion object {
        /**
         * The color argument is a color resource id, resolved through the context and applied as a
         * one-color tint list, so the tint is the same in every view state.
         */
        fun tintImage(imageView: ImageView, context: Context, color: Int) {
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
            ImageViewCompat.setImageTintList(imageView, colorStateList)
        }
    }

    /**
     * Null until onCreateViewHolder runs; the !! in onBindViewHolder depends on that order.
     */
    var prefs: SharedPreferences? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ratioViewHolder = holder as RatioViewHolder
        // Defaults to 0 when the key is absent, so the first ratio is highlighted.
        val selectedRatioIndex = prefs!!.getInt("ratio_index", 0)
        val ratioName = ratios[position].name
        ratioViewHolder.label.text = ratioName
        val params = ratioViewHolder.preview.layoutParams as ConstraintLayout.LayoutParams
        // strRatio goes straight into dimensionRatio, so it must be in a form ConstraintLayout
        // accepts, such as "16:9"; reassigning the params makes the preview lay out again.
        params.dimensionRatio = ratios[position].strRatio
        ratioViewHolder.preview.layoutParams = params
        val iconName = ratios[position].icon
        // Clearing on null matters because holders are recycled and would otherwise keep an
        // earlier row's icon; only the four names below map to drawables.
        if (iconName == null) {
            ratioViewHolder.icon.setImageDrawable(null)
        } else if (iconName == "instagram") {
            val iconRes = context.resources.getDrawable(R.drawable.ic_instagram, context.theme)
            ratioViewHolder.icon.setImageDrawable(iconRes)
        } else if (iconName == "facebook") {
            val iconRes = context.resources.getDrawable(R.drawable.ic_facebook, context.theme)
            ratioViewHolder.icon.setImageDrawable(iconRes)
        } else if (iconName == "twitter") {
            val iconRes = context.resources.getDrawable(R.drawable.ic_twitter, context.theme)
            ratioViewHolder.icon.setImageDrawable(iconRes)
        } else if (iconName == "pinterest") {
            val iconRes = context.resources.getDrawable(R.drawable.ic_pinterest, context.theme)
            ratioViewHolder.icon.setImageDrawable(iconRes)
        }
        // A fresh listener is attached on every bind so it carries this row's current position.
        ratioViewHolder.container.setOnClickListener(ItemClickListener(this, position))

        // Both branches set text color, icon tint and background, so a recycled view never keeps
        // an earlier highlight.
        if (selectedRatioIndex == position) {
            ratioViewHolder.label.setTextColor(context.resources.getColor(R.color.cyan, context.theme))
            tintImage(ratioViewHolder.icon, context, R.color.cyan)
            ratioViewHolder.preview.background = context.resources.getDrawable(R.drawable.bkg_ratio_active, context.theme)
        } else {
            ratioViewHolder.label.setTextColor(Color.WHITE)
            tintImage(ratioViewHolder.icon, context, R.color.white)
            ratioViewHolder.preview.background = context.resources.getDrawable(R.drawable.bkg_ratio, context.theme)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_ratio, parent, false)
        // Fetched on each holder creation, always the same private file named after the app's
        // package.
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        prefs!!.edit()
        return RatioViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return ratios.size
    }

    /**
     * Looks up the four child views once per inflated item_ratio layout so binding needs no
     * further findViewById.
     */
    class RatioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.ll_container)
        val preview: RelativeLayout = itemView.findViewById(R.id.rl_preview)
        val label: TextView = itemView.findViewById(R.id.tv_name)
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
    }
}
