/*
 * Keeps a rectangle in a state object shared with the parent class, and the ClipRectDrawable
 * subclass cuts that rectangle out of the canvas while the parent's g runs. setRect edits the
 * rectangle in place and invalidates, mutate swaps in a new state, and newDrawable builds a
 * ClipRectDrawable over the same state.
 */
package app.textfield;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import graphics.CanvasCompat;

public class InsetDrawable extends o7.f_2 {

    public static final int INITIAL_STATE = 0;
    public InsetDrawable.RectState state;

    public final void setRect(float left, float top, float right, float bottom) {
        RectF rectf = state.rect;
        // Only a real change invalidates, so repeated calls with the same bounds trigger no
        // redraw.
        if (left != rectf.left || top != rectf.top || right != rectf.right || bottom != rectf.bottom) {
            rectf.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public InsetDrawable(RectState materialShapeState) {
        super(materialShapeState);
        state = materialShapeState;
    }

    @Override
    public final Drawable mutate() {
        // The copy constructor builds the new state, and it keeps the same RectF instance as the
        // old state.
        state = new InsetDrawable.RectState(state);
        return this;
    }

    public static final class RectState extends o7.f_2.b_2 {

        public final RectF rect;

        @Override
        public final Drawable newDrawable() {
            o7.f_2 materialShapeDrawable = new ClipRectDrawable(this);
            materialShapeDrawable.invalidateSelf();
            return materialShapeDrawable;
        }

        public RectState(RectState rectState) {
            super(rectState);
            rect = rectState.rect;
        }

        public RectState(o7.j_2 shapeAppearanceModel, RectF rectF) {
            super(shapeAppearanceModel);
            rect = rectF;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static final class ClipRectDrawable extends InsetDrawable {

        @Override
        public final void g(Canvas canvas) {
            // An empty rectangle has nothing to exclude, so this path skips the save, clip and
            // restore.
            if (state.rect.isEmpty()) {
                super.g(canvas);
            } else {
                // save and restore bracket the clip so the excluded area does not stay on the
                // canvas for later drawing.
                canvas.save();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CanvasCompat.clipOutRect(canvas, state.rect);
                } else {
                    canvas.clipRect(state.rect, Region.Op.DIFFERENCE);
                }
                super.g(canvas);
                canvas.restore();
            }
        }

        public ClipRectDrawable(InsetDrawable.RectState materialShapeState) {
            super(materialShapeState);
        }
    }
}
