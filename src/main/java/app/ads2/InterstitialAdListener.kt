package app.ads2

import android.app.Activity
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.FragmentActivity
import app.adserror.AdShowError
import app.model.ResultCode
import app.model.ScreenRoute
import app.util.AdScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen callback for one interstitial show; reports each outcome to the manager and refills
 * its cached ad after a successful show.
 */
class InterstitialAdListener(
    val manager: InterstitialManager,
    val adPosition: ScreenRoute,
    val onDismissed: () -> Unit,
    activity: FragmentActivity,
    val onComplete: () -> Unit
) : n_2() {

    val activity: Activity = activity

    //region ContentCallback

    override fun c() {
        manager.AdTimer().start()
        AdScreenState.update(activity, false, false)
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        // onComplete runs on the main thread 100 ms after the timer starts and the screen state is
        // cleared.
        scope.launch {
            delay(100)
            onComplete()
        }
    }

    override fun e(adError: AdShowError) {
        manager.reportAdShow(ResultCode.NOK, adError.code, adPosition)
        onDismissed()
    }

    override fun g() {
        manager.reportAdShow(ResultCode.OK, null, adPosition)
        // The manager holds no shown ad and a zero retry count by the time requestAd(false) runs.
        manager.interstitialAd = null
        manager.retryCount = 0
        manager.requestAd(false)
    }
}
