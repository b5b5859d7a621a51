/*
 * Crops an image from a uri or from an in-memory bitmap, scales it, saves it on the IO dispatcher,
 * and reports the outcome through job.sendResult. A failure during cropping, scaling or saving is
 * sent as a Result that carries the exception and a sample size of 1. start returns once the save
 * has been launched, so the final result arrives later from the child coroutine.
 */
package com.dalmenix.relight.crop

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BitmapCroppingJobCoroutine(private val job: BitmapCroppingWorkerJob) {

    suspend fun start(scope: CoroutineScope) {
        try {
            // If the scope is already cancelled, this returns without sending any result.
            if (!scope.isActive) return
            val inUri = job.uri
            val result: BitmapUtils.Result
            // A non-null uri always wins; the bitmap is used only when there is no uri.
            if (inUri == null) {
                val inBitmap = job.bitmap
                if (inBitmap != null) {
                    result = BitmapUtils.crop(
                        inBitmap,
                        job.cropPoints,
                        job.degreesRotated,
                        job.fixAspectRatio,
                        job.aspectRatioX,
                        job.aspectRatioY,
                        job.flipHorizontally,
                        job.flipVertically
                    )
                } else {
                    // Neither a uri nor a bitmap to crop: report an empty result
                    job.sendResult(BitmapCroppingWorkerJob.Result(null, null, null, 1))
                    return
                }
            } else {
                // Only the uri path passes the original size and the requested width and height
                // into the crop.
                result = BitmapUtils.cropFromUri(
                    job.context,
                    inUri,
                    job.cropPoints,
                    job.degreesRotated,
                    job.orgWidth,
                    job.orgHeight,
                    job.fixAspectRatio,
                    job.aspectRatioX,
                    job.aspectRatioY,
                    job.width,
                    job.height,
                    job.flipHorizontally,
                    job.flipVertically
                )
            }
            // Scaling happens before the save, so the saved file and the returned bitmap are the
            // same image.
            val bitmap = BitmapUtils.scale(result.bitmap, job.width, job.height, job.resizeOptions)
            // The save runs in a child of the caller's scope, so cancelling that scope can stop
            // it.
            scope.launch(Dispatchers.IO) {
                // A failed save is reported like a failed crop, so the caller always gets a result.
                try {
                    CroppingResultCoroutine(job, bitmap, result).run()
                } catch (e: Exception) {
                    job.sendResult(BitmapCroppingWorkerJob.Result(null, null, e, 1))
                }
            }
        } catch (e: Exception) {
            // This catches failures from the crop and from scaling.
            job.sendResult(BitmapCroppingWorkerJob.Result(null, null, e, 1))
        }
    }

    class CroppingResultCoroutine(
        private val job: BitmapCroppingWorkerJob,
        private val bitmap: Bitmap,
        private val result: BitmapUtils.Result
    ) {
        /**
         * The bitmap is saved first, so the result holds the output uri; the sample size comes
         * from the crop, not from the scaling.
         */
        suspend fun run() {
            val outUri = BitmapUtils.save(
                job.context,
                bitmap,
                job.saveCompressFormat,
                job.saveCompressQuality,
                job.customOutputUri
            )
            job.sendResult(
                BitmapCroppingWorkerJob.Result(
                    bitmap,
                    outUri,
                    null,
                    result.sampleSize
                )
            )
        }
    }
}
