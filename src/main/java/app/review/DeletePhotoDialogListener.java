/*
 * Dialog action that deletes the photo at the activity's displayFilePath. On API 30 and up it
 * finds the image's MediaStore id by file path and passes a system delete request to the
 * activity's deleteRequestLauncher, so the outcome arrives through that launcher. Below 30 it
 * deletes the file directly and asks the media scanner to rescan the path.
 */
package app.review;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityPhotoView;
import androidx.activity.result.IntentSenderRequest;

import dialogs.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class DeletePhotoDialogListener implements DialogFactory.DialogButtonListener {
    public final ActivityPhotoView activity;

    @Override
    public final void onAction(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        ActivityPhotoView activityPhotoView = activity;
        // displayFilePath must be non-null, otherwise the File constructor throws.
        File file = new File(activityPhotoView.displayFilePath);
        if (Build.VERSION.SDK_INT >= 30) {
            // Scoped storage: the user has to confirm the deletion through MediaStore.
            String[] strArr = {"_id"};
            String[] selectionArgs = {file.getAbsolutePath()};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            boolean z = ApplicationDelegate.debugMode;
            // Selects rows whose _data column equals the absolute path, so only an exact path
            // match is found.
            Cursor cursorQuery = ApplicationDelegate.Companion.getAppContext().getContentResolver().query(uri, strArr, "_data = ?", selectionArgs, null);
            // A null cursor makes this throw before anything is deleted.
            Intrinsics.checkNotNull(cursorQuery);
            // If no row matches, no request is launched and the only effect is the closed dialog.
            if (cursorQuery.moveToFirst()) {
                long j = cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("_id"));
                Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j);
                Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
                Context appContext = ApplicationDelegate.Companion.getAppContext();
                ArrayList arrayList = new ArrayList();
                arrayList.add(uriWithAppendedId);
                // createDeleteRequest wraps the single content URI in a PendingIntent; its
                // IntentSender launches the system confirmation screen.
                IntentSender intentSenderCreateDeleteRequest = MediaStore.createDeleteRequest(appContext.getContentResolver(), arrayList).getIntentSender();
                if (intentSenderCreateDeleteRequest != null) {
                    IntentSenderRequest.Builder builder = new IntentSenderRequest.Builder(intentSenderCreateDeleteRequest);
                    IntentSenderRequest request = builder.build();
                    activityPhotoView.deleteRequestLauncher.launch(request);
                }
            }
            // Closed whether or not a row matched.
            cursorQuery.close();
        } else {
            file.delete();
            boolean z_2 = ApplicationDelegate.debugMode;
            // The rescan lets MediaStore update its entry for the deleted path; completion goes to
            // MediaScanListener.
            MediaScannerConnection.scanFile(ApplicationDelegate.Companion.getAppContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        }
    }

    public DeletePhotoDialogListener(ActivityPhotoView activityPhotoView) { activity = activityPhotoView;  }
}
