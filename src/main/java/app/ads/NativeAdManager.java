/*
 * Preloads and shows native ads for one ad unit, shared through a lazily created singleton.
 * preloadAd builds a single AdLoader on first use and starts a load; its callbacks keep the loaded
 * ad, report the outcome, retry failures, and fill a waiting placement. showNativeAd fills the
 * given placement from the cached ad. If there is none, it reports a failure, starts a preload and
 * leaves the placement for the load listener to fill. placement, nativeAd and showCloseButton are
 * the state these paths share.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.model.ResultCode;
import app.model.ScreenRoute;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import events.AnalyticsLogger;
import app.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdManager {

	public boolean isAdLoaded;
	/**
	 * Kept from the last showNativeAd call, so the load listener populates a waiting placement
	 * with the same flag.
	 */
	public boolean showCloseButton;
	public final String adUnitId;
	/**
	 * The slot waiting for an ad: preloadAd clears it and showNativeAd sets it.
	 */
	public NativeAdBinder placement;
	// The placement under the name the home screen sets it by.
	public NativeAdBinder getAdBinder() { return placement; }
	public void setAdBinder(NativeAdBinder adBinder) { placement = adBinder; }
	public NativeAd nativeAd;
	public AdLoader adLoader;
	public static final kotlin.Lazy lazyInstance;

	// Returns the cached ad while it is still usable; otherwise destroys it and returns null.
	public final NativeAd getAndClearNativeAd() {
		NativeAd result = null;
		final NativeAd nativeAd = this.nativeAd;
		if (nativeAd != null) {
			String body = nativeAd.getBody();
			// An ad without a body is handled as an unusable ad.
			if (body != null) {
				return this.nativeAd;
			}
		}
		// Reached when there is no ad or the ad has no body; destroying and nulling it means later
		// calls and showNativeAd see no ad.
		NativeAd nativeAd1 = this.nativeAd;
		if (nativeAd1 != null) {
			nativeAd1.destroy();
			this.nativeAd = null;
		}
		return result;
	}

	public final void preloadAd(final Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		// The class-level lock serialises preloads, and a load that is already running is not
		// started again.
		synchronized(NativeAdManager.class) {
			AdLoader it = adLoader;
			if (it != null) {
				boolean isLoading = it.isLoading();
				if (isLoading) {
					return;
				}
			}
			// A waiting placement is dropped, so a plain preload fills no slot; showNativeAd
			// stores its own placement again after calling this.
			placement = null;
			// A loaded native ad is kept as this manager's ad.
			NativeAd.OnNativeAdLoadedListener callback = loadedAd -> NativeAdManager.this.nativeAd = loadedAd;
			VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
			videoOptionsBuilder.setStartMuted(true);
			VideoOptions videoOptions = videoOptionsBuilder.build();
			NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
			adOptionsBuilder.setVideoOptions(videoOptions);
			NativeAdOptions adOptions = adOptionsBuilder.build();
			// The loader and its listener are built only on the first call and then reused, so the
			// context they capture is the first caller's.
			if (adLoader == null) {
				AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);
				adLoaderBuilder.forNativeAd(callback);
				AdListener listener = new AdListener() {

					// Belongs to the single listener and is not reset in this class. Failures one
					// to three each call preloadAd again; from the fourth failure on, the failure
					// is only reported.
					public int retryCount;

					@Override
					public final void onAdFailedToLoad(LoadAdError error) {
						// Cleared before reporting, so the load event carries NOK with the error
						// code.
						isAdLoaded = false;
						reportPreload(error.getCode());
						Logger.log("AdNativeUnifiedFetcherUtil", "preLoadAd native onAdFailedToLoad");
						int count = retryCount;
						if (count < 3) {
							count++;
							retryCount = count;
							final NativeAdBinder placement = NativeAdManager.this.placement;
							// No placement (a preload drops it) means no slot to clear.
							if (placement != null && (FrameLayout) placement.target != null) {
								final NativeAdBinder placement2 = NativeAdManager.this.placement;
								Intrinsics.checkNotNull(placement2);
								((FrameLayout) placement2.target).removeAllViews();
								final NativeAdBinder placement1 = NativeAdManager.this.placement;
								Intrinsics.checkNotNull(placement1);
								((FrameLayout) placement1.target).setVisibility(View.GONE);
							}
							preloadAd(context);
						}
					}

					@Override
					public final void onAdLoaded() {
						isAdLoaded = true;
						reportPreload(null);
						Logger.log("AdNativeUnifiedFetcherUtil", "preLoadAd native onAdLoaded");
						// A placement here was set by showNativeAd after a miss, so the new ad
						// goes into it with the stored close-button flag and the non-compact
						// layout.
						if (placement != null && context != null && nativeAd != null) {
							final NativeAdViewHolder holder = placement.getHolder();
							final NativeAdBinder p = NativeAdManager.this.placement;
							Intrinsics.checkNotNull(p);
							((FrameLayout) p.target).setVisibility(View.VISIBLE);
							final NativeAd nativeAd = NativeAdManager.this.nativeAd;
							Intrinsics.checkNotNull(nativeAd);
							holder.populateView(nativeAd, showCloseButton, false);
						}
					}
				};
				adLoaderBuilder.withAdListener(listener);
				adLoaderBuilder.withNativeAdOptions(adOptions);
				adLoader = adLoaderBuilder.build();
			}

			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			AdRequest request = requestBuilder.build();
			final AdLoader loader = adLoader;
			Intrinsics.checkNotNull(loader);
			loader.loadAd(request);
		}
	}

	/**
	 * Sends the native load event with OK or NOK taken from isAdLoaded and the error code, which
	 * is null on success.
	 */
	public final void reportPreload(final Integer resultCode) {
		boolean debugMode = ApplicationDelegate.debugMode;
		ApplicationDelegate.Companion.getInstance().getEventTrackingManager().sendAdLoadEvent(10, ResourceStrings.getResourceString(R.string.admob_app_native_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK, resultCode);
	}


	public final void reportShow(ResultCode resultCode, ScreenRoute uiType) {
		boolean debugMode = ApplicationDelegate.debugMode;
		AnalyticsLogger.sendAdEvent(ApplicationDelegate.Companion.getInstance().getEventTrackingManager(),
				10, ResourceStrings.getResourceString(R.string.admob_app_native_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK, resultCode, null, uiType, 176);
	}

	public final void showNativeAd(Context context,
								   ScreenRoute uiType,
								   NativeAdBinder placement,
								   boolean showCloseButton,
								   boolean compact) {
		Intrinsics.checkNotNullParameter(uiType, "uiType");
		// Stored first, so every later path, including the load listener, uses this request's
		// placement and flag.
		this.placement = placement;
		this.showCloseButton = showCloseButton;
		ResultCode failed = ResultCode.NOK;
		ResultCode succeeded;

		// A null context is reported as a failed show, and nothing is drawn.
		if (context == null) {
			reportShow(failed, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd mPlacement == null || context == null");
		} else if (nativeAd != null) {
			succeeded = ResultCode.OK;
			reportShow(succeeded, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd OK");
			final NativeAdViewHolder holder = this.placement.getHolder();
			final NativeAdBinder p = this.placement;
			Intrinsics.checkNotNull(p);
			((FrameLayout) p.target).setVisibility(View.VISIBLE);
			final NativeAd nativeAd = this.nativeAd;
			Intrinsics.checkNotNull(nativeAd);
			// Only this path passes the caller's compact flag; the load listener always passes
			// false.
			holder.populateView(nativeAd, this.showCloseButton, compact);
		} else {
			reportShow(failed, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd mNativeAd == null");
			preloadAd(context);
			// preloadAd drops the placement, so this request's placement is stored again.
			this.placement = placement;
		}
	}

	// Applies the default close-button flag when bit 8 of the mask is set.
	public static void showNativeAdDefault(NativeAdManager manager, Context context,
										   ScreenRoute uiType, NativeAdBinder placement,
										   boolean showCloseButton, int mask) {
		// For example, a mask of 8 or 9 forces false while a mask of 0 keeps the caller's value;
		// compact is always false here.
		if ((mask & 8) != 0) {
			showCloseButton = false;
		}

		manager.showNativeAd(context, uiType, placement, showCloseButton, false);
	}
	public NativeAdManager(String  adsId) {
		adUnitId = adsId;
	}
	static {
		// The lazy delegate calls NativeAdManagerSupplier, which returns
		// NativeAdManagerInstance.instance, so the manager is built on the first getInstance call.
		lazyInstance = kotlin.LazyKt.lazy(NativeAdManagerSupplier.instance);
	}

	public static final class NativeAdManagerInstance {
		public static final NativeAdManager instance;

		static {
			// Built with the native ad unit id read from resources, so the application context
			// must exist on first access.
			instance = new NativeAdManager(ResourceStrings.getResourceString(R.string.admob_app_native_id));
		}
	}
	// Kotlin callers reach the holder's instance as NativeAdManager.getInstance().
	public static NativeAdManager getInstance() { return NativeAdManagerHolder.getInstance(); }
	public static final class NativeAdManagerHolder {
		public static NativeAdManager getInstance() {
			return (NativeAdManager) lazyInstance.getValue();
		}
	}
}
