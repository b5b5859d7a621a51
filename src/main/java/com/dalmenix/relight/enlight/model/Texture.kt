package com.dalmenix.relight.enlight.model

import fendavio.GlTexture

class Texture {
    var name: String? = null
    var texture: GlTexture? = null
    /**
     * Java callers see isDisableTextureMovement(), as Kotlin callers do.
     */
    var isDisableTextureMovement: Boolean = false
}
