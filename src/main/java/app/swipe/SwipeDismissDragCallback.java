/*
 * Drag callback that, once behavior.s(child) accepts the child, pushes it one full width sideways,
 * makes it transparent and returns true; otherwise it returns false.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import p1.b0_2;

import q1.j_2;

public final class SwipeDismissDragCallback implements j_2
{
	public final SwipeDismissBehavior behavior;

	public SwipeDismissDragCallback(SwipeDismissBehavior behavior)
	{
		this.behavior = behavior;
	}

	@Override
	public final boolean a(View child)
	{
		if(behavior.s(child))
		{
			boolean isRtl = b0_2.e_2.d(child) == View.LAYOUT_DIRECTION_RTL;
			// The offset is negative when d_3 is 0 in RTL or 1 in LTR: a width of 300 then moves
			// the child by -300.
			boolean closeAsRight = (behavior.d_3 == 0 && isRtl) || (behavior.d_3 == 1 && !isRtl);
			int width = child.getWidth();
			child.offsetLeftAndRight(closeAsRight ? -width : width);
			child.setAlpha(0.0f);
			return true;
		}

		return false;
	}
}
