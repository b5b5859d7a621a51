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
import dialogs.DialogFactory;
import pc.j_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the photo at displayFilePath after the dialog is dismissed.
 */
public final class DeletePhotoDialogListener implements DialogFactory.DialogButtonListener {
    public final ActivityPhotoView activity;

    @Override
    public final void onAction(Dialog dialog) {
        j_2.c(dialog);
        dialog.dismiss();
        ActivityPhotoView activityPhotoView = activity;
        File file = new File(activityPhotoView.displayFilePath);
        if (Build.VERSION.SDK_INT >= 30) {
            // Scoped storage: the user has to confirm the deletion through MediaStore.
            String[] strArr = {"_id"};
            // The row is matched by its _data path, so a file MediaStore has not indexed yields no
            // row.
            String[] strArr_ = {file.getAbsolutePath()};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            boolean z = ApplicationDelegate.debugMode;
            Cursor cursorQuery = ApplicationDelegate.Companion.getAppContext().getContentResolver().query(uri, strArr, "_data = ?", strArr_, null);
            j_2.c(cursorQuery);
            // With no matching row nothing is deleted and no request is shown; the cursor is still
            // closed.
            if (cursorQuery.moveToFirst()) {
                long j = cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("_id"));
                Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j);
                j_2.e("withAppendedId(...)", uriWithAppendedId);
                Context appContext = ApplicationDelegate.Companion.getAppContext();
                ArrayList arrayList = new ArrayList();
                arrayList.add(uriWithAppendedId);
                // The delete request targets exactly one image, this row's content URI.
                IntentSender intentSenderCreateDeleteRequest = MediaStore.createDeleteRequest(appContext.getContentResolver(), arrayList).getIntentSender();
                if (intentSenderCreateDeleteRequest != null) {
                    androidx.activity.result.h_2.a_2 builder = new androidx.activity.result.h_2.a_2(intentSenderCreateDeleteRequest);
                    Intent intent = builder.b;
                    int i = builder.c;
                    int flags = builder.d;
                    androidx.activity.result.h_2 request = new androidx.activity.result.h_2(builder.a, intent, i, flags);
                    // The user's answer comes back through deleteRequestLauncher; the file stays
                    // until then.
                    activityPhotoView.deleteRequestLauncher.a(request);
                }
            }
            cursorQuery.close();
        } else {
            // Before API 30 the file is removed directly, then rescanned so the media index drops
            // it.
            file.delete();
            boolean z_2 = ApplicationDelegate.debugMode;
            MediaScannerConnection.scanFile(ApplicationDelegate.Companion.getAppContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener());
        }
    }

    public DeletePhotoDialogListener(ActivityPhotoView activityPhotoView) { activity = activityPhotoView;  }
}
