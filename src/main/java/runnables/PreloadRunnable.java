package runnables;

import com.dalmenix.relight.ApplicationDelegate;

import app.ads.NativeAdBinder;
import app.ads.NativeAdManager;
import app.model.ScreenRoute;

/**
 * Deferred native ad display, posted to the ad container so it runs once the container has been
 * laid out. Kind 4 is the home screen's slot (FragmentCreateNew).
 */
public final class PreloadRunnable implements Runnable {
    public final NativeAdManager manager;
    public final int kind;
    public final NativeAdBinder binder;

    public PreloadRunnable(NativeAdManager manager, int kind, NativeAdBinder binder) {
        this.manager = manager;
        this.kind = kind;
        this.binder = binder;
    }

    @Override
    public final void run() {
        manager.showNativeAd(ApplicationDelegate.Companion.getAppContext(), ScreenRoute.HOME, binder, true, false);
    }
}
