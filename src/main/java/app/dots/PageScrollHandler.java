/*
 * Turns a page position and scroll offset into progress between a pair of adjacent dots. It
 * remembers that pair so later calls can report the dots passed over. Subclasses supply the page
 * count and receive the progress and change callbacks.
 */
package app.dots;

import com.google.android.gms.internal.measurement.v0_2;

import uc.b_2;
import uc.c_2;

public abstract class PageScrollHandler {
    public int lastNextPosition = -1;
    public int lastPosition = -1;

    public abstract int getCount();

    public abstract void onDotChanged(int i);

    public abstract void onDotProgress(float f, int i, int i2);

    public final void onPageScrolled(int i, float f) {
        float f2 = ((float) i) + f;
        float count = (float) (getCount() - 1);
        // keep the last page inside a valid position/next-position pair
        if (f2 == count) {
            // With 4 pages, position 3 at offset 0 gives 3.0, which is moved to 2.9999 so the pair
            // is (2, 3) instead of a rejected (3, 4).
            f2 = count - 1.0E-4f;
        }
        int c = (int) f2;
        int i2 = c + 1;
        // Out-of-range input returns with no callbacks and leaves the remembered pair unchanged.
        if (((float) i2) > count || c < 0) {
            return;
        }
        onDotProgress(f2 % 1.0f, c, i2);
        int i3 = this.lastPosition;
        if (i3 != -1) {
            if (c > i3) {
                b_2 iterator = v0_2.u0(i3, c).iterator();
                while (iterator.u) {
                    onDotChanged(iterator.nextInt());
                }
            }
            int i4 = this.lastNextPosition;
            if (i2 < i4) {
                onDotChanged(i4);
                b_2 iterator = new c_2(i2 + 1, this.lastNextPosition).iterator();
                while (iterator.u) {
                    onDotChanged(iterator.nextInt());
                }
            }
        }
        this.lastPosition = c;
        this.lastNextPosition = i2;
    }
}
