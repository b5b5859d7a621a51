/*
 * Describes one filter control point: a position, a packed ARGB color and seven blend weights,
 * with every field zero until set. Instances are copied with clone, compared field by field and
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. getColorArray and positionArray turn the
 * color and position into float arrays.
 */
package com.dalmenix.relight.enlight.model

import android.graphics.Color
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

class FilterPoint : Cloneable, Parcelable {

    /**
     * Packed ARGB color int as read by android.graphics.Color; clear sets it to -1, which is
     * opaque white (0xFFFFFFFF).
     */
    var color = 0
    var position: PointF = PointF()
    var additive = 0f
    var brightness = 0f
    var contrast = 0f
    var difference = 0f
    var multiply = 0f
    var overlay = 0f
    var saturation = 0f

    constructor()

    constructor(pointf: PointF, color: Int, overlay: Float, multiply: Float, brightness: Float, contrast: Float, additive: Float, difference: Float, saturation: Float) {
        this.position = pointf
        this.color = color
        this.overlay = overlay
        this.multiply = multiply
        this.brightness = brightness
        this.contrast = contrast
        this.additive = additive
        this.difference = difference
        this.saturation = saturation
    }

    /**
     * Zeroes the seven blend weights and sets color to -1; position is left unchanged.
     */
    fun clear() {
        overlay = 0f
        multiply = 0f
        brightness = 0f
        contrast = 0f
        additive = 0f
        difference = 0f
        saturation = 0f
        color = -1
    }

    /**
     * Copies the PointF so the clone's position can be moved without moving this point's position.
     */
    public override fun clone(): FilterPoint {
        return FilterPoint(PointF(position.x, position.y), color, overlay, multiply, brightness, contrast, additive, difference, saturation)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Exact class match, so a subclass instance never equals a FilterPoint.
        if (obj == null || obj.javaClass != FilterPoint::class.java) {
            return false
        }
        val other = obj as FilterPoint?
        return if (java.lang.Float.compare(other!!.additive, additive) != 0) {
            false
        } else if (java.lang.Float.compare(other.brightness, brightness) != 0) {
            false
        } else if (color != other.color) {
            false
        } else if (java.lang.Float.compare(other.contrast, contrast) != 0) {
            false
        } else if (java.lang.Float.compare(other.difference, difference) != 0) {
            false
        } else if (java.lang.Float.compare(other.multiply, multiply) != 0) {
            false
        } else if (java.lang.Float.compare(other.overlay, overlay) != 0) {
            false
        } else if (java.lang.Float.compare(other.saturation, saturation) != 0) {
            false
        } else {
            // PointF equality compares x and y.
            position == other.position
        }
    }

    /**
     * Drops alpha and scales each channel to 0..1; for 0xFFFF8000 this gives [1.0, 0.50196, 0.0],
     * since 128 / 255 is about 0.502.
     */
    fun getColorArray(): FloatArray {
        return floatArrayOf(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f)
    }

    val positionArray: FloatArray
        get() = floatArrayOf(position.x, position.y)

    /**
     * Builds on position's hash with the usual 31 multiplier; a weight of 0.0f or -0.0f adds 0, so
     * points that equals tells apart only by zero sign share a hash, which is allowed.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + color
        result = 31 * result + if (overlay != 0.0f) java.lang.Float.floatToIntBits(overlay) else 0
        result = 31 * result + if (multiply != 0.0f) java.lang.Float.floatToIntBits(multiply) else 0
        result = 31 * result + if (brightness != 0.0f) java.lang.Float.floatToIntBits(brightness) else 0
        result = 31 * result + if (contrast != 0.0f) java.lang.Float.floatToIntBits(contrast) else 0
        result = 31 * result + if (additive != 0.0f) java.lang.Float.floatToIntBits(additive) else 0
        result = 31 * result + if (difference != 0.0f) java.lang.Float.floatToIntBits(difference) else 0
        result = 31 * result + if (saturation != 0.0f) java.lang.Float.floatToIntBits(saturation) else 0
        return result
    }

    override fun toString(): String {
        return "FilterPoint{" +
                "position=" + position +
                ", color=" + color +
                ", overlay=" + overlay +
                ", multiply=" + multiply +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", additive=" + additive +
                ", difference=" + difference +
                ", saturation=" + saturation +
                '}'.toString()
    }

    /**
     * Field order here is the wire format; the Parcel constructor reads in exactly this order, so
     * both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(position, flags)
        parcel.writeInt(color)
        parcel.writeFloat(overlay)
        parcel.writeFloat(multiply)
        parcel.writeFloat(brightness)
        parcel.writeFloat(contrast)
        parcel.writeFloat(additive)
        parcel.writeFloat(difference)
        parcel.writeFloat(saturation)
    }

    private constructor(parcel: Parcel) {
        // The non-null assertion throws if the parcel holds a null position.
        position = parcel.readParcelable<PointF>(FilterPoint::class.java.classLoader)!!
        color = parcel.readInt()
        overlay = parcel.readFloat()
        multiply = parcel.readFloat()
        brightness = parcel.readFloat()
        contrast = parcel.readFloat()
        additive = parcel.readFloat()
        difference = parcel.readFloat()
        saturation = parcel.readFloat()
    }

    companion object {
        const val BLEND_COUNT = 5

        @JvmField
        val CREATOR: Parcelable.Creator <FilterPoint> = object : Parcelable.Creator<FilterPoint> {

            override fun createFromParcel(parcel: Parcel): FilterPoint {
                return FilterPoint(parcel)
            }

            override fun newArray(size: Int): Array<FilterPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
