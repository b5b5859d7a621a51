/*
 * Opens the disk cache off the main thread and hands it to an ImageCache. doInBackground opens it
 * at the options directory, giving null on an IOException, and onPostExecute then stores the
 * result while holding the ImageCache's lock.
 */
package app.cache;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class CacheLoadTask extends AsyncTask<Void, Void, DiskCache> {

    public final ImageCache cache;
    public final ImageCache.CacheOptions options;

    public CacheLoadTask(ImageCache.CacheOptions cacheOptions, ImageCache imageCache) {
        this.options = cacheOptions;
        this.cache = imageCache;
    }

    @Override
    public final DiskCache doInBackground(Void[] voidArr) {
        DiskCache diskCache;
        try {
            diskCache = DiskCache.open(this.options.directory);
        } catch (IOException e) {
            e.printStackTrace();
            diskCache = null;
        }
        return diskCache;
    }

    @Override
    public final void onPostExecute(DiskCache diskCache) {
        ImageCache imageCache = this.cache;
        synchronized (imageCache) {
            // Stored even when null; only a non-null cache gets a fresh lock map, a one-thread
            // scheduled executor and a flush runnable bound to it, otherwise those fields keep
            // their earlier values.
            imageCache.diskCache = diskCache;
            if (diskCache != null) {
                imageCache.keyLocks = new HashMap<>();
                imageCache.executor = new ScheduledThreadPoolExecutor(1);
                imageCache.flushTask = new ImageCache.FlushRunnable(diskCache);
            }
        }
    }
}
