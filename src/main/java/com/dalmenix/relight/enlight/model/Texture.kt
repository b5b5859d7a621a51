package com.dalmenix.relight.enlight.model

import fendavio.GlTexture

class Texture {
    var name: String? = null
    var texture: GlTexture? = null
    /**
     * Java callers see isDisableTextureMovement() instead of getDisableTextureMovement().
     */
    @get:JvmName("isDisableTextureMovement")
    var disableTextureMovement: Boolean = false
}
