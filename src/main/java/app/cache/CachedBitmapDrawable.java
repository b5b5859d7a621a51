/*
 * Wraps a bitmap as a drawable with a cache key, its byte size, a recycle state and a holder
 * count. releaseBitmap recycles the bitmap only for the state whose policy ordinal is 2, and only
 * once the count has dropped to zero or below. The recycle happens either at once or through a
 * task posted on the main thread after 2000 ms. An immediate recycle records a stack so a later
 * draw failure can show where the bitmap was recycled.
 */
package app.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

public final class CachedBitmapDrawable extends BitmapDrawable {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int byteCount;
    public final String key;
    /**
     * Holder count; the memory cache decrements it when an entry leaves, and recycling waits until
     * it is zero or below.
     */
    public int refCount;
    public RecycleTask recycleTask;
    public final int state;
    public Throwable recycleStack;

    public static final class RecycleTask extends WeakTarget<CachedBitmapDrawable> {
        public RecycleTask(CachedBitmapDrawable drawable) {
            super(drawable);
        }
    }

    public CachedBitmapDrawable(String str, Resources res, Bitmap bitmap, int state) {
        super(res, bitmap);
        int byteCount = 0;
        if (bitmap != null) {
            // Bytes are row bytes times height, so a bitmap 100 rows high with 400-byte rows
            // counts 40,000; a null bitmap counts 0.
            byteCount = bitmap.getRowBytes() * bitmap.getHeight();
        }
        this.byteCount = byteCount;
        this.key = str;
        this.state = state;
        this.refCount = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (RuntimeException e) {
            if (recycleStack != null) recycleStack.printStackTrace();
            throw e;
        }
    }

    public final void releaseBitmap(boolean z) {
        synchronized (this) {
            int state = this.state;
            int scale = RecyclePolicy.ordinal(state);
            if (scale != 1 && scale == 2) {
                // Any pending delayed recycle is cancelled first, so at most one is outstanding
                // and each call restarts the delay.
                if (recycleTask != null) {
                    mainHandler.removeCallbacks(recycleTask);
                    recycleTask = null;
                }
                if (refCount <= 0) {
                    synchronized (this) {
                        Bitmap bitmap = getBitmap();
                        if (bitmap != null) {
                            if (!bitmap.isRecycled()) {
                                // recycle now, or later on the main thread
                                if (z) {
                                    recycleStack = new Throwable("Recycled Bitmap Method Stack");
                                    getBitmap().recycle();
                                } else {
                                    this.recycleTask = new RecycleTask(this);
                                    CachedBitmapDrawable.mainHandler.postDelayed(this.recycleTask, 2000);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
