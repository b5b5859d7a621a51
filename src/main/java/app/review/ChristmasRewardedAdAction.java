/*
 * No-argument action that shows a rewarded ad for the Christmas edit screen through the app-wide
 * RewardedVideoAds instance. It builds three callbacks on the same activity:
 * ChristmasCardRewardListener, which opens the preview on a true result, plus
 * ChristmasCardAdDismissedCallback and ChristmasCardNoAdCallback.
 */
package app.review;

import app.ads.RewardedVideoAds;
import app.model.ScreenRoute;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.EditChristmasCardActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChristmasRewardedAdAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EditChristmasCardActivity activity;
    @Override
    public final kotlin.Unit invoke() {
    boolean z = ApplicationDelegate.debugMode;
    RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance().rewardedVideoAds;
    // rewardedVideoAds is a late-initialized property; if it has not been set yet this throws
    // instead of showing an ad.
    if (rewardedVideoAds == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoAds");
        throw null;
    }
    EditChristmasCardActivity activity = this.activity;
    activity.getClass();
    rewardedVideoAds.showRewardedAd(activity, ScreenRoute.CHRISTMAS_EDIT, new ChristmasCardRewardListener(activity), new ChristmasCardAdDismissedCallback(activity), new ChristmasCardNoAdCallback(activity));
    return kotlin.Unit.INSTANCE;
    }
    public ChristmasRewardedAdAction(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
