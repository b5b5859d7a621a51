/*
 * Reports a tap on a ratio item to RatioAdapter's listener, using the position captured when this
 * listener was made, so that position must match the row it is attached to.
 */
package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final RatioAdapter owner;
    public final int position;

    public ItemClickListener(RatioAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View view) {
        owner.getListener().onRatioSelected(position);
    }
}
