/*
 * Drives the gallery screens under Robolectric with native graphics: the photo picker, the crop
 * screen, the result screen, the collection tab of the main screen and the photo viewer. Before
 * each test, setUp registers the media provider, resets the file provider and grants the image
 * permission. Each test then fills the media index with addImage, writes real JPEGs with jpeg, and
 * calls layout so adapters bind rows before anything is clicked. Started activities are read back
 * from the shadow, so most steps check the intent a screen sends rather than running the next
 * screen.
 */
package com.dalmenix.relight;

import static com.dalmenix.relight.TestDevice.jpeg;
import static com.dalmenix.relight.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityPhotoView;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.RateAppActivity;
import dialogs.DialogFactory;
import util.FileUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7, 8, 11, 12 and 13 (NOTES §1): picker, crop, result, collection and photo view, run as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobsTest {

    /**
     * The application context, used for the content resolver, the shared preferences and the
     * intents built by the helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Registering the provider under MediaStore.AUTHORITY sends the inserts from addImage and
        // the activities' gallery queries to the same provider.
        Robolectric.setupContentProvider(TestDevice.MediaStoreProvider.class, MediaStore.AUTHORITY);
        TestDevice.resetFileProvider();
        // With the image permission granted, the picker loads the gallery and the viewer's crop
        // button goes straight on to the crop screen.
        shadowOf((android.app.Application) context).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @Test
    public void selectPhotoListsAlbumsAndOpensThePickedPhoto() {
        // An empty gallery: an empty grid, no crash.
        ActivitySelectPhoto empty = Robolectric.buildActivity(ActivitySelectPhoto.class, picker("activity_main")).setup().get();
        // The grid's adapter count, not its child views, is checked, so no layout pass is needed
        // here.
        assertEquals(0, ((GridView) empty.findViewById(R.id.gv_photo)).getCount());

        // Two photos share bucket 1 and one is in bucket 2, which gives the album list its
        // all-photos row plus two albums.
        addImage("/sdcard/DCIM/Camera/a.jpg", "Camera", 1, 100);
        addImage("/sdcard/DCIM/Camera/b.jpg", "Camera", 1, 200);
        long tripId = addImage("/sdcard/Pictures/Trips/c.jpg", "Trips", 2, 300);
        // A new picker is built after the inserts so its setup sees the three rows; the empty
        // picker above is not reused.
        ActivitySelectPhoto picker = Robolectric.buildActivity(ActivitySelectPhoto.class, picker("activity_main")).setup().get();
        // Without a measure and layout pass, the grid and the album RecyclerView have no child
        // views, and the clicks below would find nothing.
        layout(picker);
        GridView grid = picker.findViewById(R.id.gv_photo);
        RecyclerView albums = picker.findViewById(R.id.gv_album);
        assertEquals(3, grid.getCount());
        // The title is the album name followed by its photo count, here all three rows.
        assertEquals("All Photos (3)", picker.binding.tvAlbumName.getText().toString());

        // The album list: all photos, Trips, Camera; picking Trips leaves its one photo in the grid.
        picker.findViewById(R.id.rl_show_album_list).performClick();
        layout(picker);
        assertEquals(3, albums.getAdapter().getItemCount());
        // Row 0 is all photos, so row 1 is Trips, in the order given by the comment above.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grid must be laid out again after the album changes so that getChildAt(0) is the
        // Trips photo.
        layout(picker);
        assertEquals(1, grid.getCount());
        assertEquals("Trips (1)", picker.binding.tvAlbumName.getText().toString());

        // A tap goes through the interstitial (no fill) to the editor with the image's content Uri.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be checked only once.
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        // The editor gets a content Uri built from the row id that addImage returned, not the file
        // path.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, tripId), edit.getData());

        // Called from the card editor, the path goes back in the prefs.
        ActivitySelectPhoto forCard = Robolectric.buildActivity(ActivitySelectPhoto.class, picker("activity_edit_christmas_card")).setup().get();
        layout(forCard);
        GridView cardGrid = forCard.findViewById(R.id.gv_photo);
        // The first cell of the all-photos grid is c.jpg, the row with the largest DATE_ADDED
        // (300), as the assertion below shows.
        cardGrid.performItemClick(cardGrid.getChildAt(0), 0, 0);
        // With previous_act "activity_edit_christmas_card", the picker finishes instead of
        // starting the editor and leaves the chosen path in the preferences under that same key.
        assertTrue(forCard.isFinishing());
        // The preferences file is named after the package and opened in mode 0, which is
        // MODE_PRIVATE.
        assertEquals("/sdcard/Pictures/Trips/c.jpg", context.getSharedPreferences(context.getPackageName(), 0)
                .getString("activity_edit_christmas_card", null));
    }

    @Test
    public void cropSavesTheChosenRatioIntoTheCollection() throws Exception {
        TestDevice.cropperTextureLimit();
        // A 400x300 source is not square, so a square output shows that the 1:1 ratio was applied.
        File source = jpeg(new File(context.getCacheDir(), "source.jpg"), 400, 300);
        ActivityCrop crop = Robolectric.buildActivity(ActivityCrop.class,
                new Intent(context, ActivityCrop.class).setData(Uri.fromFile(source))).setup().get();
        // The image loads off the main thread; waitFor holds until the view knows the image
        // bounds, because ratio and rotation clicks before that have no image to act on.
        waitFor(() -> crop.binding.cropImageView.getWholeImageRect() != null);
        layout(crop);

        crop.binding.listRatios.findViewHolderForAdapterPosition(1).itemView.performClick(); // Instagram Post, 1:1
        // Rotating left from 0 gives 0 - 90 + 360 = 270 degrees, the value asserted below.
        crop.binding.ivRotateLeft.performClick();
        crop.binding.ivFlipVertical.performClick();
        assertEquals(270, crop.binding.cropImageView.getRotatedDegrees());
        assertTrue(crop.binding.cropImageView.isFlippedVertically());
        // Saving runs in the background, so the intent is polled for before it is read.
        crop.binding.tvDone.performClick();

        // peekNextStartedActivity leaves the intent queued so getNextStartedActivity can take it
        // on the next line.
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        Intent main = shadowOf(crop).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertEquals("collection", main.getStringExtra("FRAGMENT_TO_SHOW"));
        // The collection directory holds exactly one file, the cropped save.
        File[] saved = FileUtils.getCollectionDir().listFiles();
        assertEquals(1, saved.length);
        // inJustDecodeBounds fills outWidth and outHeight from the header without decoding pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (java.io.InputStream in = new java.io.FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A width above 100 shows a real crop was saved; the height check allows up to 2 pixels of
        // rounding in the 1:1 crop of a 400x300 source.
        assertTrue(bounds.outWidth > 100);
        assertTrue(Math.abs(bounds.outWidth - bounds.outHeight) <= 2);
    }

    @Test
    public void resultShowsTheSavedPictureAndItsActionsWork() throws Exception {
        // The result screen reads the file from display_file_path; previous_act tells it which
        // screen opened it.
        File photo = jpeg(new File(FileUtils.getCollectionDir(), "Relight_1.jpg"), 200, 150);
        Intent intent = new Intent(context, ActivityResult.class)
                .putExtra("display_file_path", photo.getPath()).putExtra("previous_act", "activity_edit");
        ActivityResult result = Robolectric.buildActivity(ActivityResult.class, intent).setup().get();
        ImageView picture = result.findViewById(R.id.img_result);
        layout(result);
        // The picture is decoded asynchronously, so the test waits for a drawable before using the
        // actions.
        waitFor(() -> picture.getDrawable() != null);

        result.findViewById(R.id.ll_share).performClick();
        // Share opens a chooser holding a content Uri from the app's provider, checked by
        // assertSharesContentUri.
        assertSharesContentUri(shadowOf(result).getNextStartedActivity());

        // Close goes to the main screen with the collection tab selected.
        result.findViewById(R.id.iv_close).performClick();
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertEquals("collection", main.getStringExtra("FRAGMENT_TO_SHOW"));

        // Create-new opens the picker with previous_act "activity_result" and finishes the result
        // screen.
        result.findViewById(R.id.ll_create_new).performClick();
        Intent picker = shadowOf(result).getNextStartedActivity();
        assertEquals(ActivitySelectPhoto.class.getName(), picker.getComponent().getClassName());
        assertEquals("activity_result", picker.getStringExtra("previous_act"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void collectionListsOpensAndDeletesPhotos() throws Exception {
        // The controller is kept so the test can pause and resume the activity, which makes the
        // collection reload.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, collectionTab());
        ActivityMain main = controller.setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_container).getVisibility()); // empty: the message shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message).getVisibility());

        // The files are written after setup, so the grid stays empty until the resume below.
        File first = jpeg(new File(FileUtils.getCollectionDir(), "Relight_1.jpg"), 120, 90);
        jpeg(new File(FileUtils.getCollectionDir(), "Relight_2.jpg"), 120, 90);
        // The pause and resume make the collection scan the directory again, which brings in the
        // two new files.
        controller.pause().resume();
        RecyclerView grid = main.findViewById(R.id.rv_photo);
        layout(main);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 holds Relight_1.jpg, the file asserted as the viewer's path below.
        item(grid, 1).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPhotoView.class.getName(), view.getComponent().getClassName());
        assertEquals(first.getPath(), view.getStringExtra("display_file_path"));
        // The result is delivered between pause and resume, as it would be when returning from the
        // viewer.
        controller.pause();
        shadowOf(main).receiveResult(view, Activity.RESULT_CANCELED, null); // back from the viewer: the rate screen
        controller.resume();
        // Idling the looper for one second runs the work that starts the rate screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RateAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        layout(main);

        // Long press selects, a tap adds the second; delete asks, and the confirmed delete empties the grid.
        item(grid, 0).performLongClick();
        layout(main);
        item(grid, 0).performClick(); // the release after the long press
        layout(main);
        // With selection mode on, a plain tap adds position 1 to the selection.
        item(grid, 1).performClick();
        main.findViewById(R.id.tv_delete).performClick();
        // The delete confirmation is the app's ExitDialog; its positiveButton field is clicked
        // directly.
        DialogFactory.ExitDialog dialog = (DialogFactory.ExitDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        layout(main);
        // When the delete is confirmed, the empty state returns and the grid container and the
        // bottom bar are hidden.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.rl_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom_bar).getVisibility());
    }

    @Test
    public void photoViewTogglesBarsSharesCropsEditsAndDeletes() throws Exception {
        File first = jpeg(new File(FileUtils.getCollectionDir(), "Relight_1.jpg"), 120, 90);
        File second = jpeg(new File(FileUtils.getCollectionDir(), "Relight_2.jpg"), 120, 90);
        // Media rows for both files let the viewer find the content Uri id from a path; firstId is
        // the id the edit intent must carry.
        long firstId = addImage(first.getPath(), "Relight", 9, 100); // the media scanner indexed both saves
        addImage(second.getPath(), "Relight", 9, 200);
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, collectionTab());
        ActivityMain main = controller.setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_photo);
        layout(main);
        item(grid, 1).performClick();
        // The viewer is built from the exact intent that the grid started.
        ActivityPhotoView viewer = Robolectric.buildActivity(ActivityPhotoView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView photo = viewer.findViewById(R.id.photo_view);
        layout(viewer);
        waitFor(() -> photo.getDrawable() != null);

        View toolbar = viewer.findViewById(R.id.layout_toolbar);
        // A single ACTION_DOWN at (10, 10) is enough to hide the toolbar; no ACTION_UP is sent.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout(viewer);
        assertEquals(View.INVISIBLE, toolbar.getVisibility());

        viewer.findViewById(R.id.ll_share).performClick();
        assertSharesContentUri(shadowOf(viewer).getNextStartedActivity());

        viewer.findViewById(R.id.ll_crop).performClick(); // the photo permission is granted: on to the crop screen
        // Idling runs the permission check's callback, which then starts the crop screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityCrop.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets a file Uri, while the editor below gets a content Uri.
        assertEquals(Uri.fromFile(first), crop.getData());

        viewer.findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, firstId), edit.getData());
        // Opening the editor also finishes the viewer.
        assertTrue(viewer.isFinishing());

        // Delete: the app's dialog, then the system's confirmation; the confirmed delete closes the viewer.
        ActivityPhotoView viewer2 = Robolectric.buildActivity(ActivityPhotoView.class,
                new Intent(context, ActivityPhotoView.class).putExtra("display_file_path", first.getPath())
                        .putExtra("previous_act", "activity_main")).setup().get();
        // A new viewer is built because the first one is finishing.
        viewer2.findViewById(R.id.ll_delete).performClick();
        ((DialogFactory.ExitDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // The system confirmation is started as an IntentSender request, and its request code ties
        // the result to the registered callback.
        int request = shadowOf(viewer2).getLastIntentSenderRequest().requestCode;
        // Nothing here carries out the confirmed deletion, so the test removes the file itself
        // before sending RESULT_OK to the registry under that code.
        assertTrue(first.delete());
        viewer2.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        assertTrue(viewer2.isFinishing());
        // Resuming the main screen reloads the collection, which leaves only Relight_2.jpg.
        controller.pause().resume();
        layout(main);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /**
     * previous_act decides where a pick goes: "activity_main" opens the editor, and a card key
     * finishes and writes the path into the preferences.
     */
    private Intent picker(String previous) {
        return new Intent(context, ActivitySelectPhoto.class).putExtra("previous_act", previous);
    }

    /**
     * FRAGMENT_TO_SHOW "collection" opens the main screen on the collection tab.
     */
    private Intent collectionTab() {
        return new Intent(context, ActivityMain.class).putExtra("FRAGMENT_TO_SHOW", "collection");
    }

    /**
     * Inserts one image row through the resolver. The row has a path, a bucket id and name, a
     * DATE_ADDED for ordering and a JPEG MIME type. The method returns the row id taken from the
     * Uri that insert gives back.
     */
    private long addImage(String path, String album, long albumId, long date) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.BUCKET_ID, albumId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_ADDED, date);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return ContentUris.parseId(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
    }

    /**
     * Checks that a share is a chooser wrapping ACTION_SEND. The shared stream must be a content
     * Uri under the app's provider authority, not a file Uri.
     */
    private static void assertSharesContentUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dalmenix.relight.provider", stream.getAuthority());
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so callers run layout
     * first or .itemView throws.
     */
    private static View item(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so pending adapter updates apply, then measures and lays out the window at
     * 1080x1920. It idles again afterwards to run the work that layout posted, so rows are bound
     * before a click.
     */
    private static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
