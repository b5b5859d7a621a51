/*
 * Keeps the Paint objects, a Path and three alpha variants of one shadow colour; setShadowColor
 * recomputes all three but applies only the key colour to keyPaint. The static colour arrays match
 * the position arrays in length, and the four-stop positions repeat 0.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowGradient {

    public static final int[] POSITIVE_COLORS = new int[3];
    public static final float[] POSITIVE_POSITIONS = new float[]{0f, 0.5f, 1f};
    public static final int[] NEGATIVE_POSITIVE_COLORS = new int[4];
    public static final float[] NEGATIVE_POSITIVE_POSITIONS = new float[]{0f, 0f, 0.5f, 1f};
    public final Paint clearPaint;
    public final Paint keyPaint;
    public final Paint spotPaint;
    public final Paint spotPaintCopy;
    public final Path path;
    public int keyColor;
    public int ambientColor;
    public int spotColor;

    public ShadowGradient() {

        path = new Path();
        clearPaint = new Paint();
        keyPaint = new Paint();

        // Safe to call before spotPaint exists, because setShadowColor touches only keyPaint.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        spotPaint = new Paint(Paint.DITHER_FLAG);
        spotPaint.setStyle(Paint.Style.FILL);
        spotPaintCopy = new Paint(spotPaint);
    }

    public final void setShadowColor(int color) {
        // Alphas out of 255 are 68, 20 and 0 while the RGB of color is kept, e.g. Color.BLACK
        // gives 0x44000000, 0x14000000 and 0x00000000.
        this.keyColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 68);
        this.ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 20);
        this.spotColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0);
        keyPaint.setColor(keyColor);
    }
}
