/*
 * Holds one filter's settings: a list of points, strength, radius and hue values, and a texture
 * with its strength, invert and outside values and a 16-float transform. A state can be built
 * empty, from explicit values, as a copy of another state, or from a Parcel written by
 * writeToParcel. Equality and hashing compare contents rather than identity.
 */
package com.dalmenix.relight.enlight.model

import android.os.Parcel
import android.os.Parcelable

class FilterState : Parcelable {
    var name: String? = null
    var points: ArrayList<FilterPoint> = ArrayList()
    var filterStrength: Float = 0f
    var pointRadius: Float = 0f
    var hueShift: Float = 0f
    var textureName: String? = null
    var textureStrength: Float = 0f
    var textureInvert: Float = 0f
    var textureOutside: Float = 0f
    var textureTransform: FloatArray = FloatArray(16)

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other misreads every later value. Property initializers run first, so points is
     * an empty list before readTypedList fills it.
     */
    private constructor(parcel: Parcel) {
        name = parcel.readString()
        parcel.readTypedList(points, FilterPoint.CREATOR)
        filterStrength = parcel.readFloat()
        pointRadius = parcel.readFloat()
        hueShift = parcel.readFloat()
        textureName = parcel.readString()
        textureStrength = parcel.readFloat()
        textureInvert = parcel.readFloat()
        textureOutside = parcel.readFloat()
        // readFloatArray fills an existing array and needs its length to match what was written,
        // so the parcel must hold a 16-element transform.
        textureTransform = FloatArray(16)
        parcel.readFloatArray(textureTransform)
    }

    /**
     * The copy gets a new points list of cloned points and a new transform array, so adding points
     * or editing the transform on the copy leaves the source unchanged; the Strings are shared.
     */
    constructor(source: FilterState) {
        name = source.name
        for (p in source.points) {
            points.add(p.clone())
        }
        filterStrength = source.filterStrength
        pointRadius = source.pointRadius
        hueShift = source.hueShift
        textureName = source.textureName
        textureStrength = source.textureStrength
        textureInvert = source.textureInvert
        textureOutside = source.textureOutside
        textureTransform = source.textureTransform.clone()
    }

    /**
     * Stores the given list and array by reference, so later changes the caller makes to them show
     * in this state.
     */
    constructor(
        name: String?,
        points: ArrayList<FilterPoint>,
        filterStrength: Float,
        pointRadius: Float,
        hueShift: Float,
        textureName: String?,
        textureStrength: Float,
        textureInvert: Float,
        textureOutside: Float,
        textureTransform: FloatArray
    ) {
        this.name = name
        this.points = points
        this.filterStrength = filterStrength
        this.pointRadius = pointRadius
        this.hueShift = hueShift
        this.textureName = textureName
        this.textureStrength = textureStrength
        this.textureInvert = textureInvert
        this.textureOutside = textureOutside
        this.textureTransform = textureTransform
    }

    constructor()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeTypedList(points)
        parcel.writeFloat(filterStrength)
        parcel.writeFloat(pointRadius)
        parcel.writeFloat(hueShift)
        parcel.writeString(textureName)
        parcel.writeFloat(textureStrength)
        parcel.writeFloat(textureInvert)
        parcel.writeFloat(textureOutside)
        parcel.writeFloatArray(textureTransform)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FilterState
        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (that.filterStrength.compareTo(filterStrength) != 0) return false
        if (that.hueShift.compareTo(hueShift) != 0) return false
        if (that.pointRadius.compareTo(pointRadius) != 0) return false
        if (that.textureInvert.compareTo(textureInvert) != 0) return false
        if (that.textureOutside.compareTo(textureOutside) != 0) return false
        if (that.textureStrength.compareTo(textureStrength) != 0) return false
        if (name != that.name) return false
        // List equality compares points pairwise in order, so the same points in a different order
        // are unequal.
        if (points != that.points) return false
        if (textureName != that.textureName) return false
        return textureTransform.contentEquals(that.textureTransform)
    }

    override fun hashCode(): Int {
        // name is left out of the hash, which still agrees with equals because equal states hash
        // alike. With no points and filterStrength 1.0f, the result after the next line is
        // floatToIntBits(1.0f) = 1065353216.
        var result = 0
        for (p in points) {
            result = 31 * result + p.hashCode()
        }
        // The != 0f test is false for -0.0f, so -0.0f and 0.0f both hash to 0 even though equals
        // tells them apart.
        result = 31 * result + if (filterStrength != 0f) java.lang.Float.floatToIntBits(filterStrength) else 0
        result = 31 * result + if (pointRadius != 0f) java.lang.Float.floatToIntBits(pointRadius) else 0
        result = 31 * result + if (hueShift != 0f) java.lang.Float.floatToIntBits(hueShift) else 0
        result = 31 * result + (textureName?.hashCode() ?: 0)
        result = 31 * result + if (textureStrength != 0f) java.lang.Float.floatToIntBits(textureStrength) else 0
        result = 31 * result + if (textureInvert != 0f) java.lang.Float.floatToIntBits(textureInvert) else 0
        result = 31 * result + if (textureOutside != 0f) java.lang.Float.floatToIntBits(textureOutside) else 0
        result = 31 * result + java.util.Arrays.hashCode(textureTransform)
        return result
    }

    override fun toString(): String {
        return "FilterState{" +
                "name='" + name + '\'' +
                ", points=" + points +
                ", filterStrength=" + filterStrength +
                ", pointRadius=" + pointRadius +
                ", hueShift=" + hueShift +
                ", textureName='" + textureName + '\'' +
                ", textureStrength=" + textureStrength +
                ", textureInvert=" + textureInvert +
                ", textureOutside=" + textureOutside +
                ", textureTransform=" + java.util.Arrays.toString(textureTransform) +
                '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterState> = object : Parcelable.Creator<FilterState> {
            override fun createFromParcel(parcel: Parcel): FilterState = FilterState(parcel)
            override fun newArray(size: Int): Array<FilterState?> = arrayOfNulls(size)
        }
    }
}
