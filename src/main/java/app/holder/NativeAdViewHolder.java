/*
 * RecyclerView holder that keeps the ad row's view binding and uses its root as the item view.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.databinding.ItemNativeAdsBinding;

/** A native-ad slot row of the card list. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final ItemNativeAdsBinding binding;

    public NativeAdViewHolder(ItemNativeAdsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
