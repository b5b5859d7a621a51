/*
 * Click handler created per bound texture item, holding its adapter, the Texture and its position
 * for use when the click arrives.
 */
package app.adapter;

import android.view.View;

import com.dalmenix.relight.enlight.model.Texture;

/**
 * Passes both the Texture and its bind-time position, so the receiver need not look the item up
 * again.
 */
public final class TextureItemClickListener implements View.OnClickListener {
    public final TextureAdapter owner;
    public final Texture texture;
    public final int position;

    public TextureItemClickListener(TextureAdapter owner, Texture texture, int position) {
        this.owner = owner;
        this.texture = texture;
        this.position = position;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner.listener is read at click time, so a listener replaced on the adapter after
        // binding still receives the click.
        owner.listener.onTextureClick(texture, position);
    }
}
