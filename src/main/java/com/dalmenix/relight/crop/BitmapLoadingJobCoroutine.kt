/*
 * Loads a bitmap from job.uri at the requested size, reads its rotation and flip data, and hands a
 * Result to job.onLoaded on the main thread. Any exception is also delivered there, as a Result
 * with no bitmap and zero or false fields.
 */
package com.dalmenix.relight.crop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BitmapLoadingJobCoroutine(private val job: BitmapLoadingWorkerJob) {

    suspend fun start(scope: CoroutineScope) {
        try {
            if (!scope.isActive) return
            val uri = job.uri
            val loadResult = BitmapUtils.load(job.context, uri, job.width, job.height)
            // If the scope is cancelled during the load, no result is delivered.
            if (scope.isActive) {
                val bitmap = loadResult.bitmap
                // The result takes its bitmap from what info returns, not from the raw loaded
                // bitmap.
                val r = BitmapUtils.info(job.context, bitmap, uri)
                val result = BitmapLoadingWorkerJob.Result(
                    job.uri,
                    r.bitmap,
                    loadResult.sampleSize,
                    r.rotation,
                    r.flipHorizontally,
                    r.flipVertically,
                    null
                )
                withContext(Dispatchers.Main) {
                    job.onLoaded(result)
                }
            }
        } catch (e: Exception) {
            val result = BitmapLoadingWorkerJob.Result(job.uri, null, 0, 0, false, false, e)
            withContext(Dispatchers.Main) {
                job.onLoaded(result)
            }
        }
    }
}
