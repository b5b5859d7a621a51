/*
 * Sends a tap on a gallery cell to the adapter's item listener, together with the holder's
 * absolute position. The position is read at click time, so a recycled holder reports its present
 * row. With no listener set, the tap is dropped.
 */
package app.adapter;

import android.view.View;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.GalleryViewHolder holder;

    public GalleryItemClickListener(GalleryAdapter adapter, GalleryAdapter.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GalleryAdapter.OnGalleryItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(holder.getAbsoluteAdapterPosition());
        }
    }
}
