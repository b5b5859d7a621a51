/*
 * Holds the cells in a mutable list that starts empty.
 */
package collage

/** A collage layout: its cells in order. */
class LayoutModel {
    val items: MutableList<PhotoItem> = ArrayList()
}
