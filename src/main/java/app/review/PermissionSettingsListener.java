/*
 * Dialog action that opens the system app-details settings page for this package, then dismisses
 * the dialog.
 */
package app.review;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.dalmenix.relight.activity.ActivityPermission;
import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingsListener implements DialogFactory.DialogButtonListener {
    public final ActivityPermission permission;

    @Override
    public final void onAction(Dialog dialog) {
        permission.getClass();
        // Uri.fromParts builds a package URI from the activity's own package name, which selects
        // this app's details page.
        Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", permission.getPackageName(), null));
        intent.addFlags(268435456);
        permission.startActivity(intent);
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    public PermissionSettingsListener(ActivityPermission activityPermission) { permission = activityPermission;  }
}
