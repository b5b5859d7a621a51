/*
 * Helpers for sharing an image through the system chooser and for requesting photo read access;
 * AUTHORITY is the FileProvider authority used for file Uris.
 */
package com.dalmenix.relight.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.dalmenix.relight.R;

import java.io.File;

/** Sharing a saved image and asking for the photo permission. */
public final class UrlUtils {
    public static final String AUTHORITY = "com.dalmenix.relight.provider";

    private UrlUtils() {
    }

    /** Opens the share sheet with the image; a file path is handed out as a FileProvider content Uri. */
    public static void shareImage(Activity activity, Uri uri) {
        // A content Uri is shared as is; any other scheme is treated as a file path, and
        // getUriForFile throws IllegalArgumentException if that file lies outside the provider's
        // configured paths.
        Uri contentUri = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? uri : FileProvider.getUriForFile(activity, AUTHORITY, new File(uri.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_share_image)));
    }

    /** Asks for the photo permission of this Android version; the launcher gets the answer. */
    public static void requestPermission(Activity activity, ActivityResultLauncher<String> launcher) {
        // From API 33, image access needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        launcher.launch(Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
    }
}
