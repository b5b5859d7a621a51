package app.review;

import android.app.Dialog;

import dialogs.DialogFactory;
import pc.j_2;

/**
 * Only dismisses; no state on the activity changes.
 */
public final class DismissDialogListener implements DialogFactory.DialogButtonListener {
    @Override
    public final void onAction(Dialog dialog) {
    j_2.c(dialog);
    dialog.dismiss();
    }
}
