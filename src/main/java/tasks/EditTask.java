package tasks;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityEdit;

import app.ads.RewardedVideoAds;
import app.model.ScreenRoute;
import app.review.EditNoAdCallback;
import app.review.EditAdDismissedCallback;
import app.review.EditRewardListener;

/**
 * Started on its own thread once the user agrees to watch an ad for saving. Action 1 shows the
 * rewarded ad on the UI thread: a reward opens the result (EditRewardListener), and so do a
 * dismissed ad (EditAdDismissedCallback) and no ad at all (EditNoAdCallback). enabled is handed to
 * the callbacks.
 */
public final class EditTask implements Runnable {
    public final int action;
    public final ActivityEdit activity;
    public final boolean enabled;

    public EditTask(int action, ActivityEdit activity, boolean enabled) {
        this.action = action;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (action != 1) {
            return;
        }
        activity.runOnUiThread(() -> {
            RewardedVideoAds rewardedVideoAds = ApplicationDelegate.Companion.getInstance().rewardedVideoAds;
            if (rewardedVideoAds == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rewardedVideoAds");
                throw null;
            }
            rewardedVideoAds.showRewardedAd(activity, ScreenRoute.EDIT,
                    new EditRewardListener(activity, enabled),
                    new EditAdDismissedCallback(activity, enabled),
                    new EditNoAdCallback(activity, enabled));
        });
    }
}
