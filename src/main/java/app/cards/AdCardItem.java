/*
 * Immutable list entry that carries only its ad slot number.
 */
package app.cards;

/**
 * A native-ad slot in the Christmas card list; slot is the ad's place among the list's ad slots.
 */
public final class AdCardItem {
    public final int slot;

    public AdCardItem(int slot) {
        this.slot = slot;
    }
}
