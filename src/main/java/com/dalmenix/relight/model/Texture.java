package com.dalmenix.relight.model;

import n9.d;

/**
 * Mutable holder with no constructor logic: name and texture start null and the movement flag
 * starts false until a setter runs.
 */
public final class Texture {
   private boolean disableTextureMovement;
   private String name;
   private d texture;

   public final String getName() {
      return this.name;
   }

   public final d getTexture() {
      return this.texture;
   }

   public final boolean isDisableTextureMovement() {
      return this.disableTextureMovement;
   }

   public final void setDisableTextureMovement(boolean disableTextureMovement) {
      this.disableTextureMovement = disableTextureMovement;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setTexture(d texture) {
      this.texture = texture;
   }
}
