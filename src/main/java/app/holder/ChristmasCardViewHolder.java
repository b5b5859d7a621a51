/*
 * RecyclerView holder for a card row, built from its view binding and keeping the row's click
 * callback and image width for binding.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.data.model.ChristmasCard;
import com.dalmenix.relight.databinding.ItemChristmasCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A card row; itemWidth is the width its image is drawn at. */
public final class ChristmasCardViewHolder extends RecyclerView.ViewHolder {
    public final ItemChristmasCardBinding binding;
    public final Function1<ChristmasCard, Unit> onItemClickListener;
    public final int itemWidth;

    public ChristmasCardViewHolder(ItemChristmasCardBinding binding, Function1<ChristmasCard, Unit> onItemClickListener, int itemWidth) {
        // The binding's root becomes itemView, the view RecyclerView recycles along with this
        // holder.
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
        this.itemWidth = itemWidth;
    }
}
