package app.review;

import android.app.Dialog;

import dialogs.DialogFactory;
import pc.j_2;

/**
 * Same as DismissDialogListener: dismisses and does nothing else.
 */
public final class DismissDialogListener2 implements DialogFactory.DialogButtonListener {
    @Override
    public final void onAction(Dialog dialog) {
    j_2.c(dialog);
    dialog.dismiss();
    }
}
