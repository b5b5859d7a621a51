/*
 * Runnable that holds its drawable only weakly, so a pending recycle does not keep it reachable.
 */
package app.cache;

import java.lang.ref.WeakReference;

/**
 * A delayed recycle of a cached drawable that does not keep it alive: when it runs and the
 * drawable still exists, the drawable's bitmap is released at once.
 */
public class WeakTarget<T extends CachedBitmapDrawable> implements Runnable {
    public final WeakReference<T> target;

    public WeakTarget(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void run() {
        T drawable = target.get();
        // Null means the drawable was already collected, so there is nothing to release.
        if (drawable != null) {
            drawable.releaseBitmap(true);
        }
    }
}
