/*
 * Listens to one interstitial ad's full-screen lifecycle and passes each outcome to the
 * InterstitialManager. A show reports OK, clears the manager's ad and retry counter, and asks for
 * a new ad. A failed show reports NOK with the SDK error code and calls onDismissed. A dismissal
 * restarts the manager's timer, shows the status bar again and then calls onComplete.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.model.ResultCode
import app.model.ScreenRoute
import util.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialAdListener(
    val manager: InterstitialManager,
    val adPosition: ScreenRoute,
    val onDismissed: () -> Unit,
    activity: FragmentActivity,
    val onComplete: () -> Unit
) : FullScreenContentCallback() {

    val activity: Activity = activity

    //region ContentCallback

    override fun onAdDismissedFullScreenContent() {
        manager.AdTimer().start()
        AppUtils.setStatusBarHidden(activity, false, false)
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        // onComplete is launched on the main dispatcher and runs 100 ms after dismissal, once the
        // status bar change has been posted.
        scope.launch {
            delay(100)
            onComplete()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.reportAdShow(ResultCode.NOK, adError.code, adPosition)
        onDismissed()
    }

    override fun onAdShowedFullScreenContent() {
        manager.reportAdShow(ResultCode.OK, null, adPosition)
        // A shown ad cannot be shown again, so the reference and retry counter are reset before
        // requestAd(false) starts a new cycle.
        manager.interstitialAd = null
        manager.retryCount = 0
        manager.requestAd(false)
    }
}
