/*
 * Fills a scrolling strip of color swatches that looks endless. The adapter reports
 * Integer.MAX_VALUE items, and each position picks its color from a fixed palette by wrapping its
 * index, so the palette repeats as the user scrolls. Each swatch is inflated with a small padding,
 * and its color view is kept in ColorViewHolder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.R;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Packed ARGB color ints. Their order sets the sequence on screen, and the array length sets
     * where the cycle wraps.
     */
    public final int[] colors = {
            -4445662, -4248030, -3918557, -3654621, -3456733, -3192796, -2929371, -2731228, -2467291,
            -2137818, -1874138, -1676250, -1412569, -1280219, -1147613, -1146592, -1079780, -1012711, -880361, -879085,
            -812272, -745203, -678390, -545785, -478972, -412159, -870647, -1394925, -2181597, -2771667, -3361478,
            -4016825, -4672430, -5393312, -5983123, -6572936, -7228540, -7883886, -8473699, -9195094, -9719631,
            -10048339, -10377047, -10705755, -11034463, -11363171, -11626086, -12020330, -12349038, -12546417,
            -13006454, -13335162, -13598077, -13926785, -14453386, -14387849, -13996430, -13604754, -13213335,
            -12821659, -12495519, -12103843, -11646888, -11189932, -10798000, -10341300, -10015161, -9688765, -9231809,
            -8840133, -8578760, -8316362, -7922635, -7660237, -7397838, -7135439, -6807505, -6545107, -6282708,
            -5954774, -5626839, -5429977, -5102042, -4839644, -4577245
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View inflate = LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.item_color, viewgroup, false);
        // The padding is given in raw pixels, not dp, so it looks thinner on denser screens.
        inflate.setPadding(2, 2, 2, 2);
        return new ColorViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        int[] palette = colors;
        // Wraps positions onto the palette, so position palette.length shows the same color as
        // position 0.
        holder.colorView.setBackgroundColor(palette[i % palette.length]);
    }

    @Override
    public int getItemCount() {
        // Makes the strip effectively endless; no position can run past the palette because
        // binding uses the modulo above.
        return Integer.MAX_VALUE;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.color_view);
            colorView = findViewById;
        }
    }
}
