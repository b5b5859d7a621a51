package va

import ua.PhotoItem

/** A collage layout: its cells in order. */
class LayoutModel {
    val items: MutableList<PhotoItem> = ArrayList()
}
