package app.ads2;

import android.app.Dialog;

import app.review.ChristmasRewardedAdAction;
import dialogs.DialogFactory;

/**
 * Same as DefaultDismissListener, except the callback run after dismissal is supplied by the
 * caller.
 */
public final class CallbackDismissListener implements DialogFactory.DialogButtonListener {
	public final oc.a_2<cc.n_2> dismissCallback;

	public CallbackDismissListener(ChristmasRewardedAdAction dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	@Override
	public final void onClick(final Dialog dialog) {
		pc.j_2.c(dialog);
		dialog.dismiss();
		dismissCallback.h();
	}
}
