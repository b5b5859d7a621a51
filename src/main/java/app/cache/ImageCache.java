/*
 * Holds the parts of an image cache: a memory cache, a disk cache that may be absent, a flush
 * runnable and a scheduled executor. The constructor only captures the application's resources.
 * The disk cache, key lock map, executor and flush task are filled in later by CacheLoadTask,
 * which synchronizes on this object. FlushRunnable trims the disk cache and flushes its writer
 * while holding the disk cache's lock.
 */
package app.cache;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;

public final class ImageCache {
    public DiskCache diskCache;
    public ScheduledFuture<?> flushFuture;
    public FlushRunnable flushTask;
    public ScheduledThreadPoolExecutor executor;
    public int recyclePolicy;
    public HashMap<String, ReentrantLock> keyLocks;
    public MemoryCache memoryCache;
    public Resources resources;

    public static final class CacheOptions {
        public File directory;
        public boolean diskEnabled;

        public CacheOptions(Context context) {
        }
    }

    public static final class FlushRunnable implements Runnable {

        public final DiskCache cache;

        public FlushRunnable(DiskCache diskCache) {
            this.cache = diskCache;
        }

        @Override
        public final void run() {
            // The background priority, so flushing yields to UI work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            try {
                DiskCache diskCache = this.cache;
                synchronized (diskCache) {
                    // A null writer means the cache is closed; the IllegalStateException is not an
                    // IOException, so it escapes the catch below.
                    if (diskCache.writer == null) {
                        throw new IllegalStateException("cache is closed");
                    }
                    diskCache.trimToSize();
                    diskCache.writer.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public ImageCache(Context context) {
        // With a null context, resources stay null.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            applicationContext.getCacheDir();
            this.resources = applicationContext.getResources();
        }
    }
}
