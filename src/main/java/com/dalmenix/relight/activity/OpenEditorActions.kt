/*
 * Three no-argument callbacks that each open the Christmas card editor for one card on the given
 * activity; they differ only in class, not in behavior.
 */
package com.dalmenix.relight.activity

import com.dalmenix.relight.data.model.ChristmasCard

// The interstitial's three outcomes on the card list; each opens the editor for the tapped card.

class OpenEditorOnAdClosed(val activity: ChristmasCardActivity, val card: ChristmasCard) : () -> Unit {
    /**
     * Keeps activity and card reachable for as long as the callback object is held.
     */
    override fun invoke() = ChristmasCardActivity.openEditor(activity, card)
}

class OpenEditorOnAdFailed(val activity: ChristmasCardActivity, val card: ChristmasCard) : () -> Unit {
    override fun invoke() = ChristmasCardActivity.openEditor(activity, card)
}

class OpenEditorOnAdSkipped(val activity: ChristmasCardActivity, val card: ChristmasCard) : () -> Unit {
    override fun invoke() = ChristmasCardActivity.openEditor(activity, card)
}
