package app.ads

/**
 * What an ad container keeps as its view tag: the holder of the ad view inflated into it, so later
 * binds reuse that view.
 */
abstract class AdViewTag
