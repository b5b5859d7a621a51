/*
 * Holds six float intensities, one for each blend kind: additive, brightness, contrast,
 * difference, multiply and saturation. Each is 0 until set, and the class only stores them with no
 * range checks.
 */
package com.dalmenix.relight.model;

public final class PointSetting {
    private float additiveIntensity;
    private float brightnessIntensity;
    private float contrastIntensity;
    private float differenceIntensity;
    private float multiplyIntensity;
    private float saturationIntensity;

    public final float getAdditiveIntensity() {
        return this.additiveIntensity;
    }

    public final float getBrightnessIntensity() {
        return this.brightnessIntensity;
    }

    public final float getContrastIntensity() {
        return this.contrastIntensity;
    }

    public final float getDifferenceIntensity() {
        return this.differenceIntensity;
    }

    public final float getMultiplyIntensity() {
        return this.multiplyIntensity;
    }

    public final float getSaturationIntensity() {
        return this.saturationIntensity;
    }

    public final void setAdditiveIntensity(float additiveIntensity) {
        this.additiveIntensity = additiveIntensity;
    }

    public final void setBrightnessIntensity(float brightnessIntensity) {
        this.brightnessIntensity = brightnessIntensity;
    }

    public final void setContrastIntensity(float contrastIntensity) {
        this.contrastIntensity = contrastIntensity;
    }

    public final void setDifferenceIntensity(float differenceIntensity) {
        this.differenceIntensity = differenceIntensity;
    }

    public final void setMultiplyIntensity(float multiplyIntensity) {
        this.multiplyIntensity = multiplyIntensity;
    }

    /**
     * Takes an int, which is widened to float on assignment, so only whole-number saturation
     * intensities can be set here, even though getSaturationIntensity returns a float.
     */
    public final void setSaturationIntensity(int saturationIntensity) {
        this.saturationIntensity = saturationIntensity;
    }
}
