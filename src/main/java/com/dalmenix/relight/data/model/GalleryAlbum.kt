package com.dalmenix.relight.data.model

import com.google.gson.annotations.SerializedName

class GalleryAlbum(@SerializedName("mAlbumId") val albumId: Long, @SerializedName("mAlbumName") val albumName: String) {

    @JvmField
    @SerializedName("mTakenDate")
    var mTakenDate: String? = null

    /**
     * Starts as an empty list but can be set to null, so readers must null-check.
     */
    @SerializedName("mPhotoList")
    var photoList: ArrayList<PhotoItem>? = ArrayList<PhotoItem>()

}
