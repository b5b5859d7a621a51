package com.dalmenix.relight.data.model

import com.google.gson.annotations.SerializedName

class GalleryAlbum(@JvmField @SerializedName("mAlbumId") val albumId: Long, @JvmField @SerializedName("mAlbumName") val albumName: String) {

    @JvmField
    @SerializedName("mTakenDate")
    var mTakenDate: String? = null

    /**
     * Starts as an empty list but can be set to null, so readers must null-check.
     */
    @JvmField
    @SerializedName("mPhotoList")
    var photoList: ArrayList<PhotoItem>? = ArrayList<PhotoItem>()

    // The accessors in the form both the Java adapter and the picker call them.
    fun getAlbumId(): Long = albumId

    fun getAlbumName(): String = albumName

    fun getPhotoList(): ArrayList<PhotoItem> = photoList!!

    fun setPhotoList(list: ArrayList<PhotoItem>) {
        photoList = list
    }
}
