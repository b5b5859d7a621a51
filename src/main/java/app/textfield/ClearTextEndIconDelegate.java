/*
 * Drives a clear-text end icon, shown only while the field or the icon has focus and the field
 * holds text. setUp builds a show set (scale 0.8 to 1 with a fade-in) and a fade-out animator, and
 * both must exist before animateVisibility runs. Focus changes, onStart and onFocusChanged all
 * lead to animateVisibility; setEditText sets visibility directly instead.
 */
package app.textfield;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.dalmenix.relight.R;
import app.ui.handler.ClickActionListener;

public final class ClearTextEndIconDelegate extends OverlayView
{
	/**
	 * Show set with scale and fade-in played together; it stays null until setUp runs.
	 */
	public AnimatorSet animatorSet;
	public ValueAnimator hideAnimator;

	/**
	 * Both durations read the same motion attribute and differ only in the last argument passed,
	 * 100 versus 150.
	 */
	public final int showDuration;
	public final int showScaleDuration;
	public final TimeInterpolator linearInterpolator;
	public final TimeInterpolator emphasizedInterpolator;

	public final ClickActionListener clickListener = new ClickActionListener(0, this);
	public final EndIconFocusListener focusListener = new EndIconFocusListener(this);

	public EditText editText;

	public ClearTextEndIconDelegate(com.google.android.material.textfield.a_2 textInputLayout)
	{
		super(textInputLayout);

		showDuration = i7.d.c(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);

		showScaleDuration = i7.d.c(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);

		linearInterpolator = i7.d.d(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, q6.a_2.a);

		emphasizedInterpolator = i7.d.d(textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, q6.a_2.d);
	}

	@Override
	public final View.OnFocusChangeListener getEditFocusListener()
	{
		return focusListener;
	}

	@Override
	public final void setEditText(EditText editText)
	{
		this.editText = editText;
		// Sets the icon's visibility directly from shouldShowEndIcon rather than through
		// animateVisibility.
		inputLayout.setEndIconVisible(shouldShowEndIcon());
	}

	@Override
	public final void postEndIconUpdate()
	{
		if(editText != null)
		{
			// Deferred to the edit text's message queue; with no edit text attached yet, no update
			// is scheduled.
			editText.post(new androidx.compose.ui.platform.f_2(2, this));
		}
	}

	@Override
	public final int getIconDrawableRes()
	{
		return R.drawable.mtrl_ic_cancel;
	}

	@Override
	public final int getHintRes()
	{
		return R.string.clear_text_end_icon_content_description;
	}

	@Override
	public final View.OnClickListener getClickListener()
	{
		return clickListener;
	}

	@Override
	public final View.OnFocusChangeListener getFocusListener()
	{
		return focusListener;
	}

	@Override
	public final void onStart()
	{
		// When layout.H is set, start-up leaves visibility alone and onFocusChanged drives it
		// instead.
		if(layout.H != null)
		{
			return;
		}

		animateVisibility(shouldShowEndIcon());
	}

	@Override
	public final void onFocusChanged(boolean hasFocus)
	{
		if(layout.H != null)
		{
			animateVisibility(hasFocus);
		}
	}

	//--------------------------------------

	@Override
	public final void setUp()
	{
		ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
		scaleAnimator.setInterpolator(emphasizedInterpolator);
		scaleAnimator.setDuration(showScaleDuration);
		scaleAnimator.addUpdateListener(new ScaleAnimatorUpdateListener(this));

		ValueAnimator opacityAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		opacityAnimator.setInterpolator(linearInterpolator);
		opacityAnimator.setDuration(showDuration);
		opacityAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(this));

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleAnimator, opacityAnimator);
		animatorSet.addListener(new ShowAnimatorListener(this));

		// Fade-out reuses the fade-in duration and linear easing but has no scale step.
		hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
		hideAnimator.setInterpolator(linearInterpolator);
		hideAnimator.setDuration(showDuration);
		hideAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(this));

		hideAnimator.addListener(new HideAnimatorListener(this));
	}

	//--------------------------------------

	// When the icon is already in the target state, the animation jumps straight to its end
	public final void animateVisibility(boolean toVisible)
	{
		// True when layout.d() already matches the target: with toVisible true and d() true, the
		// show set starts and then ends at once, landing on alpha 1 and scale 1.
		boolean isEndIconVisible = layout.d() == toVisible;

		// A running show set is left alone rather than restarted; in each branch the opposite
		// animator is cancelled before starting.
		if(toVisible && !animatorSet.isRunning())
		{
			hideAnimator.cancel();
			animatorSet.start();
			if(isEndIconVisible) animatorSet.end();
		}
		else if(!toVisible)
		{
			animatorSet.cancel();
			hideAnimator.start();
			if(isEndIconVisible) hideAnimator.end();
		}
	}

	public final boolean shouldShowEndIcon()
	{
		// Focus on either the field or the icon counts; a focused but empty field gives false, and
		// so does a missing edit text.
		return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0;
	}
}
