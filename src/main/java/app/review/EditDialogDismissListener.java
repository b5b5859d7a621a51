/*
 * Dialog button action for ActivityEdit that dismisses the dialog and then sets ivBlur's
 * visibility, starting no task, unlike ConfirmAndRunListener.
 */
package app.review;

import android.app.Dialog;

import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.databinding.ActivityEditBinding;
import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

public final class EditDialogDismissListener implements DialogFactory.DialogButtonListener {
    public final ActivityEdit activity;
    @Override
    public final void onAction(Dialog dialog) {
    Intrinsics.checkNotNull(dialog);
    dialog.dismiss();
    ActivityEditBinding activityEditBinding = this.activity.binding;
    // If binding has not been assigned this throws, but the dialog is already dismissed by then.
    if (activityEditBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    activityEditBinding.ivBlur.setVisibility(8);
    } public EditDialogDismissListener(ActivityEdit activityEdit) { this.activity = activityEdit;  }
}
