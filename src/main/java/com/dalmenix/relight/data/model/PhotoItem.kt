/*
 * Gson-mapped photo entry: a taken date and a path read from the "mPhotoPath" key.
 */
package com.dalmenix.relight.data.model

import com.google.gson.annotations.SerializedName

class PhotoItem {

    @JvmField
    @SerializedName("mTakenDate")
    var mTakenDate: String? = null

    @JvmField
    @SerializedName("mPhotoPath")
    var mPhotoUri: String? = null

}
