/*
 * Password-toggle delegate whose setUp clears the layout's G field and strips long-click handling
 * from the end icon, through both the view and TextInputIconUtils; the constructor only hands the
 * layout to OverlayView.
 */
package app.textfield;

import com.google.android.material.internal.CheckableImageButton;

public final class PasswordToggleEndIconDelegate extends OverlayView
{
	public PasswordToggleEndIconDelegate(com.google.android.material.textfield.a_2 textInputLayout)
	{
		super(textInputLayout);
	}

	@Override
	public final void setUp()
	{
		com.google.android.material.textfield.a_2 textInputLayout = layout;

		textInputLayout.G = null;

		CheckableImageButton endIconView = textInputLayout.y;
		endIconView.setOnLongClickListener(null);
		TextInputIconUtils.setIconLongClickListener(endIconView, null);
	}
}
