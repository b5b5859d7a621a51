/*
 * Plain holder pairing a name with a GlTexture and a flag for disabling texture movement; every
 * field starts null or false and each setter accepts any value, null included.
 */
package com.dalmenix.relight.model;

import fendavio.GlTexture;

public final class Texture {
   private boolean disableTextureMovement;
   private String name;
   private GlTexture texture;

   public final String getName() {
      return this.name;
   }

   public final GlTexture getTexture() {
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

   public final void setTexture(GlTexture texture) {
      this.texture = texture;
   }
}
