/*
 * Mutable holder for a named shuffle style: two untyped lists (point settings and colors) plus two
 * int texture settings, all read and written through plain accessors. The two lists start empty
 * and their setters reject null, so these getters keep returning a list; the name has no such
 * guard and starts null.
 */
package com.dalmenix.relight.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ShuffleStyle {
   private List<?> colorArray;
   private String name;
   private List<?> pointSettings;
   private int textureChance;
   private int textureOutside;

   /**
    * Only the lists are initialised; name stays null and both texture ints stay 0 until set.
    */
   public ShuffleStyle() {
      this.pointSettings = new ArrayList<>();
      this.colorArray = new ArrayList<>();
   }

   public final List<?> getColorArray() {
      return this.colorArray;
   }

   public final String getName() {
      return this.name;
   }

   public final List<?> getPointSettings() {
      return this.pointSettings;
   }

   public final int getTextureChance() {
      return this.textureChance;
   }

   public final int getTextureOutside() {
      return this.textureOutside;
   }

   /**
    * Intrinsics.checkNotNullParameter throws on a null argument, so colorArray never becomes null
    * through this setter.
    */
   public final void setColorArray(List<?> colorArray) {
      Intrinsics.checkNotNullParameter(colorArray, "<set-?>");
      this.colorArray = colorArray;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setPointSettings(List<?> pointSettings) {
      Intrinsics.checkNotNullParameter(pointSettings, "<set-?>");
      this.pointSettings = pointSettings;
   }

   public final void setTextureChance(int textureChance) {
      this.textureChance = textureChance;
   }

   public final void setTextureOutside(int textureOutside) {
      this.textureOutside = textureOutside;
   }

   @Override
   public String toString() {
      // An unset name prints as "null"; the lists print through their own toString.
      String result = "ShuffleStyle{name='" + this.name + "', pointSettings=" + this.pointSettings + ", textureChance=" + this.textureChance + ", textureOutside=" + this.textureOutside + ", colorArray=" + this.colorArray + "}";
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
