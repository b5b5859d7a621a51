/*
 * Holds a complete filter setup: a name, an ordered list of FilterPoint objects, global strength,
 * radius and hue values, texture settings, and a 16-float texture transform. The copy constructor
 * gives an independent deep copy, while the field-taking constructor and the setters keep the
 * caller's own list and array objects. Parcel support writes the points with writeTypedList and
 * the transform with writeFloatArray, and the private Parcel constructor reads everything back in
 * the same order. equals and hashCode cover every field, except that name takes part only in
 * equals.
 */
package com.dalmenix.relight.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FilterState implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Creates states only through the private Parcel constructor, reached through the marker
     * overload.
     */
    public static final Creator<FilterState> CREATOR = new Creator<FilterState>() {
        @Override // android.os.Parcelable.Creator
        public FilterState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FilterState(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public FilterState[] newArray(int size) {
            return new FilterState[size];
        }
    };
    private float filterStrength;
    private float hueShift;
    private String name;
    private ArrayList<FilterPoint> points;
    private float pointRadius;
    private float textureInvert;
    private String textureName;
    private float textureOutside;
    private float textureStrength;
    /**
     * Starts as 16 zeros in the no-argument, Parcel and copy constructors; the field-taking
     * constructor takes whatever array it is given.
     */
    private float[] textureTransform;

    /**
     * Gives an empty point list, a null name and texture name, and zeros everywhere else.
     */
    public FilterState() {
        this.points = new ArrayList<>();
        this.textureTransform = new float[16];
    }

    private FilterState(Parcel parcel) {
        this.points = new ArrayList<>();
        this.textureTransform = new float[16];
        this.name = parcel.readString();
        // Fills the empty list with the parcelled points, each decoded by FilterPoint.CREATOR.
        parcel.readTypedList(this.points, FilterPoint.CREATOR);
        this.filterStrength = parcel.readFloat();
        this.pointRadius = parcel.readFloat();
        this.hueShift = parcel.readFloat();
        this.textureName = parcel.readString();
        this.textureStrength = parcel.readFloat();
        this.textureInvert = parcel.readFloat();
        this.textureOutside = parcel.readFloat();
        // Parcel.readFloatArray into an existing array throws a RuntimeException when the written
        // length differs from 16, so a transform of another length cannot be read back here.
        float[] transform = new float[16];
        parcel.readFloatArray(transform);
        this.textureTransform = transform;
    }

    public FilterState(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    /**
     * Stores arraylist and af themselves, not copies, so the caller and this state share them;
     * name and textureName may be null.
     */
    public FilterState(String name, ArrayList<FilterPoint> arraylist, float filterStrength, float pointRadius, float hueShift, String textureName, float textureStrength, float textureInvert, float textureOutside, float[] af) {
        Intrinsics.checkNotNullParameter(arraylist, "arraylist");
        Intrinsics.checkNotNullParameter(af, "af");
        new ArrayList();
        this.name = name;
        this.points = arraylist;
        this.filterStrength = filterStrength;
        this.pointRadius = pointRadius;
        this.hueShift = hueShift;
        this.textureName = textureName;
        this.textureStrength = textureStrength;
        this.textureInvert = textureInvert;
        this.textureOutside = textureOutside;
        this.textureTransform = af;
    }

    /**
     * Builds a deep copy. Each point is cloned with its own PointF and the transform array is
     * cloned, so editing the copy leaves the source untouched. The strings are shared because they
     * are immutable.
     */
    public FilterState(FilterState filterstate) {
        Intrinsics.checkNotNullParameter(filterstate, "filterstate");
        this.points = new ArrayList<>();
        this.textureTransform = new float[16];
        this.name = filterstate.name;
        ArrayList<FilterPoint> sourcePoints = filterstate.points;
        // Throws NullPointerException if the source list is null; a null element fails the check
        // inside the loop in the same way.
        Intrinsics.checkNotNull(sourcePoints);
        Iterator<FilterPoint> iterator = sourcePoints.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            FilterPoint point = iterator.next();
            ArrayList<FilterPoint> targetPoints = this.points;
            Intrinsics.checkNotNull(point);
            targetPoints.add(point.clone());
        }
        this.filterStrength = filterstate.filterStrength;
        this.pointRadius = filterstate.pointRadius;
        this.hueShift = filterstate.hueShift;
        this.textureName = filterstate.textureName;
        this.textureStrength = filterstate.textureStrength;
        this.textureInvert = filterstate.textureInvert;
        this.textureOutside = filterstate.textureOutside;
        this.textureTransform = (float[]) filterstate.textureTransform.clone();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the six floats first with Float.compare (NaN equals NaN, 0.0 differs from -0.0). It
     * then compares name, then the points element by element in order through FilterPoint.equals,
     * then textureName, and last the transform with Arrays.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(FilterState.class, obj.getClass())) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        if (Float.compare(filterState.filterStrength, this.filterStrength) != 0) {
            return false;
        }
        if (Float.compare(filterState.hueShift, this.hueShift) != 0) {
            return false;
        }
        if (Float.compare(filterState.pointRadius, this.pointRadius) != 0) {
            return false;
        }
        if (Float.compare(filterState.textureInvert, this.textureInvert) != 0) {
            return false;
        }
        if (Float.compare(filterState.textureOutside, this.textureOutside) != 0) {
            return false;
        }
        if (Float.compare(filterState.textureStrength, this.textureStrength) != 0) {
            return false;
        }
        String str = this.name;
        // The null branches let two states with a null name or null points still be equal.
        if ((str == null ? filterState.name != null : !Intrinsics.areEqual(str, filterState.name)) || (this.points == null ? filterState.points != null : !Intrinsics.areEqual(this.points, filterState.points))) {
            return false;
        }
        String str2 = this.textureName;
        return (str2 == null ? filterState.textureName == null : Intrinsics.areEqual(str2, filterState.textureName)) && Arrays.equals(this.textureTransform, filterState.textureTransform);
    }

    public final float getFilterStrength() {
        return this.filterStrength;
    }

    public final float getHueShift() {
        return this.hueShift;
    }

    public final String getName() {
        return this.name;
    }

    public final float getPointRadius() {
        return this.pointRadius;
    }

    /**
     * Returns the live list, so changes made through it change this state and its equality.
     */
    public final ArrayList<FilterPoint> getPoints() {
        return this.points;
    }

    public final float getTextureInvert() {
        return this.textureInvert;
    }

    public final String getTextureName() {
        return this.textureName;
    }

    public final float getTextureOutside() {
        return this.textureOutside;
    }

    public final float getTextureStrength() {
        return this.textureStrength;
    }

    /**
     * Returns the live array, not a copy.
     */
    public final float[] getTextureTransform() {
        return this.textureTransform;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // name is left out of the hash, so states that differ only in name collide; this is
        // allowed because equal states still hash alike.
        ArrayList<FilterPoint> arrayList = this.points;
        // Point hashes are combined starting from 0, unlike List.hashCode()
        int hashCode = 0;
        if (arrayList != null) {
            Iterator<FilterPoint> iterator = arrayList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
            while (iterator.hasNext()) {
                FilterPoint point = iterator.next();
                hashCode = hashCode * 31 + (point != null ? point.hashCode() : 0);
            }
        }
        // Each float follows the same rule as FilterPoint.hashCode: 0.0f and -0.0f add 0, other
        // values add their Float.floatToIntBits, and the running value is multiplied by 31 between
        // fields.
        int floatToIntBits2 = (hashCode * 31) + ((this.filterStrength == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(this.filterStrength));
        int floatToIntBits3 = ((floatToIntBits2 * 31) + ((this.pointRadius == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(this.pointRadius))) * 31;
        int floatToIntBits4 = (floatToIntBits3 + ((this.hueShift == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(this.hueShift))) * 31;
        String str = this.textureName;
        int hashCode2 = (floatToIntBits4 + (str != null ? str.hashCode() : 0)) * 31;
        float f = this.textureStrength;
        int floatToIntBits5 = (hashCode2 + ((f == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f))) * 31;
        float f2 = this.textureInvert;
        int floatToIntBits6 = (floatToIntBits5 + ((f2 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f2))) * 31;
        float f3 = this.textureOutside;
        int floatToIntBits7 = (floatToIntBits6 + ((f3 == 0.0f ? 1 : 0) != 0 ? 0 : Float.floatToIntBits(f3))) * 31;
        float[] transform = this.textureTransform;
        // Arrays.hashCode depends on the element values, matching the Arrays.equals test in
        // equals.
        return floatToIntBits7 + (transform != null ? Arrays.hashCode(transform) : 0);
    }

    public final void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public final void setHueShift(float hueShift) {
        this.hueShift = hueShift;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
    }

    public final void setPoints(ArrayList<FilterPoint> points) {
        // Rejects null with NullPointerException and keeps the given list itself.
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    public final void setTextureInvert(float textureInvert) {
        this.textureInvert = textureInvert;
    }

    public final void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public final void setTextureOutside(float textureOutside) {
        this.textureOutside = textureOutside;
    }

    public final void setTextureStrength(float textureStrength) {
        this.textureStrength = textureStrength;
    }

    public final void setTextureTransform(float[] textureTransform) {
        // Keeps the given array itself; a length other than 16 still writes to a parcel but fails
        // when the Parcel constructor reads it back.
        Intrinsics.checkNotNullParameter(textureTransform, "<set-?>");
        this.textureTransform = textureTransform;
    }

    public String toString() {
        // Prints the points through FilterPoint.toString and the transform through
        // Arrays.toString.
        String str = "FilterState{name='" + this.name + "', points=" + this.points + ", filterStrength=" + this.filterStrength + ", pointRadius=" + this.pointRadius + ", hueShift=" + this.hueShift + ", textureName='" + this.textureName + "', textureStrength=" + this.textureStrength + ", textureInvert=" + this.textureInvert + ", textureOutside=" + this.textureOutside + ", textureTransform=" + Arrays.toString(this.textureTransform) + '}';
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        return str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        // This write order is the contract read back by the private Parcel constructor: name,
        // points, the three globals, the texture name, the three texture floats, then the
        // transform.
        parcel.writeTypedList(this.points);
        parcel.writeFloat(this.filterStrength);
        parcel.writeFloat(this.pointRadius);
        parcel.writeFloat(this.hueShift);
        parcel.writeString(this.textureName);
        parcel.writeFloat(this.textureStrength);
        parcel.writeFloat(this.textureInvert);
        parcel.writeFloat(this.textureOutside);
        parcel.writeFloatArray(this.textureTransform);
    }

    /**
     * Has no members and holds no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
