/*
 * An LRU memory cache of drawables, sized by their bitmap bytes. When an entry leaves,
 * entryRemoved drops the cache's hold on the drawable and asks it to release its bitmap later.
 * Then, if the recycle set exists, it keeps a soft reference to the drawable when its bitmap is
 * still unrecycled and mutable.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MemoryCache extends LruCache<String, CachedBitmapDrawable> {
    public final int recyclePolicy = 2;
    public final Set<SoftReference<CachedBitmapDrawable>> recycledBitmaps;

    public MemoryCache() {
        // Capacity is in bytes because sizeOf returns each drawable's byteCount: 3145728 is 3 MiB,
        // so about 78 bitmaps of 40,000 bytes fit.
        super(3145728);
        int i = RecyclePolicy.ordinal(this.recyclePolicy);
        // The set exists only when the ordinal of recyclePolicy is 0 or 1. Otherwise it is null and
        // removed bitmaps are never kept.
        this.recycledBitmaps = (i == 0 || i == 1) ? Collections.synchronizedSet(new HashSet()) : null;
    }

    @Override
    public final void entryRemoved(boolean z, String str, CachedBitmapDrawable cachedBitmapDrawable, CachedBitmapDrawable cachedBitmapDrawable2) {
        boolean z2 = false;
        synchronized (cachedBitmapDrawable) {
            cachedBitmapDrawable.refCount--;
            // Passing false never recycles on the spot, so the bitmap checks below still see it
            // live unless it was recycled earlier.
            cachedBitmapDrawable.releaseBitmap(false);
        }
        if (this.recycledBitmaps != null) {
            synchronized (cachedBitmapDrawable) {
                Bitmap bitmap = cachedBitmapDrawable.getBitmap();
                z2 = bitmap != null && !bitmap.isRecycled();
            }
            if (z2) {
                synchronized (cachedBitmapDrawable) {
                    Bitmap bitmap2 = cachedBitmapDrawable.getBitmap();
                    z2 = bitmap2 != null && bitmap2.isMutable();
                }
                if (z2) {
                    Set<SoftReference<CachedBitmapDrawable>> set = this.recycledBitmaps;
                    synchronized (set) {
                        this.recycledBitmaps.add(new SoftReference(cachedBitmapDrawable));
                    }
                }
            }
        }
    }

    @Override
    public final int sizeOf(String str, CachedBitmapDrawable cachedBitmapDrawable) {
        return cachedBitmapDrawable.byteCount;
    }
}
