/*
 * Writes each frame's animated Float to the owner's end icon alpha; setUp attaches it to both the
 * fade-in and the fade-out animators.
 */
package app.textfield;

import android.animation.ValueAnimator;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final ClearTextEndIconDelegate owner;

	public AlphaAnimatorUpdateListener(ClearTextEndIconDelegate owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		float alpha = (Float) animation.getAnimatedValue();
		owner.endIconView.setAlpha(alpha);
	}
}
