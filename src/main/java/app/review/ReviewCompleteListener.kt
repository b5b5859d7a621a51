package app.review

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.dalmenix.relight.activity.RateAppActivity
import android.content.Intent
import app.util.Logger

class ReviewCompleteListener(val reviewManager: w7.f_2, val activity: RateAppActivity) : o6.d<w7.b_2> {
    override fun a(task: o6.i_2<w7.b_2>) {
        val manager = reviewManager
        if (task.l()) {
            // Both branches below return, so the error is logged only when the first check fails.
            Logger.log("showInAppReviews", "reviewInfo: " + task.i())
            val reviewInfo = task.i()
            if (reviewInfo.b()) {
                o6.l_2.e(null)
                return
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                // This listener keeps no reference to the completion source; it is handed only to
                // the result receiver, so nothing here waits on the outcome.
                val completionSource = o6.j_2<Void>()
                intent.putExtra("result_receiver", w7.e_2(manager.b, completionSource))
                this.activity.startActivity(intent)
                return
            }
        }
        val reviewErrorString = "reviewErrorCode: " + (task.h() as w7.a_2).s.t
        Logger.log("showInAppReviews", reviewErrorString)
    }
}
