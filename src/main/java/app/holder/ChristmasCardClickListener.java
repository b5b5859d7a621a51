/*
 * Row click handler that captures the card bound to the row, so the click reports that card rather
 * than looking one up by position.
 */
package app.holder;

import android.view.View;

import com.dalmenix.relight.data.model.ChristmasCard;

/** Click on a list row; action 0 hands the row's card to the holder's click callback. */
public final class ChristmasCardClickListener implements View.OnClickListener {
    public final ChristmasCardViewHolder holder;
    public final int action;
    public final ChristmasCard card;

    public ChristmasCardClickListener(ChristmasCardViewHolder holder, int action, ChristmasCard card) {
        this.holder = holder;
        this.action = action;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // Any other action code makes the click a no-op.
        if (action == 0) {
            holder.onItemClickListener.invoke(card);
        }
    }
}
