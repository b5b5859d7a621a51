/*
 * Dialog button listener that dismisses the dialog and then invokes the fixed UnitCallback
 * instance; it takes no constructor arguments, so all instances behave alike.
 */
package app.ads;

import android.app.Dialog;

import app.review.UnitCallback;
import dialogs.DialogFactory;

public final class DefaultDismissListener implements DialogFactory.DialogButtonListener {
	public final kotlin.jvm.functions.Function0<kotlin.Unit> dismissCallback = UnitCallback.INSTANCE;

	@Override
	public final void onAction(final Dialog dialog) { onClick(dialog); }

	public final void onClick(final Dialog dialog) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
		dialog.dismiss();
		dismissCallback.invoke();
	}
}
