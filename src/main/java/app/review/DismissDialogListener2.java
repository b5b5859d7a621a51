/*
 * Dialog button action that closes the given dialog and nothing more; null throws.
 */
package app.review;

import android.app.Dialog;

import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener2 implements DialogFactory.DialogButtonListener {
    @Override
    public final void onAction(Dialog dialog) {
    Intrinsics.checkNotNull(dialog);
    dialog.dismiss();
    }
}
