/*
 * Static helpers that load thumbnails with Glide and read images through the content resolver.
 * decodeBitmap opens and closes its stream itself. getExifOrientation reads the EXIF tag from a
 * second stream. getImageBounds combines a bounds-only decode with that orientation to give the
 * size the image is displayed at.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

/** Bitmap helpers: thumbnails for the picker's grid and album list. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Loads the image file at path into the view, cropped to fill it. */
    public static void loadImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    /** Decodes the image behind uri with the options; null when it cannot be read. */
    public static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        // try-with-resources closes the stream on every path, and it skips the close when
        // openInputStream returned null.
        try (java.io.InputStream input = context.getContentResolver().openInputStream(uri)) {
            // With inJustDecodeBounds set, only options.outWidth and outHeight are filled in, and
            // the returned bitmap is null.
            return BitmapFactory.decodeStream(input, null, options);
        } catch (java.io.IOException | RuntimeException e) {
            // Read and decode errors, including a missing or unreadable URI, are logged and turned
            // into a null result instead of being thrown.
            Logger.log("BitmapUtils", "decode failed: " + e.getMessage());
            return null;
        }
    }

    /** The EXIF orientation of the image behind uri (1, normal, when unknown). */
    public static int getExifOrientation(Context context, Uri uri) {
        try (java.io.InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return ExifInterface.ORIENTATION_NORMAL;
            }
            return new ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (java.io.IOException | RuntimeException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /** The image's size as shown, width and height swapped for EXIF orientations 5 to 8; empty when unreadable. */
    public static Rect getImageBounds(Context context, Uri uri) {
        if (uri == null) {
            return new Rect();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmap(context, uri, options);
        // A failed decode leaves the sizes at 0 or -1, and both cases are caught here.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Rect();
        }
        int orientation = getExifOrientation(context, uri);
        // Orientations 5 to 8 include a quarter turn. For example, a 4000 x 3000 file tagged 6
        // gives Rect(0, 0, 3000, 4000).
        boolean transposed = orientation >= 5 && orientation <= 8;
        return transposed ? new Rect(0, 0, options.outHeight, options.outWidth) : new Rect(0, 0, options.outWidth, options.outHeight);
    }
}
