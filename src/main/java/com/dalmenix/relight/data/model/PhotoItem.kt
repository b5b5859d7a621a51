package com.dalmenix.relight.data.model

import w9.b_2

/**
 * Both fields stay null until they are assigned, so readers must null-check.
 */
class PhotoItem {

    @JvmField
    @b_2("mTakenDate")
    var mTakenDate: String? = null

    @JvmField
    @b_2("mPhotoPath")
    var mPhotoUri: String? = null

}
