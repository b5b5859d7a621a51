/*
 * Shows gallery images in a grid backed by the caller's list, loading each preview with Glide.
 * While selectionMode is on, each cell also shows a cover and a selected or unselected check icon,
 * chosen from the item's selection flag. Each holder wires its cell to GalleryItemClickListener
 * and GalleryItemLongClickListener, which read itemClickListener at tap time, so the listener can
 * be set or swapped after the adapter is built. A change to selectionMode or to an item's flag
 * only appears once the affected cells are bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.model.GridItemModel;

import com.bumptech.glide.Glide;
import com.dalmenix.relight.R;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case both click listeners ignore taps.
     */
    public OnGalleryItemClickListener itemClickListener;

    public final Context context;

    /**
     * Holds the caller's list by reference. Every element must be a GridItemModel, or binding
     * fails with ClassCastException.
     */
    public final ArrayList<GridItemModel> items;

    /**
     * When true, every cell shows the selection cover and check icon; when false, the cover is
     * hidden.
     */
    public boolean selectionMode;

    public interface OnGalleryItemClickListener {
        void onItemClick(int i);
        void onItemLongClick();
    }

    public GalleryAdapter(Fragment fragment, ArrayList<?> items,
                          Context context) {
        this.context = context;
        this.items = (ArrayList<GridItemModel>) items;  // Store as GridItemModel list
        // Makes sure the fragment's layout inflater has been created
        fragment.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        GridItemModel galleryImage = items.get(i);
        Context context1 = context;
        // The item's path is passed straight to Glide as the image source.
        String url = galleryImage.getPath();
        Glide.with(context1).load(url).into(holder.previewImage);

        if (selectionMode) {
            holder.selectedCover.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageDrawable(galleryImage.isSelected()
                    ? context.getResources().getDrawable(R.drawable.ic_selected_24dp, context.getTheme())
                    : context.getResources().getDrawable(R.drawable.ic_unselected_24dp, context.getTheme()));
        } else {
            holder.selectedCover.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;

        public final ImageView previewImage;

        public final ConstraintLayout selectedCover;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.img_check);
            checkIcon = (ImageView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.img_preview);
            previewImage = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.rl_selected_cover);
            selectedCover = (ConstraintLayout) findViewById3;

            // Listeners are attached once per holder and look up the position on each tap, so a
            // recycled holder reports its current cell.
            itemView.setOnClickListener(new GalleryItemClickListener(GalleryAdapter.this, this));
            itemView.setOnLongClickListener(new GalleryItemLongClickListener(GalleryAdapter.this, this));
        }
    }
}
