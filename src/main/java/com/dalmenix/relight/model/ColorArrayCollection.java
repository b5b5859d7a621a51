/*
 * Holds a nullable name and two lists with no declared element type, both starting empty. The
 * getters hand out the live lists, and the list setters throw NullPointerException on null, so
 * neither list field is ever null.
 */
package com.dalmenix.relight.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ColorArrayCollection {
    private String name;
    /**
     * The element type is a wildcard, so callers must cast the elements themselves.
     */
    private List<?> colors = new ArrayList<>();
    private List<?> colorArray = new ArrayList<>();

    public final List<?> getColorArray() {
        return this.colorArray;
    }

    public final List<?> getColors() {
        return this.colors;
    }

    public final String getName() {
        return this.name;
    }

    public final void setColorArray(List<?> colorArray) {
        Intrinsics.checkNotNullParameter(colorArray, "<set-?>");
        this.colorArray = colorArray;
    }

    public final void setColors(List<?> colors) {
        Intrinsics.checkNotNullParameter(colors, "<set-?>");
        this.colors = colors;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
