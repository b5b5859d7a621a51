package util;

import app.util.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The collection folder (Pictures/Relight) and the one JPEG writer that fills it: the editor's
 * save, the crop screen (through ImageSaver) and the collection tab all use these.
 */
public final class FileUtils {
    public static final String COLLECTION_FOLDER = "Relight";

    private FileUtils() {
    }

    /**
     * The public Pictures/Relight folder (under the shared storage root, which the FileProvider's
     * external-path shares); it may not exist before the first save.
     */
    public static File getCollectionDir() {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), COLLECTION_FOLDER);
    }

    /**
     * Writes the bitmap as a new JPEG into the collection folder and asks the media scanner to
     * index it (the delete paths find it through MediaStore).
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) throws FileNotFoundException {
        File dir = getCollectionDir();
        dir.mkdirs();
        String name = COLLECTION_FOLDER + "_" + System.currentTimeMillis();
        File file = new File(dir, name + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".jpg");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Logger.log("FileUtils", "close failed: " + e.getMessage());
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file;
    }
}
