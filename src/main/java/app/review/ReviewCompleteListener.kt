package app.review

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.dalmenix.relight.activity.RateAppActivity
import android.content.Intent
import app.util.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(val reviewManager: ReviewManager, val activity: RateAppActivity) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val manager = reviewManager
        if (task.isSuccessful) {
            // Both branches below return, so the error is logged only when the first check fails.
            Logger.log("showInAppReviews", "reviewInfo: " + task.result)
            val reviewInfo = task.result
            // The library's own launch: a no-op review info ends at once, any other opens Play's
            // review dialog over this activity (PlayCoreDialogWrapperActivity with the result
            // receiver); nothing here waits on the outcome.
            manager.launchReviewFlow(activity, reviewInfo)
            return
        }
        val reviewErrorString = "reviewErrorCode: " + (task.exception as ReviewException).errorCode
        Logger.log("showInAppReviews", reviewErrorString)
    }
}
