/*
 * Dialog button action that only dismisses the dialog; a null dialog throws first.
 */
package app.review;

import android.app.Dialog;

import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogFactory.DialogButtonListener {
    @Override
    public final void onAction(Dialog dialog) {
    Intrinsics.checkNotNull(dialog);
    dialog.dismiss();
    }
}
