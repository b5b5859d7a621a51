/*
 * Card record that Gson fills from JSON, with cover and hole dimensions kept as strings under
 * snake_case keys.
 */
package com.dalmenix.relight.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChristmasCard(
    val id: Int?,
    val name: String?,
    val url: String?,
    @SerializedName("cover_w") val coverW: String,
    @SerializedName("cover_h") val coverH: String,
    @SerializedName("hole_w") val holeW: String,
    @SerializedName("hold_h") val holeH: String,
    @SerializedName("hole_center_top") val holeCenterTop: String,
    @SerializedName("hole_center_left") val holeCenterLeft: String,
    @SerializedName("hole_tilt") val holeTilt: String
) : Serializable {

    /**
     * Null for a null or blank url; otherwise swaps every ".jpg" for ".png" ignoring case, so
     * "a/b.JPG" becomes "a/b.png".
     */
    fun getPNGUrl() = url?.takeIf { it.isNotBlank() }?.replace(".jpg", ".png", true)

}
