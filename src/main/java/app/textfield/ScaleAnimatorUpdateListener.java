/*
 * Applies each frame's animated Float to the owner's end icon as equal X and Y scale; setUp uses
 * it for the 0.8 to 1.0 growth while showing.
 */
package app.textfield;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final ClearTextEndIconDelegate owner;

	public ScaleAnimatorUpdateListener(ClearTextEndIconDelegate owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		float scale = (Float) animation.getAnimatedValue();
		View endIconView = owner.endIconView;
		endIconView.setScaleX(scale);
		endIconView.setScaleY(scale);
	}
}
