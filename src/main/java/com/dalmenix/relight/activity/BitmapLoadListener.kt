package com.dalmenix.relight.activity

import android.graphics.Bitmap
import fendavio.FilterRenderer2

class BitmapLoadListener(val edit: ActivityEdit) : FilterRenderer2.BitmapCallback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        edit.sourceBitmap = bitmap
        edit.binding.imagePreview.setImageBitmap(bitmap)
        // One callback is expected per shown dialog. The field is nulled after the dismiss.
        edit.progressDialog!!.dismiss()
        edit.progressDialog = null
        edit.runOnUiThread { edit.binding.clPreview.visibility = android.view.View.VISIBLE }
    }
}
