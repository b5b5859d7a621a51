/*
 * Any focus change it hears, gained or lost, re-evaluates shouldShowEndIcon on the owner and
 * animates toward it; hasFocus is ignored.
 */
package app.textfield;

import android.view.View;

public final class EndIconFocusListener implements View.OnFocusChangeListener
{

	public final ClearTextEndIconDelegate owner;

	public EndIconFocusListener(ClearTextEndIconDelegate owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		owner.animateVisibility(owner.shouldShowEndIcon());
	}
}
