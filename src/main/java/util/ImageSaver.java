/*
 * Writes a bitmap through FileUtils.saveBitmapToCache. A FileNotFoundException is logged and
 * turned into a null result, while any other exception from that call reaches the caller.
 */
package util;

import app.util.Logger;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;

/** Saves an image into the collection folder (the crop screen's save). */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** The saved file, or null when the collection folder cannot be written. */
    public static File save(Context context, Bitmap bitmap) {
        try {
            return FileUtils.saveBitmapToCache(context, bitmap);
        } catch (FileNotFoundException e) {
            Logger.log("ImageSaver", "save failed: " + e.getMessage());
            return null;
        }
    }
}
