package com.dalmenix.relight.data.model

import w9.b_2

class GalleryAlbum(@b_2("mAlbumId") val albumId: Long, @b_2("mAlbumName") val albumName: String) {

    @JvmField
    @b_2("mTakenDate")
    var mTakenDate: String? = null

    /**
     * Starts as an empty list but can be set to null, so readers must null-check.
     */
    @b_2("mPhotoList")
    var photoList: ArrayList<PhotoItem>? = ArrayList<PhotoItem>()

}
