/*
 * Sends a long press on a gallery cell to the adapter's item listener, which gets no position, and
 * skips the call when no listener is set.
 */
package app.adapter;

import android.view.View;

public final class GalleryItemLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.GalleryViewHolder holder;

    public GalleryItemLongClickListener(GalleryAdapter adapter, GalleryAdapter.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        GalleryAdapter.OnGalleryItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            holder.getAbsoluteAdapterPosition();
            listener.onItemLongClick();
        }
        // Returning false leaves the long press unconsumed, so the view goes on handling the touch
        // as if no listener had acted.
        return false;
    }
}
