package app.ads2;

import android.app.Activity;

import androidx.datastore.preferences.protobuf.n_2;

import app.model.ResultCode;
import app.model.ScreenRoute;

import mb.ActivityUtils;
import mb.Logger;

import app.review.BannerAdActivity;

import oc.l_2;

import pc.x_2;

/**
 * Handles a rewarded ad being dismissed, failing to show, or being shown, and reports each outcome
 * through manager.trackAdEvent.
 */
public final class RewardedAdCallback extends n_2 {

    @Override
    public final void c() {
        ActivityUtils.setState(activity, false, false);
        // onResult and the tracked result both follow state.s, and a true value records OK.
        onResult.m(state.s);
        ResultCode resultCode;
        if (state.s) {
            resultCode = ResultCode.OK;
        } else {
            resultCode = ResultCode.NOK;
        }
        ResultCode resultCode2 = resultCode;
        ResultCode resultCode3 = ResultCode.OK;
        manager.trackAdEvent(uiType, resultCode2, resultCode3);
        Logger.log("RewardedVideoAds", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void e(q.b_2 adError) {
        // A failed show goes to onDismissed instead of onResult and is tracked as NOK on both
        // results.
        onDismissed.h();
        manager.trackAdEvent(uiType, ResultCode.NOK, ResultCode.NOK);
        Logger.log("RewardedVideoAds", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public final void g() {
        // The shown ad is dropped and the next one is requested right away, so the same ad is not
        // handed out again.
        manager.rewardedAd = null;
        manager.loadRewardedAd();
        Logger.log("RewardedVideoAds", "onAdShowedFullScreenContent");
    }

    public final l_2<Boolean, cc.n_2> onResult;
    public final ScreenRoute uiType;
    public final x_2 state;
    public final Activity activity;
    public final oc.a_2<cc.n_2> onDismissed;
    public final RewardedVideoAds manager;

    public RewardedAdCallback(RewardedVideoAds rewardedVideoAds,
                              oc.a_2<cc.n_2> onDismissed,
                              ScreenRoute screenRoute,
                              BannerAdActivity bannerAdActivity,
                              l_2<Boolean, cc.n_2> onResult,
                              x_2 state) {
        this.manager = rewardedVideoAds;
        this.onDismissed = onDismissed;
        this.uiType = screenRoute;
        this.activity = bannerAdActivity;
        this.onResult = onResult;
        this.state = state;
    }

}
