package app.ui.handler;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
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
import com.dalmenix.relight.fragment.FragmentCollection;

import db.CollectionBinding;

import java.io.File;
import java.util.ArrayList;

import bb.GalleryImage;
import eb.DialogFactory;
import app.review.MediaScanListener;
import app.adapter.GalleryAdapter;
import pc.Intrinsics;

public final class DeleteSelectedListener implements DialogFactory.DialogButtonListener {
    public final FragmentCollection collection;

    public DeleteSelectedListener(FragmentCollection collection) {
        this.collection = collection;
    }

    /**
     * Deletes every selected photo from storage and from the list, then leaves edit mode. The
     * dialog is dismissed before any work starts.
     */
    @Override
    public final void onButtonClick(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        // The loop is index-based because items are removed during it. After a removal the index
        // steps back, so the item that shifts into slot i is still checked. For example, removing
        // index 2 makes the old index 3 the new index 2.
        int i = 0;
        while (true) {
            FragmentCollection fragmentCollection = this.collection;
            ArrayList<GalleryImage> photos = fragmentCollection.photos;
            Intrinsics.checkNotNull(photos);
            if (i < photos.size()) {
                ArrayList<GalleryImage> photosToCheck = fragmentCollection.photos;
                Intrinsics.checkNotNull(photosToCheck);
                if (photosToCheck.get(i).selected) {
                    ArrayList<GalleryImage> photosToRead = fragmentCollection.photos;
                    Intrinsics.checkNotNull(photosToRead);
                    String path = photosToRead.get(i).path;
                    File file = new File(path);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 30 and above the file is not deleted directly. A MediaStore delete
                    // request is launched instead, and the system asks the user to confirm it.
                    if (sdkInt >= 30) {
                        Context context;
                        String[] projection = {"_id"};
                        String[] selectionArgs = {file.getAbsolutePath()};
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        boolean debugMode = ApplicationDelegate.debugMode;
                        // Finds the MediaStore id by absolute path. If no row matches, nothing is
                        // requested, but the photo still leaves the list below.
                        Cursor cursor = ApplicationDelegate.Companion.getAppContext().getContentResolver().query(uri, projection, "_data = ?", selectionArgs, null);
                        // A null cursor throws here instead of skipping the photo.
                        Intrinsics.checkNotNull(cursor);
                        if (cursor.moveToFirst()) {
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                            Intrinsics.checkNotNullExpressionValue("withAppendedId(...)", withAppendedId);
                            context = ApplicationDelegate.Companion.getAppContext();
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(withAppendedId);
                            ContentResolver contentResolver = context.getContentResolver();
                            PendingIntent deleteRequest = MediaStore.createDeleteRequest(contentResolver, uris);
                            IntentSender intentSender = deleteRequest.getIntentSender();
                            IntentSender sender = intentSender;
                            if (intentSender != null) {
                                androidx.activity.result.h_2.a_2 selectPhotoLauncherBuilder = new androidx.activity.result.h_2.a_2(sender);
                                Intent fillInIntent = selectPhotoLauncherBuilder.b;
                                int flagsMask = selectPhotoLauncherBuilder.c;
                                int flagValues = selectPhotoLauncherBuilder.d;
                                IntentSender requestSender = selectPhotoLauncherBuilder.a;
                                androidx.activity.result.h_2 selectPhotoLauncherRequest = new androidx.activity.result.h_2(requestSender, fillInIntent, flagsMask, flagValues);
                                fragmentCollection.selectPhotoLauncher.a(selectPhotoLauncherRequest);
                            }
                        }
                        cursor.close();
                    } else {
                        // Below API 30 the file is deleted directly and then rescanned, so the
                        // media index drops it.
                        file.delete();
                        Context appContext = ApplicationDelegate.Companion.getAppContext();
                        String[] pathArray = {file.getAbsolutePath()};
                        MediaScannerConnection.scanFile(appContext, pathArray, null, new MediaScanListener());
                    }
                    ArrayList<GalleryImage> photosToUpdate = fragmentCollection.photos;
                    Intrinsics.checkNotNull(photosToUpdate);
                    // The photo leaves the list whatever the outcome: a failed delete() or a
                    // declined system request does not keep it.
                    photosToUpdate.remove(i);
                    i--;
                }
                i++;
            } else {
                // Every photo has been checked. This resets edit mode and the selection count,
                // hides the binding root (8 is View.GONE) and turns off adapter selection mode.
                fragmentCollection.isEditing = false;
                fragmentCollection.selectedCount = 0;
                CollectionBinding binding = fragmentCollection.binding;
                Intrinsics.checkNotNull(binding);
                binding.root.setVisibility(8);
                GalleryAdapter adapter = fragmentCollection.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.selectionMode = fragmentCollection.isEditing;
                return;
            }
        }
    }
}
