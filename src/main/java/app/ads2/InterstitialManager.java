package app.ads2;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import app.model.ResultCode;
import app.model.ScreenRoute;
import callbacks.PaidEventListener;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import events.AnalyticsLogger;
import util.ActivityHelper;
import util.Logger;

/**
 * Keeps at most one loaded interstitial; a rewarded ad load follows each successful or skipped
 * request.
 */
public final class InterstitialManager {
	public boolean isSplash;
	public boolean isAdLoaded;
	public l5.c_2 interstitialAd;
	public boolean isLoading;
	public int retryCount;
	public boolean isCountingDown;

	public final void requestAd(final boolean isSplashValue) {
		// Stored even when the request is skipped, so later reports use this flag's unit id.
		isSplash = isSplashValue;
		// retryCount 0 to 3 still passes, allowing four load attempts between successful shows;
		// skipped requests fall through to rewarded loading.
		if (interstitialAd != null || isLoading || retryCount > 3) {
			boolean debugMode = ApplicationDelegate.debugMode;
			RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance2().rewardedVideoAds;
			if (rewardedVideoAds == null) {
				pc.j_2.l("rewardedVideoAds");
				throw null;
			}
			rewardedVideoAds.loadRewardedAd();
			return;
		}
		isLoading = true;
		final String adUnitId = isSplashValue ?
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id);
		// Counted before the request goes out, so failed attempts also consume the budget.
		++retryCount;
		boolean debugMode = ApplicationDelegate.debugMode;
		final Context context = ApplicationDelegate.Companion.getAppContext();
		final l5.a_2.a_3 requestBuilder = new l5.a_2.a_3();
		final l5.a_2 request = new l5.a_2(requestBuilder);
		final l5.d callback  = new l5.d() {
			@Override
			public final void d(final k5.i_2 error) {
				isAdLoaded = false;
				reportAdLoaded(Integer.valueOf(error.b));
				Logger.log("InterstitialManager", "requestInterstitialAds onAdFailedToLoad");
				// Must be cleared before the retry, or the isLoading guard would reject it.
				isLoading = false;
				// Failures retry immediately, bounded only by retryCount.
				requestAd(isSplash);
			}

			@Override
			public final void f(final Object loadedAd) {
				final l5.c_2 it = (l5.c_2) loadedAd;
				isAdLoaded = true;
				reportAdLoaded(null);
				interstitialAd = it;
				isLoading = false;
				Logger.log("InterstitialManager", "requestInterstitialAds onAdLoaded");
				boolean debugMode = ApplicationDelegate.debugMode;
				RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance2().rewardedVideoAds;
				if (rewardedVideoAds == null) {
					pc.j_2.l("rewardedVideoAds");
					throw null;
				}
				rewardedVideoAds.loadRewardedAd();
			}
		};
		a6.i_2.b("#008 Must be called on the main UI thread.");
		h6.p_2.a(context);
		if (!(Boolean) h6.v_2.f.e() || !(Boolean) o5.o_2.d.c.a(h6.p_2.k)) {
			new h6.s1_2(context, adUnitId).e(request.a, callback);
			return;
		}
		h6.a5_2.a.execute(new l5.f_2(context, adUnitId, request, callback, 0));
	}


	public final void reportAdLoaded(final Integer resultCode) {
		boolean debugMode = ApplicationDelegate.debugMode;
		ApplicationDelegate.Companion.getInstance2().getEventTrackingManager().sendAdLoadEvent(5, isSplash ?
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
				ResourceStrings.getResourceString(R.string.admob_app_interstitial_id), isAdLoaded ?
				ResultCode.OK : ResultCode.NOK, resultCode);
	}


	public final void reportAdShow(ResultCode resultCode, Integer errorCode, ScreenRoute uiType) {
		boolean debugMode = ApplicationDelegate.debugMode;
		AnalyticsLogger.sendAdEvent(ApplicationDelegate.Companion.getInstance2().getEventTrackingManager(),
				5, isSplash ? ResourceStrings.getResourceString(R.string.admob_app_interstitial_id_splash) :
						ResourceStrings.getResourceString(R.string.admob_app_interstitial_id), isAdLoaded ? ResultCode.OK : ResultCode.NOK,
						resultCode, errorCode, uiType, 160);
	}

	public final void showAd(final FragmentActivity activity,
							 final ScreenRoute uiType,
							 oc.a_2 onComplete,
							 oc.a_2 onDismissed,
							 oc.a_2 onFailed) {
		pc.j_2.f("activity", activity);
		// During the countdown no ad is shown and onComplete runs at once.
		if (isCountingDown) {
			onComplete.h();
		} else {
			if (interstitialAd != null) {
				// A shown ad resets the attempt budget used by requestAd.
				retryCount = 0;
				final q5.a_2 interstitialAd = this.interstitialAd;
				pc.j_2.c(interstitialAd);
				interstitialAd.d(activity);
				ActivityHelper.configureWindow(activity, true, false);
				final q5.a_2 adForCallback = this.interstitialAd;
				pc.j_2.c(adForCallback);
				adForCallback.a(new InterstitialAdListener(this, uiType, onDismissed, activity, onComplete));
				final q5.a_2 adForPaidEvent = this.interstitialAd;
				pc.j_2.c(adForPaidEvent);
				adForPaidEvent.c(new PaidEventListener(9));
			} else {
				reportAdShow(ResultCode.NOK, (Integer)null, (ScreenRoute)uiType);
				onFailed.h();
				// A missing ad is reported as a failed show, and a non-splash load starts for the
				// next call.
				requestAd(false);
			}
		}
	}
	public final class InterstitialTimer extends CountDownTimer {
		public InterstitialTimer() {
			// Runs 25 s with 2.5 s ticks; ticks do nothing and only onFinish matters.
			super(25000L, 2500L);
			// Set on construction and cleared only in onFinish, so a timer that is never started
			// keeps ads blocked.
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
