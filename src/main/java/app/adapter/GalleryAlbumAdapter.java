/*
 * Lists photo albums, showing each one's thumbnail, shortened name and photo count, and reports
 * taps through OnGalleryAlbumClickListener. onBindViewHolder wraps each album in a Ref.ObjectRef
 * and hands it to a new AlbumClickListener, which reads the adapter's listener and that album when
 * the row is tapped. The thumbnail is the first photo in the album, loaded through BitmapUtils.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.BitmapUtils;

import com.dalmenix.relight.R;
import com.dalmenix.relight.data.model.GalleryAlbum;
import com.dalmenix.relight.data.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class GalleryAlbumAdapter extends RecyclerView.Adapter {
    public final List<GalleryAlbum> albums;
    public final Context context;
    /**
     * Set once in the constructor. AlbumClickListener reads it on every tap and skips the call
     * when it is null.
     */
    public final OnGalleryAlbumClickListener albumClickListener;

    public GalleryAlbumAdapter(Context context, ArrayList arrayList,
                               OnGalleryAlbumClickListener onGalleryAlbumClickListener) {
        this.context = context;
        // Held by reference. Entries must be GalleryAlbum objects or null, and a null entry leaves
        // the row's views as they were.
        this.albums = arrayList;
        this.albumClickListener = onGalleryAlbumClickListener;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_gallery_album, viewGroup, false);
        return new AlbumViewHolder(inflate);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        // The reference gives the click listener a fixed handle to the album this row was bound
        // to.
        Ref.ObjectRef albumRef = new Ref.ObjectRef();
        Object obj = this.albums.get(i);
        albumRef.element = obj;
        if (obj != null) {
            // An empty album clears the thumbnail, so a recycled row does not keep the previous
            // album's image.
            if (((GalleryAlbum) obj).getPhotoList().size() > 0) {
                String str = ((PhotoItem) ((GalleryAlbum) albumRef.element).getPhotoList().get(0)).mPhotoUri;
                BitmapUtils.loadImage(this.context, albumViewHolder.thumbnailView, str);
            } else {
                albumViewHolder.thumbnailView.setImageBitmap(null);
            }
            String albumName = ((GalleryAlbum) albumRef.element).getAlbumName();
            // Caps names at 30 characters. A 35-character name keeps its first 27 characters and
            // gains "...", giving exactly 30, while names of 30 or fewer are shown whole.
            if (albumName.length() > 30) {
                String substring = albumName.substring(0, 27);
                albumName = substring.concat("...");
            }
            albumViewHolder.titleView.setText(albumName);
            // The count is shown in parentheses, e.g. "(12)" for an album of twelve photos.
            albumViewHolder.itemCountView.setText("(" + ((GalleryAlbum) albumRef.element).getPhotoList().size() + ")");
            // A new listener on each bind replaces the one left from the row's previous album.
            albumViewHolder.itemView.setOnClickListener(new AlbumClickListener(this, albumRef));
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.albums.size();
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView itemCountView;
        public final ImageView thumbnailView;

        public AlbumViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.titleView);
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.itemCountView);
            this.itemCountView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.thumbnailView);
            this.thumbnailView = (ImageView) findViewById3;
        }
    }
}
