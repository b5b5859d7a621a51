/*
 * Forwards a tap on an album row to the adapter's album listener, passing the album held in the
 * shared reference. The listener and the album are both read at click time, and a null listener
 * makes the tap do nothing.
 */
package app.adapter;

import android.view.View;

import com.dalmenix.relight.data.model.GalleryAlbum;

import kotlin.jvm.internal.Ref;

public final class AlbumClickListener implements View.OnClickListener {
    public final GalleryAlbumAdapter adapter;
    public final Ref.ObjectRef<GalleryAlbum> album;

    public AlbumClickListener(GalleryAlbumAdapter adapter, Ref.ObjectRef<GalleryAlbum> album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnGalleryAlbumClickListener onGalleryAlbumClickListener = adapter.albumClickListener;
        if (onGalleryAlbumClickListener != null) {
            onGalleryAlbumClickListener.onAlbumClick(album.element);
        }
    }
}
