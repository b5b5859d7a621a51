/*
 * Gives the job tests a fake MediaStore and helpers they call around their work. resetFileProvider
 * and cropperTextureLimit overwrite library statics by reflection, jpeg writes input photos, and
 * waitFor pumps the main looper until a condition holds. MediaStoreProvider keeps its rows in one
 * static list, which is emptied each time a provider instance is created.
 */
package com.dalmenix.relight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the job tests share of the device: its MediaStore, the FileProvider's roots, photos on disk and background work. */
final class TestDevice {

    private TestDevice() {}

    /** The device's MediaStore: rows inserted through the ContentResolver, found by "column = ?" or "column != ?". */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The list is static, so rows outlive a provider instance; insert adds at index 0, so
         * queries list the newest row first.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // IDs count up from 1: with two rows stored, the new row gets _ID 3, and the returned
            // URI ends in /3 because the size after adding is also 3.
            row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
            rows.add(0, row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                if (selection != null) {
                    // Only a single test is read: for "_display_name != ?" the split at the first
                    // "!=" or "=" gives the column "_display_name", and not is true; only args[0]
                    // is used.
                    boolean not = selection.contains("!=");
                    String column = selection.split("!?=")[0].trim();
                    // A row is skipped when the equality result matches not, so "=" drops rows
                    // that differ and "!=" drops rows that match; a missing column reads as null
                    // and never equals the argument.
                    if (args[0].equals(row.getAsString(column)) == not) continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /** MediaStore.createDeleteRequest: the system's confirmation screen. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever method is called, the reply holds, under "result", a PendingIntent for an
            // Intent whose action is the method name.
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Deletes and updates leave the rows as they are and report 0 rows changed.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Each test has its own storage folder, while the FileProvider keeps the roots it read first: forget them. */
    static void resetFileProvider() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The GPU's texture limit, which the image cropper asks EGL for (no EGL under Robolectric). */
    static void cropperTextureLimit() throws ReflectiveOperationException {
        Field maxTexture = com.canhub.cropper.BitmapUtils.class.getDeclaredField("mMaxTextureSize");
        maxTexture.setAccessible(true);
        maxTexture.setInt(null, 4096);
    }

    /** A plain-coloured photo of the given size, written as a JPEG to the file (its folder made if needed). */
    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Background work (network calls, image loading, cropping) ends on the main thread: run it until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds with a 20 ms sleep each, about 6 seconds of real time, which gives
        // background threads time to post their results.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition that is still false fails the test
        // instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
