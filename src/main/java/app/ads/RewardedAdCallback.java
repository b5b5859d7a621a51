/*
 * Handles the full-screen events for one rewarded ad show. On show it clears the manager's cached
 * ad and starts loading the next one. On dismissal it passes state.element to onResult and tracks
 * OK or NOK to match. If the ad fails to show, it calls onDismissed instead of onResult and tracks
 * NOK for both results. state is read only at dismissal, so anything that sets it must do so
 * before the ad is dismissed.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.model.ResultCode;
import app.model.ScreenRoute;

import util.AppUtils;
import app.util.Logger;

import app.review.BannerAdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RewardedAdCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppUtils.setStatusBarHidden(activity, false, false);
        // onResult and the tracked result both follow state.element, and a true value records OK.
        onResult.invoke(state.element);
        ResultCode resultCode;
        if (state.element) {
            resultCode = ResultCode.OK;
        } else {
            resultCode = ResultCode.NOK;
        }
        manager.trackAdEvent(uiType, resultCode, ResultCode.OK);
        Logger.log("RewardedVideoAds", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // onResult is not called on this path; only onDismissed tells the caller the show ended.
        onDismissed.invoke();
        manager.trackAdEvent(uiType, ResultCode.NOK, ResultCode.NOK);
        Logger.log("RewardedVideoAds", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The ad that was shown is dropped before the reload starts, so it is not shown a second
        // time.
        manager.rewardedAd = null;
        manager.loadRewardedAd();
        Logger.log("RewardedVideoAds", "onAdShowedFullScreenContent");
    }

    public final Function1<Boolean, Unit> onResult;
    public final ScreenRoute uiType;
    public final Ref.BooleanRef state;
    public final Activity activity;
    public final Function0<Unit> onDismissed;
    public final RewardedVideoAds manager;

    /**
     * The BannerAdActivity is kept only as a plain Activity, for the status bar call on dismissal.
     */
    public RewardedAdCallback(RewardedVideoAds rewardedVideoAds,
                              Function0<Unit> onDismissed,
                              ScreenRoute screenRoute,
                              BannerAdActivity bannerAdActivity,
                              Function1<Boolean, Unit> onResult,
                              Ref.BooleanRef state) {
        this.manager = rewardedVideoAds;
        this.onDismissed = onDismissed;
        this.uiType = screenRoute;
        this.activity = bannerAdActivity;
        this.onResult = onResult;
        this.state = state;
    }

}
