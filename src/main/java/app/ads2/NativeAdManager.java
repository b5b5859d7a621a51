package app.ads2;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.NativeAdBinder;
import app.model.ResultCode;
import app.model.ScreenRoute;
import callbacks.NativeAdCallback;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import events.AnalyticsLogger;
import util.Logger;

/**
 * Holds at most one cached native ad and one loader, reused across requests; ads render into the
 * last placement given.
 */
public final class NativeAdManager {

	public boolean isAdLoaded;
	public boolean showCloseButton;
	public final String adUnitId;
	public NativeAdBinder placement;
	public u5.b_2 nativeAd;
	public k5.c_2 adLoader;
	public static final cc.l_2 lazyInstance;

	// Returns the cached ad while it is still usable; otherwise destroys it and returns null.
	public final u5.b_2 getAndClearNativeAd() {
		u5.b_2 result = null;
		final u5.b_2 nativeAd = this.nativeAd;
		if (nativeAd != null) {
			h6.k3_2 nativeAdImpl = (h6.k3_2) nativeAd;
			String body = null;
			try {
				body = nativeAdImpl.a.t();
			} catch (RemoteException e) {
				h6.g5_2.d("", e);
			}
			// A RemoteException leaves body null, which is handled the same as an unusable ad.
			if (body != null) {
				return this.nativeAd;
			}
		}
		u5.b_2 nativeAd1 = this.nativeAd;
		if (nativeAd1 != null) {
			h6.k3_2 nativeAdImpl1 = (h6.k3_2) nativeAd1;
			try {
				nativeAdImpl1.a.m();
			} catch (RemoteException e) {
				h6.g5_2.d("", e);
			}
			// Cleared after release so later calls return null instead of reusing it.
			this.nativeAd = null;
		}
		return result;
	}

	public final void preloadAd(final Context context) {
		pc.j_2.f("context", context);

		// Locks on the class, so preloads from every instance are serialized, not just this one.
		synchronized(NativeAdManager.class) {
			k5.c_2 it = adLoader;
			if (it != null) {
				boolean isLoading;
				try {
					isLoading = it.c.h();
				} catch (RemoteException e) {
					h6.g5_2.f("Failed to check if ad is loading.", e);
					// A failed check counts as not loading, so a new request is sent.
					isLoading = false;
				}
				// A load already in flight is left alone rather than starting a second one.
				if (isLoading) {
					return;
				}
			}
			// With the placement dropped, onAdLoaded renders only if showNativeAd supplies a
			// placement before the load ends.
			placement = null;
			NativeAdCallback  callback = new NativeAdCallback(5, this);
			k5.p_2.a_2 videoOptionsBuilder = new k5.p_2.a_2();
			videoOptionsBuilder.a = true;
			k5.p_2 videoOptions = new k5.p_2(videoOptionsBuilder);
			u5.c_2.a_2 adOptionsBuilder = new u5.c_2.a_2();
			adOptionsBuilder.d = videoOptions;
			u5.c_2 adOptions = new u5.c_2(adOptionsBuilder);
			// The loader and its listeners are built once and reused for every later request.
			if (adLoader == null) {
				k5.c_2.a_2 adLoaderBuilder = new k5.c_2.a_2(context, adUnitId);
				try {
					adLoaderBuilder.b.V0(new h6.l3_2(callback));
				} catch (RemoteException e) {
					h6.g5_2.f("Failed to add google native ad listener", e);
				}
				k5.b_2 listener = new k5.b_2() {

					// The listener is created once, so this count never resets: at most three
					// retries over the loader's whole lifetime.
					public int retryCount;

					@Override
					public final void d(k5.i_2 error) {
						isAdLoaded = false;
						reportPreload(error.b);
						Logger.log("AdNativeUnifiedFetcherUtil", "preLoadAd native onAdFailedToLoad");
						int count = retryCount;
						if (count < 3) {
							count++;
							retryCount = count;
							final NativeAdBinder placement = NativeAdManager.this.placement;
							pc.j_2.c(placement);
							if ((FrameLayout) placement.target != null) {
								final NativeAdBinder placement2 = NativeAdManager.this.placement;
								pc.j_2.c(placement2);
								((FrameLayout) placement2.target).removeAllViews();
								final NativeAdBinder placement1 = NativeAdManager.this.placement;
								pc.j_2.c(placement1);
								((FrameLayout) placement1.target).setVisibility(View.GONE);
							}
							// Re-entering preloadAd reuses the existing adLoader and only sends a
							// new request.
							preloadAd(context);
						}
					}

					@Override
					public final void f() {
						isAdLoaded = true;
						reportPreload(null);
						Logger.log("AdNativeUnifiedFetcherUtil", "preLoadAd native onAdLoaded");
						// Renders at once only when a placement and an ad are both present;
						// otherwise the ad waits for showNativeAd.
						if (placement != null && context != null && nativeAd != null) {
							final NativeAdViewHolder holder = placement.getHolder();
							final NativeAdBinder p = NativeAdManager.this.placement;
							pc.j_2.c(p);
							((FrameLayout) p.target).setVisibility(View.VISIBLE);
							final u5.b_2 nativeAd = NativeAdManager.this.nativeAd;
							pc.j_2.c(nativeAd);
							holder.populateView(nativeAd, showCloseButton, false);
						}
					}
				};
				try {
					adLoaderBuilder.b.Z0(new o5.m2_2(listener));
				} catch (RemoteException e) {
					h6.g5_2.f("Failed to set AdListener.", e);
				}
				adLoaderBuilder.b(adOptions);
				adLoader = adLoaderBuilder.a();
			}

			k5.d.a_2 requestBuilder = new k5.d.a_2();
			k5.d request = new k5.d(requestBuilder);
			final k5.c_2 loader = adLoader;
			pc.j_2.c(loader);
			loader.a(request);
			cc.n_2 unit = cc.n_2.a;
		}
	}

	/**
	 * resultCode is null on success and the load error code on failure.
	 */
	public final void reportPreload(final Integer resultCode) {
		boolean debugMode = ApplicationDelegate.debugMode;
		ApplicationDelegate.Companion.getInstance2().getEventTrackingManager().sendAdLoadEvent(10, ResourceStrings.getResourceString(R.string.admob_app_native_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK, resultCode);
	}


	public final void reportShow(ResultCode resultCode, ScreenRoute uiType) {
		boolean debugMode = ApplicationDelegate.debugMode;
		AnalyticsLogger.sendAdEvent(ApplicationDelegate.Companion.getInstance2().getEventTrackingManager(),
				10, ResourceStrings.getResourceString(R.string.admob_app_native_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK, resultCode, (Integer)null, uiType, 176);
	}

	public final void showNativeAd(Context context,
								   ScreenRoute uiType,
								   NativeAdBinder placement,
								   boolean showCloseButton,
								   boolean compact) {
		pc.j_2.f("uiType", uiType);
		this.placement = placement;
		this.showCloseButton = showCloseButton;
		ResultCode failed = ResultCode.NOK;
		ResultCode succeeded;

		// A null context is only reported as a failed show; the placement is still stored.
		if (context == null) {
			reportShow(failed, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd mPlacement == null || context == null");
		} else if (nativeAd != null) {
			succeeded = ResultCode.OK;
			reportShow(succeeded, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd OK");
			// A non-null placement is required whenever an ad is cached.
			final NativeAdViewHolder holder = this.placement.getHolder();
			final NativeAdBinder p = this.placement;
			pc.j_2.c(p);
			((FrameLayout) p.target).setVisibility(View.VISIBLE);
			final u5.b_2 nativeAd = this.nativeAd;
			pc.j_2.c(nativeAd);
			holder.populateView(nativeAd, this.showCloseButton, compact);
		} else {
			reportShow(failed, uiType);
			Logger.log("AdNativeUnifiedFetcherUtil", "showNativeAd mNativeAd == null");
			// The stored placement lets onAdLoaded render the ad once this preload succeeds.
			preloadAd(context);
		}
	}

	// Applies the default close-button flag when bit 8 of the mask is set.
	public static void showNativeAdDefault(NativeAdManager manager, Context context,
										   ScreenRoute uiType, NativeAdBinder placement,
										   boolean showCloseButton, int mask) {
		// Mask value 8 forces the close button off; compact is always false on this path.
		if ((mask & 8) != 0) {
			showCloseButton = false;
		}

		manager.showNativeAd(context, uiType, placement, showCloseButton, false);
	}
	/**
	 * adsId is the ad unit used for every load request from this manager.
	 */
	public NativeAdManager(String  adsId) {
		adUnitId = adsId;
	}
	static {
		lazyInstance = new cc.l_2<>(NativeAdManagerSupplier.instance);
	}

	public static final class NativeAdManagerInstance {
		public static final NativeAdManager instance;

		static {
			// Built on first access to this holder class, which the JVM initializes once and
			// thread-safely.
			instance = new NativeAdManager(ResourceStrings.getResourceString(R.string.admob_app_native_id));
		}
	}
	public static final class NativeAdManagerHolder {
		public static NativeAdManager getInstance() {
			return (NativeAdManager) lazyInstance.getValue();
		}
	}
}
