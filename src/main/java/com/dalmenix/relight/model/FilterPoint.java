/*
 * Describes one adjustment point: a position, a packed ARGB color and seven blend weights. A point
 * can be copied with clone(), compared field by field, and sent through an Android Parcel.
 * writeToParcel and the private Parcel constructor must write and read the fields in the same
 * order, and CREATOR sends parcel reads to that constructor. getColorArray and getPositionArray
 * flatten the color and the position into new float arrays on each call.
 */
package com.dalmenix.relight.model;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPoint implements Cloneable, Parcelable {
    public static final int BLEND_COUNT = 5;
    public static final Companion Companion = new Companion(null);
    /**
     * Rebuilds a point from a parcel written by writeToParcel; the public marker constructor
     * exists only to reach the private one.
     */
    public static final Creator<FilterPoint> CREATOR = new Creator<FilterPoint>() {
        @Override // android.os.Parcelable.Creator
        public FilterPoint createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FilterPoint(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public FilterPoint[] newArray(int size) {
            return new FilterPoint[size];
        }
    };
    private float additive;
    private float brightness;
    private int color;
    private float contrast;
    private float difference;
    private PointF position;
    private float multiply = 0.0f;
    private float overlay = 0.0f;
    private float saturation = 0.0f;

    /**
     * Gives a point at (0, 0) with color 0 and every weight 0.
     */
    public FilterPoint() {
        this.position = new PointF();
    }

    public FilterPoint(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private FilterPoint(Parcel parcel) {
        this.position = new PointF();
        // readParcelable needs a class loader to rebuild the PointF; checkNotNull then throws
        // NullPointerException if the parcel held null.
        PointF pointF = (PointF) parcel.readParcelable(FilterPoint.class.getClassLoader());
        Intrinsics.checkNotNull(pointF);
        this.position = pointF;
        // The field order here must match writeToParcel exactly, or values land in the wrong
        // fields without any error.
        this.color = parcel.readInt();
        this.overlay = parcel.readFloat();
        this.multiply = parcel.readFloat();
        this.brightness = parcel.readFloat();
        this.contrast = parcel.readFloat();
        this.additive = parcel.readFloat();
        this.difference = parcel.readFloat();
        this.saturation = parcel.readFloat();
    }

    public FilterPoint(PointF pointF, int color, float overlay, float multiply, float brightness, float contrast, float additive, float difference, float saturation) {
        Intrinsics.checkNotNullParameter(pointF, "pointf");
        new PointF();
        // Keeps the caller's PointF rather than a copy, so later changes to that object move this
        // point; clone() passes in a fresh copy.
        this.position = pointF;
        this.color = color;
        this.overlay = overlay;
        this.multiply = multiply;
        this.brightness = brightness;
        this.contrast = contrast;
        this.additive = additive;
        this.difference = difference;
        this.saturation = saturation;
    }

    /**
     * Resets every blend weight to 0 and the color to -1, the packed ARGB value 0xFFFFFFFF, which
     * is opaque white; the position is left as it is.
     */
    public final void clear() {
        this.overlay = 0.0f;
        this.multiply = 0.0f;
        this.brightness = 0.0f;
        this.contrast = 0.0f;
        this.additive = 0.0f;
        this.difference = 0.0f;
        this.saturation = 0.0f;
        this.color = -1;
    }

    @Override // java.lang.Object
    public FilterPoint clone() {
        PointF pointF = this.position;
        // The PointF is copied, so moving the clone's position leaves this point unchanged.
        return new FilterPoint(new PointF(pointF.x, pointF.y), this.color, this.overlay, this.multiply, this.brightness, this.contrast, this.additive, this.difference, this.saturation);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(FilterPoint.class, obj.getClass())) {
            return false;
        }
        FilterPoint filterPoint = (FilterPoint) obj;
        // Floats are compared with Float.compare, so NaN equals NaN but 0.0 and -0.0 differ; the
        // position is compared with PointF's own equality.
        if (Float.compare(filterPoint.additive, this.additive) != 0) {
            return false;
        }
        if (Float.compare(filterPoint.brightness, this.brightness) != 0) {
            return false;
        }
        if (this.color != filterPoint.color) {
            return false;
        }
        if (Float.compare(filterPoint.contrast, this.contrast) != 0) {
            return false;
        }
        if (Float.compare(filterPoint.difference, this.difference) != 0) {
            return false;
        }
        if (Float.compare(filterPoint.multiply, this.multiply) != 0) {
            return false;
        }
        if (Float.compare(filterPoint.overlay, this.overlay) != 0) {
            return false;
        }
        return Float.compare(filterPoint.saturation, this.saturation) == 0 && Intrinsics.areEqual(this.position, filterPoint.position);
    }

    public final float getAdditive() {
        return this.additive;
    }

    public final float getBrightness() {
        return this.brightness;
    }

    /**
     * A packed ARGB int, as read by android.graphics.Color.
     */
    public final int getColor() {
        return this.color;
    }

    public final float[] getColorArray() {
        // Drops alpha and scales each channel to the range 0..1; for color 0xFFFF8000 this gives
        // {1.0, 128/255 ≈ 0.502, 0.0}.
        return new float[]{Color.red(this.color) / 255.0f, Color.green(this.color) / 255.0f, Color.blue(this.color) / 255.0f};
    }

    public final float getContrast() {
        return this.contrast;
    }

    public final float getDifference() {
        return this.difference;
    }

    public final float getMultiply() {
        return this.multiply;
    }

    public final float getOverlay() {
        return this.overlay;
    }

    public final PointF getPosition() {
        return this.position;
    }

    public final float[] getPositionArray() {
        PointF pointF = this.position;
        // Returns a new array on each call, so writing to it does not move the point.
        return new float[]{pointF.x, pointF.y};
    }

    public final float getSaturation() {
        return this.saturation;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields in the same order as equals, with multiplier 31. A weight equal to
        // 0.0f adds 0, and since -0.0f == 0.0f it also adds 0. This still agrees with equals,
        // because only equal points need equal hashes.
        int hashCode = ((this.position.hashCode() * 31) + this.color) * 31;
        float f = this.overlay;
        int floatToIntBits2 = (hashCode + ((f == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f))) * 31;
        float f2 = this.multiply;
        int floatToIntBits3 = (floatToIntBits2 + ((f2 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f2))) * 31;
        float f3 = this.brightness;
        int floatToIntBits4 = (floatToIntBits3 + ((f3 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f3))) * 31;
        float f4 = this.contrast;
        int floatToIntBits5 = (floatToIntBits4 + ((f4 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f4))) * 31;
        float f5 = this.additive;
        int floatToIntBits6 = (floatToIntBits5 + ((f5 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f5))) * 31;
        float f6 = this.difference;
        int floatToIntBits7 = (floatToIntBits6 + ((f6 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f6))) * 31;
        float f7 = this.saturation;
        return floatToIntBits7 + ((f7 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f7));
    }

    public final void setAdditive(float additive) {
        this.additive = additive;
    }

    public final void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public final void setDifference(float difference) {
        this.difference = difference;
    }

    public final void setMultiply(float multiply) {
        this.multiply = multiply;
    }

    public final void setOverlay(float overlay) {
        this.overlay = overlay;
    }

    public final void setPosition(PointF position) {
        // Rejects null with NullPointerException and, like the constructor, keeps the given object
        // rather than a copy.
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    public final void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public String toString() {
        String str = "FilterPoint{position=" + this.position + ", color=" + this.color + ", overlay=" + this.overlay + ", multiply=" + this.multiply + ", brightness=" + this.brightness + ", contrast=" + this.contrast + ", additive=" + this.additive + ", difference=" + this.difference + ", saturation=" + this.saturation + '}';
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        return str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the contract read back by the private Parcel constructor, so a new
        // field must be added at the same spot in both.
        parcel.writeParcelable(this.position, flags);
        parcel.writeInt(this.color);
        parcel.writeFloat(this.overlay);
        parcel.writeFloat(this.multiply);
        parcel.writeFloat(this.brightness);
        parcel.writeFloat(this.contrast);
        parcel.writeFloat(this.additive);
        parcel.writeFloat(this.difference);
        parcel.writeFloat(this.saturation);
    }

    /**
     * Has no members and holds no state for the class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
