/*
 * Loads and shows one interstitial ad, picking the splash or regular ad unit id by the isSplash
 * flag. requestAd starts an asynchronous load; its callback records the result, reports it,
 * retries on failure, and after a success starts the rewarded-ad load. showAd does one of three
 * things: it skips the ad while an AdTimer countdown runs, shows the cached ad with a listener
 * attached, or reports a failure and requests a new ad. The boolean fields are the state shared
 * between these calls and the load callbacks.
 */
package app.ads;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import app.model.ResultCode;
import app.model.ScreenRoute;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import events.AnalyticsLogger;
import util.AppUtils;
import app.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialManager {
	/**
	 * Set by each requestAd call; the reports and the failure retry read it to choose the ad unit
	 * id.
	 */
	public boolean isSplash;
	public boolean isAdLoaded;
	public InterstitialAd interstitialAd;
	public boolean isLoading;
	/**
	 * Counts load attempts since the last shown ad. With repeated failures it goes 0→1→2→3→4 over
	 * four loads, and the fifth requestAd call sees 4 > 3 and goes to the rewarded-ad load
	 * instead.
	 */
	public int retryCount;
	public boolean isCountingDown;

	public final void requestAd(final boolean isSplashValue) {
		isSplash = isSplashValue;
		// While an ad is cached, a load is running or retries are used up, no interstitial load
		// starts; the rewarded-ad load runs instead, and it throws if rewardedVideoAds was never
		// set.
		if (interstitialAd != null || isLoading || retryCount > 3) {
			boolean debugMode = ApplicationDelegate.debugMode;
			RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance().rewardedVideoAds;
			if (rewardedVideoAds == null) {
				Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoAds");
				throw null;
			}
			rewardedVideoAds.loadRewardedAd();
			return;
		}
		// Set before the asynchronous load, so a second call made before the callback fires takes
		// the early-return branch.
		isLoading = true;
		final String adUnitId = isSplashValue ?
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id);
		++retryCount;
		boolean debugMode = ApplicationDelegate.debugMode;
		final Context context = ApplicationDelegate.Companion.getAppContext();
		final AdRequest.Builder requestBuilder = new AdRequest.Builder();
		final AdRequest request = requestBuilder.build();
		final InterstitialAdLoadCallback callback  = new InterstitialAdLoadCallback() {
			@Override
			public final void onAdFailedToLoad(final LoadAdError error) {
				// Cleared before reporting, so the load event carries NOK together with the error
				// code.
				isAdLoaded = false;
				reportAdLoaded(Integer.valueOf(error.getCode()));
				Logger.log("InterstitialManager", "requestInterstitialAds onAdFailedToLoad");
				// Cleared before the retry; otherwise the isLoading guard would turn the retry
				// into a rewarded-ad load.
				isLoading = false;
				requestAd(isSplash);
			}

			@Override
			public final void onAdLoaded(final InterstitialAd loadedAd) {
				// Set before reportAdLoaded, so that event reads OK with a null result code.
				isAdLoaded = true;
				reportAdLoaded(null);
				interstitialAd = loadedAd;
				isLoading = false;
				Logger.log("InterstitialManager", "requestInterstitialAds onAdLoaded");
				boolean debugMode = ApplicationDelegate.debugMode;
				RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance().rewardedVideoAds;
				if (rewardedVideoAds == null) {
					Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoAds");
					throw null;
				}
				rewardedVideoAds.loadRewardedAd();
			}
		};
		InterstitialAd.load(context, adUnitId, request, callback);
	}


	public final void reportAdLoaded(final Integer resultCode) {
		boolean debugMode = ApplicationDelegate.debugMode;
		ApplicationDelegate.Companion.getInstance().getEventTrackingManager().sendAdLoadEvent(5, isSplash ?
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id), isAdLoaded ?
				ResultCode.OK : ResultCode.NOK, resultCode);
	}


	public final void reportAdShow(ResultCode resultCode, Integer errorCode, ScreenRoute uiType) {
		boolean debugMode = ApplicationDelegate.debugMode;
		AnalyticsLogger.sendAdEvent(ApplicationDelegate.Companion.getInstance().getEventTrackingManager(),
				5, isSplash ? ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
						ResourceStrings.getResourceString(R.string.admob_app_interstitial_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK,
						resultCode, errorCode, uiType, 160);
	}

	public final void showAd(final FragmentActivity activity,
							 final ScreenRoute uiType,
							 Function0<Unit> onComplete,
							 Function0<Unit> onDismissed,
							 Function0<Unit> onFailed) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// While an AdTimer is counting down, no ad is shown and the caller continues at once
		// through onComplete.
		if (isCountingDown) {
			onComplete.invoke();
		} else {
			if (interstitialAd != null) {
				// A shown ad restores the full retry budget for later requests.
				retryCount = 0;
				final InterstitialAd interstitialAd = this.interstitialAd;
				Intrinsics.checkNotNull(interstitialAd);
				interstitialAd.show(activity);
				AppUtils.setStatusBarHidden(activity, true, false);
				final InterstitialAd adForCallback = this.interstitialAd;
				Intrinsics.checkNotNull(adForCallback);
				adForCallback.setFullScreenContentCallback(new InterstitialAdListener(this, uiType, onDismissed, activity, onComplete));
				final InterstitialAd adForPaidEvent = this.interstitialAd;
				Intrinsics.checkNotNull(adForPaidEvent);
				adForPaidEvent.setOnPaidEventListener(adValue -> { });
			} else {
				// With no cached ad, the failed show is reported, the caller is told through
				// onFailed, and a non-splash load starts.
				reportAdShow(ResultCode.NOK, null, uiType);
				onFailed.invoke();
				requestAd(false);
			}
		}
	}
	/**
	 * A 25 s countdown with 2.5 s ticks that do nothing. Creating it sets isCountingDown, so
	 * showAd skips ads until onFinish clears the flag.
	 */
	public final class AdTimer extends CountDownTimer {
		public AdTimer() {
			super(25000L, 2500L);
			InterstitialManager.this.isCountingDown = true;
		}

		@Override
		public final void onTick(final long millisUntilFinished) {
		}

		@Override
		public final void onFinish() {
			InterstitialManager.this.isCountingDown = false;
		}
	}
	public InterstitialManager() {

	}
}
