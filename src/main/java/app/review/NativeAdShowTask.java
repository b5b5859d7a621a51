/*
 * A Runnable that captures an ad manager, a BannerAdActivity, an ad binder and two flags. When
 * run, it passes them to NativeAdManager.showNativeAd together with the activity's current screen
 * route. It keeps no state beyond these final fields, so running it always repeats the same call
 * with the same captured arguments.
 */
package app.review;

import app.ads.NativeAdBinder;
import app.ads.NativeAdManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred showNativeAd call, posted to the ad container so it runs later on the UI thread.
 */
public final class NativeAdShowTask implements Runnable {

    public final NativeAdManager adFetcher;

    public final BannerAdActivity activity;

    public final NativeAdBinder placement;

    public final boolean forceLoad;

    public final boolean showLoading;

    public NativeAdShowTask(NativeAdManager adFetcher, BannerAdActivity activity, NativeAdBinder adPlacement, boolean forceLoad, boolean showLoading) {
        this.adFetcher = adFetcher;
        this.activity = activity;
        this.placement = adPlacement;
        this.forceLoad = forceLoad;
        this.showLoading = showLoading;
    }

    /**
     * Every deferred load passes forceLoad as false, since the only caller shown builds the task
     * with false.
     */
    public final void run() {
        boolean z = this.forceLoad;
        boolean z2 = this.showLoading;
        NativeAdManager adFetcher = this.adFetcher;
        // Kotlin's Intrinsics null-checks each captured reference before use. A null one throws
        // NullPointerException here, not inside showNativeAd.
        Intrinsics.checkNotNullParameter(adFetcher, "$adFetcher");
        BannerAdActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NativeAdBinder adPlacement = this.placement;
        Intrinsics.checkNotNullParameter(adPlacement, "$adPlacement");
        // getScreenRoute() is read when the task runs, not when it was posted.
        adFetcher.showNativeAd(this$0, this$0.getScreenRoute(), adPlacement, z, z2);
    }
}
