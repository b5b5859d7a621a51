/*
 * Sets the owner overlay's content view alpha from each animation frame's value, so the animator
 * must produce Float values or the cast throws.
 */
package app.textfield;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final GestureOverlay owner;

    public AlphaUpdateListener(GestureOverlay overlayView) {
        owner = overlayView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GestureOverlay overlayView = owner;
        overlayView.getClass();
        overlayView.contentView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
