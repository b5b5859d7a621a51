package com.dalmenix.relight.enlight.model

class PointSetting {
    var additiveIntensity: Float = 0f
    var contrastIntensity: Float = 0f
    var differenceIntensity: Float = 0f
    var multiplyIntensity: Float = 0f
    var saturationIntensity: Float = 0f
        /**
         * Outside code can only set this through the Int setter, so it holds whole numbers only.
         */
        private set
    var brightnessIntensity: Float = 0f

    // The saturation setter takes an integer value and stores it as a float.
    fun setSaturationIntensity(i: Int) {
        saturationIntensity = i.toFloat()
    }
}
