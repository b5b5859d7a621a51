/*
 * Callback that an album list uses to report which album the user tapped.
 */
package app.adapter;

import com.dalmenix.relight.data.model.GalleryAlbum;

public interface OnGalleryAlbumClickListener {
    void onAlbumClick(GalleryAlbum galleryAlbum);
}
