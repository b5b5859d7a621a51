/*
 * Handles the confirm button of a delete dialog by removing every selected photo from the
 * collection fragment's list and then leaving edit mode. On API 30 and above, each selected
 * image's MediaStore row is looked up by its file path, and a user-confirmed delete request is
 * launched through the fragment's deleteRequestLauncher. Below API 30, the file is deleted
 * directly and rescanned. In both cases the item leaves the in-memory list at once, whatever
 * happens to the file. The list is shared state: it is read and shortened in place during the
 * loop, then the bottom bar, adapter and grid container are refreshed from it.
 */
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

import com.dalmenix.relight.databinding.FragmentCollectionBinding;

import java.io.File;
import java.util.ArrayList;

import androidx.activity.result.IntentSenderRequest;

import com.dalmenix.relight.model.GridItemModel;
import dialogs.DialogFactory;
import app.review.MediaScanListener;
import app.adapter.GalleryAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSelectedListener implements DialogFactory.DialogButtonListener {
    public final FragmentCollection collection;

    public DeleteSelectedListener(FragmentCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onAction(Dialog dialog) { onButtonClick(dialog); }

    public final void onButtonClick(Dialog dialog) {
        // A null dialog throws here, before anything is dismissed or deleted.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        // i walks the photos list while items are removed from under it; the loop ends only
        // through the else branch once i reaches the current size.
        int i = 0;
        while (true) {
            FragmentCollection fragmentCollection = this.collection;
            ArrayList<GridItemModel> photos = fragmentCollection.photos;
            // photos is read again at each step because removals change its size; a null list
            // throws instead of ending the loop.
            Intrinsics.checkNotNull(photos);
            if (i < photos.size()) {
                ArrayList<GridItemModel> photosToCheck = fragmentCollection.photos;
                Intrinsics.checkNotNull(photosToCheck);
                if (photosToCheck.get(i).isSelected()) {
                    ArrayList<GridItemModel> photosToRead = fragmentCollection.photos;
                    Intrinsics.checkNotNull(photosToRead);
                    String path = photosToRead.get(i).getPath();
                    File file = new File(path);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 30 and above: the app does not delete the file itself but asks
                    // MediaStore for a delete request that the user confirms.
                    if (sdkInt >= 30) {
                        Context context;
                        String[] projection = {"_id"};
                        String[] selectionArgs = {file.getAbsolutePath()};
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        boolean debugMode = ApplicationDelegate.debugMode;
                        // Finds the image's _id by matching the _data column against the absolute
                        // path; a null cursor throws at the next line.
                        Cursor cursor = ApplicationDelegate.Companion.getAppContext().getContentResolver().query(uri, projection, "_data = ?", selectionArgs, null);
                        Intrinsics.checkNotNull(cursor);
                        // If no row matches, no request is launched, yet the item is still removed
                        // from the list below.
                        if (cursor.moveToFirst()) {
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                            Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                            context = ApplicationDelegate.Companion.getAppContext();
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(withAppendedId);
                            ContentResolver contentResolver = context.getContentResolver();
                            // Each selected item gets its own one-URI request, so selecting three
                            // images launches three separate confirmations.
                            PendingIntent deleteRequest = MediaStore.createDeleteRequest(contentResolver, uris);
                            IntentSender intentSender = deleteRequest.getIntentSender();
                            IntentSender sender = intentSender;
                            if (intentSender != null) {
                                IntentSenderRequest.Builder deleteRequestBuilder = new IntentSenderRequest.Builder(sender);
                                IntentSenderRequest senderRequest = deleteRequestBuilder.build();
                                fragmentCollection.deleteRequestLauncher.launch(senderRequest);
                            }
                        }
                        // Closed whether or not a row was found.
                        cursor.close();
                    } else {
                        // Below API 30, the file is deleted directly, and scanning the path lets
                        // the media store drop its entry.
                        file.delete();
                        Context appContext = ApplicationDelegate.Companion.getAppContext();
                        String[] pathArray = {file.getAbsolutePath()};
                        MediaScannerConnection.scanFile(appContext, pathArray, null, new MediaScanListener());
                    }
                    ArrayList<GridItemModel> photosToUpdate = fragmentCollection.photos;
                    Intrinsics.checkNotNull(photosToUpdate);
                    // Removing shifts the next item into index i, so i is decremented to recheck
                    // that slot. For example, with items 0 and 1 both selected, item 0 is removed,
                    // i becomes -1 and then 0, and the former item 1 is checked.
                    photosToUpdate.remove(i);
                    i--;
                }
                i++;
            } else {
                // Runs once every item has been checked: leave selection mode and reset the count
                // before refreshing the views.
                fragmentCollection.isEditing = false;
                fragmentCollection.selectedCount = 0;
                FragmentCollectionBinding binding = FragmentCollectionBinding.bind(fragmentCollection.requireView());
                Intrinsics.checkNotNull(binding);
                // 8 is View.GONE, so the bottom bar hides.
                binding.llBottomBar.setVisibility(8);
                GalleryAdapter adapter = fragmentCollection.adapter;
                Intrinsics.checkNotNull(adapter);
                // The adapter's mode is copied from isEditing, which was just set to false.
                adapter.selectionMode = fragmentCollection.isEditing;
                // The grid shows what is left; with nothing left the empty message shows.
                adapter.notifyDataSetChanged();
                // 8 is View.GONE and 0 is View.VISIBLE.
                binding.rlContainer.setVisibility(fragmentCollection.photos.isEmpty() ? 8 : 0);
                return;
            }
        }
    }
}
