package com.dalmenix.relight.data.model

import w9.b_2

import java.io.Serializable

data class ChristmasCard(
    val id: Int?,
    val name: String?,
    val url: String?,
    @b_2("cover_w") val coverW: String,
    @b_2("cover_h") val coverH: String,
    @b_2("hole_w") val holeW: String,
    @b_2("hold_h") val holeH: String,
    @b_2("hole_center_top") val holeCenterTop: String,
    @b_2("hole_center_left") val holeCenterLeft: String,
    @b_2("hole_tilt") val holeTilt: String
) : Serializable {

    /**
     * Returns null for a null or blank url. Every ".jpg" is swapped case-insensitively, e.g.
     * "a/b.JPG" becomes "a/b.png".
     */
    fun getPNGUrl() = url?.takeIf { it.isNotBlank() }?.replace(".jpg", ".png", true)

}
