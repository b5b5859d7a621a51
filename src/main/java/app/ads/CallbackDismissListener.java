/*
 * Dialog button listener that dismisses the dialog and then runs the callback given at
 * construction; onAction and onClick go through the same path.
 */
package app.ads;

import android.app.Dialog;

import app.review.ChristmasRewardedAdAction;
import dialogs.DialogFactory;

public final class CallbackDismissListener implements DialogFactory.DialogButtonListener {
	public final kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback;

	public CallbackDismissListener(ChristmasRewardedAdAction dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	@Override
	public final void onAction(final Dialog dialog) { onClick(dialog); }

	public final void onClick(final Dialog dialog) {
		// A null dialog throws here, before anything is dismissed or invoked.
		kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
		dialog.dismiss();
		dismissCallback.invoke();
	}
}
