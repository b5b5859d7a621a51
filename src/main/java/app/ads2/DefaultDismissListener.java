package app.ads2;

import android.app.Dialog;

import app.review.UnitCallback;
import dialogs.DialogFactory;

public final class DefaultDismissListener implements DialogFactory.DialogButtonListener {
	public final oc.a_2<cc.n_2> dismissCallback = UnitCallback.INSTANCE;

	@Override
	public final void onClick(final Dialog dialog) {
		pc.j_2.c(dialog);
		// The dialog is dismissed before the callback runs, so the callback sees it closed.
		dialog.dismiss();
		dismissCallback.h();
	}
}
