/*
 * Dialog button action for ActivityEdit: it dismisses the dialog, changes ivBlur's visibility,
 * then starts an EditTask on a new thread with the stored enabled flag.
 */
package app.review;

import android.app.Dialog;

import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.databinding.ActivityEditBinding;
import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmAndRunListener implements DialogFactory.DialogButtonListener {
    public final ActivityEdit activity;
    public final boolean enabled;
    @Override
    public final void onAction(Dialog dialog) {
    Intrinsics.checkNotNull(dialog);
    dialog.dismiss();
    ActivityEdit activityEdit = this.activity;
    ActivityEditBinding activityEditBinding = activityEdit.binding;
    // binding is assigned late; before it exists this throws, after the dialog is already
    // dismissed.
    if (activityEditBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    activityEditBinding.ivBlur.setVisibility(8);
    // The task runs on its own thread, so onAction returns before it finishes.
    new Thread(new tasks.EditTask(1, activityEdit, this.enabled)).start();
    }
    public ConfirmAndRunListener(ActivityEdit activityEdit, boolean z) { this.activity = activityEdit; this.enabled = z; }
}
