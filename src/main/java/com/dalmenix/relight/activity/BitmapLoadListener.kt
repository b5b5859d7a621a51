/*
 * When BaseFilterRenderer delivers a loaded bitmap, it stores it as the edit screen's source,
 * shows it in the photo view, dismisses and clears the progress dialog, then reveals the preview.
 */
package com.dalmenix.relight.activity

import android.graphics.Bitmap
import fendavio.BaseFilterRenderer

class BitmapLoadListener(val edit: ActivityEdit) : BaseFilterRenderer.BitmapCallback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        edit.sourceBitmap = bitmap
        edit.binding.photoView.setImageBitmap(bitmap)
        // Throws if the dialog is already null, so the callback must come only once, while the
        // dialog is showing.
        edit.progressDialog!!.dismiss()
        edit.progressDialog = null
        edit.runOnUiThread { edit.binding.clPreview.visibility = android.view.View.VISIBLE }
    }
}
