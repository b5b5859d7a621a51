/*
 * Static helpers for a TextInputLayout's CheckableImageButton icons. They colour the icon's
 * drawable from a colour list resolved against both the layout's and the button's drawable states,
 * set focus and click flags from whether listeners are present, and map an integer to an
 * ImageView.ScaleType. The tint helpers work on a mutated drawable so the change stays on this
 * icon's drawable instance.
 */
package app.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

import p1.b0_2;
import p1.j0_2;

public final class TextInputIconUtils {
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // Drawable.mutate gives this drawable its own state, so the change is not shared with
            // other drawables loaded from the same resource.
            Drawable mutate = drawable.mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                // The combined array puts the layout's states first and the button's after. With 3
                // and 2 entries the array has 5, and the button's states sit at indexes 3 and 4.
                // The colour for that set, or the list's default, is passed on as a single-colour
                // list.
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                h1.a_2.b_2.h(mutate, ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                // A null or non-stateful list goes to h1.a_2.b_2.h unchanged.
                h1.a_2.b_2.h(mutate, colorStateList);
            }
            if (mode != null) {
                h1.a_2.b_2.i(mutate, mode);
            }
            drawable = mutate;
        }
        // The button's drawable is replaced only when mutate returned a different instance. A null
        // drawable leaves the button untouched.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void applyIconTintList(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Unlike applyIconTint, this does nothing for a null drawable or a null or non-stateful
        // list, and it never applies a mode.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate = drawable.mutate();
            h1.a_2.b_2.h(mutate, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    public static void setIconLongClickListener(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap<View, j0_2> viewMap = b0_2.a;
        // Only whether onLongClickListener is null matters here; the listener itself is not
        // attached. Clickability follows the result of b0_2.c_2.a.
        boolean hasClickListeners = b0_2.c_2.a(checkableImageButton);
        boolean hasLongClickListener;
        if (onLongClickListener != null) {
            hasLongClickListener = true;
        } else {
            hasLongClickListener = false;
        }
        // The button can take focus when either kind of click applies, but pressable follows the
        // click result alone.
        boolean focusable = hasClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(hasLongClickListener);
        b0_2.d.s(checkableImageButton, focusable ? 1 : 2);
    }

    public static ImageView.ScaleType toScaleType(int i) {
        // Value 4 and any unlisted number, negatives included, fall through to CENTER.
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }
}
