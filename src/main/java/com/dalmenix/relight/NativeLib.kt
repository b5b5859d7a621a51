/*
 * Declares four native functions, backed by the relight library that the init block loads on first
 * use.
 */
package com.dalmenix.relight

import android.app.Application

object NativeLib {

    external fun isAvailable(application: Application): Boolean

    external fun loadVS(): String?

    external fun loadFS(): String?

    external fun loadAssets(): String?

    init {
        System.loadLibrary("relight")
    }
}
