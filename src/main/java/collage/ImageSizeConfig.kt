/*
 * A single mutable limit shared by every PhotoView decode.
 */
package collage

/** Longest side, in pixels, a PhotoView decodes its photo to; set before the views are built. */
object ImageSizeConfig {
    var maxSize = 2048
}
