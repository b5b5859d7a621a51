package app.review;

import app.ads2.RewardedVideoAds;
import app.model.ScreenRoute;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.EditChristmasCardActivity;
import pc.j_2;

/**
 * Shows a rewarded ad; all three callbacks open the preview, the first only when given true.
 */
public final class ChristmasRewardedAdAction extends pc.l_2 implements oc.a_2 {
    public final EditChristmasCardActivity activity;
    @Override
    public final Object h() {
    boolean z = ApplicationDelegate.debugMode;
    RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance().rewardedVideoAds;
    if (rewardedVideoAds == null) {
        j_2.l("rewardedVideoAds");
        throw null;
    }
    EditChristmasCardActivity activity = this.activity;
    // getClass() throws on a null activity before the ad is requested.
    activity.getClass();
    rewardedVideoAds.showRewardedAd(activity, ScreenRoute.CHRISTMAS_EDIT, new ChristmasCardRewardListener(activity), new ChristmasCardCallback2(activity), new ChristmasCardRetryCallback(activity));
    return cc.n_2.a;
    }
    public ChristmasRewardedAdAction(EditChristmasCardActivity editChristmasCardActivity) { super(0); this.activity = editChristmasCardActivity; }
}
