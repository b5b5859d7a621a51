/*
 * Robolectric tests that walk the Christmas card screens as a user would, from the splash through
 * the main screen's tile. A local ContentServer serving stubs/content starts before each test and
 * stops after it, and Glide is torn down so no loader carries over between tests. Timers, loads
 * and layout passes run only when the helpers next and layout advance the main looper's clock.
 */
package com.dalmenix.relight;

import static com.dalmenix.relight.TestDevice.jpeg;
import static com.dalmenix.relight.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.ActivitySplash;
import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.dalmenix.relight.activity.EditChristmasCardActivity;
import collage.PhotoLayout;
import collage.PhotoView;
import com.dalmenix.relight.data.model.ChristmasCard;
import dialogs.DialogFactory;
import util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

import app.cards.AdCardItem;
import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 17 and 18 (NOTES §1): the Christmas card list and the card editor, from the launcher, against the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // The server's files come from stubs/content, relative to the working directory. The
        // returned server is kept so that tearDown, and the offline step of the first test, can
        // stop it.
        server = ContentServer.start(new File("stubs/content")).useAsContentBase();
        TestDevice.resetFileProvider();
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide.tearDown drops Glide's singleton, so the next test does not reuse its caches or
        // loaders.
        Glide.tearDown();
    }

    @Test
    public void cardListShowsTheServersCardsWithAnAdSlotAfterEveryThird() throws Exception {
        ChristmasCardActivity list = openCardList();
        // Cards arrive asynchronously, so waitFor polls until the adapter has any items.
        waitFor(() -> list.cardsAdapter.getItemCount() > 0);
        List<Object> items = list.cardsAdapter.getCurrentList();
        assertEquals(5, items.size()); // 4 cards, an ad slot after the third
        assertEquals("Red frame", ((ChristmasCard) items.get(0)).getName());
        // Cards take positions 0, 1 and 2, so the ad slot lands at 3 and the fourth card at 4.
        assertTrue(items.get(3) instanceof AdCardItem);
        assertEquals(View.GONE, list.binding.loadingViewXmas.container.getVisibility());
        // Idling lets the RecyclerView lay out and bind its holders;
        // findViewHolderForAdapterPosition returns null before that.
        layout(list);
        ImageView firstCard = list.binding.rcvXmasCards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_christmas_card);
        waitFor(() -> firstCard.getDrawable() != null);

        // Position 1 is scrolled into view and laid out before its holder is looked up, so that
        // the holder exists.
        list.binding.rcvXmasCards.scrollToPosition(1);
        layout(list);
        assertTrue(list.binding.rcvXmasCards.findViewHolderForAdapterPosition(1).itemView.performClick());
        // The tap may start the editor after a delay, so next idles for up to one second.
        Intent secondCard = next(list, 1);

        // With the server stopped the card editor leaves its loading state without the card image,
        server.stop();
        EditChristmasCardActivity noImage = Robolectric.buildActivity(EditChristmasCardActivity.class, secondCard).setup().get();
        waitFor(() -> noImage.binding.containerShimmer.getVisibility() != View.VISIBLE);
        // and the list stays on its loading state.
        ChristmasCardActivity offline = openCardList();
        // A non-null value shows that the load has finished. The empty adapter and the visible
        // loading view below are therefore the offline result, not a load that is still running.
        waitFor(() -> offline.getViewModel().getChristmasCardsLiveData().getValue() != null);
        assertEquals(0, offline.cardsAdapter.getItemCount());
        assertEquals(View.VISIBLE, offline.binding.loadingViewXmas.container.getVisibility());
    }

    @Test
    public void cardEditorPlacesAnImportedPhotoAndSavesTheCard() throws Exception {
        shadowOf((android.app.Application) context).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Registers the test MediaStore provider under the real authority, so the insert below and
        // the picker's queries both reach it.
        Robolectric.setupContentProvider(TestDevice.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Writes a 400 by 300 JPEG under the cache directory; the gallery row stores only its
        // path.
        File photo = jpeg(new File(context.getCacheDir(), "DCIM/photo.jpg"), 400, 300);
        ContentValues image = new ContentValues();
        // DATA holds the file path that the placed photo's item must report after the import.
        image.put(MediaStore.Images.Media.DATA, photo.getPath());
        image.put(MediaStore.Images.Media.BUCKET_ID, 1L);
        image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        image.put(MediaStore.Images.Media.DATE_ADDED, 100L);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        // A card tap goes through the interstitial (no fill) to the editor.
        ChristmasCardActivity list = openCardList();
        waitFor(() -> list.cardsAdapter.getItemCount() > 0);
        layout(list);
        RecyclerView.ViewHolder first = list.binding.rcvXmasCards.findViewHolderForAdapterPosition(0);
        assertTrue(first.itemView.performClick());
        // The started activity is read without idling, so the tap must start the editor
        // synchronously.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditChristmasCardActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditChristmasCardActivity> controller = Robolectric.buildActivity(EditChristmasCardActivity.class, edit).setup();
        EditChristmasCardActivity editor = controller.get();
        waitFor(() -> editor.binding.containerShimmer.getVisibility() != View.VISIBLE); // the card image came
        layout(editor);
        assertEquals(View.VISIBLE, editor.binding.ivImport.getVisibility());
        assertEquals("Import your photo", editor.binding.tvImport.getText().toString());

        // Import: the picker, called from the card editor, hands the path back.
        assertTrue(editor.binding.ivImport.performClick());
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivitySelectPhoto.class.getName(), pick.getComponent().getClassName());
        // previous_act names the screen that asked for the photo; in this case the picker is
        // expected to finish after the tap.
        assertEquals("activity_edit_christmas_card", pick.getStringExtra("previous_act"));
        ActivitySelectPhoto picker = Robolectric.buildActivity(ActivitySelectPhoto.class, pick).setup().get();
        layout(picker);
        GridView grid = picker.findViewById(R.id.gv_photo);
        // The gallery holds one row, so the grid's first child at position 0 is the photo inserted
        // above.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());

        // Back in the editor the photo sits in the card's hole.
        controller.pause().resume();
        layout(editor);
        // The card's PhotoLayout is the first child of rlMargin, and its first PhotoView holds the
        // photo for the first hole.
        PhotoLayout photoLayout = (PhotoLayout) editor.binding.rlMargin.getChildAt(0);
        PhotoView photoView = photoLayout.getViews().get(0);
        assertEquals(photo.getPath(), photoView.getItem().getPath());
        assertNotNull(photoView.getBitmap());
        assertTrue(photoView.getWidth() > 0);
        // Turning the device keeps the photo.
        EditChristmasCardActivity turned = controller.recreate().get();
        layout(turned);
        // The new instance loads the card image again, so the test waits for the shimmer to leave
        // and then lays out once more.
        waitFor(() -> turned.binding.containerShimmer.getVisibility() != View.VISIBLE);
        layout(turned);
        assertEquals(photo.getPath(), ((PhotoLayout) turned.binding.rlMargin.getChildAt(0)).getViews().get(0).getItem().getPath());

        // Save: the watch-ad dialog, a rewarded ad (no fill), the JPEG in the collection and the result screen.
        int cardWidth = turned.binding.rlContainer.getWidth();
        assertTrue(turned.binding.tvSave.performClick());
        // The dialog may appear after the click returns, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogFactory.WatchAdDialog);
        DialogFactory.WatchAdDialog dialog = (DialogFactory.WatchAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.yesButton.performClick());
        Intent result = shadowOf(turned).getNextStartedActivity();
        assertEquals(ActivityResult.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("display_file_path"));
        assertEquals(FileUtils.getCollectionDir(), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // a JPEG
        }
        Bitmap card;
        try (FileInputStream in = new FileInputStream(saved)) {
            card = BitmapFactory.decodeStream(in);
        }
        // The saved card is as wide as rlContainer was on screen; for example, 1080 pixels on
        // screen gives a file 1080 pixels wide.
        assertEquals(cardWidth, card.getWidth());

        // The result screen shares it.
        ActivityResult resultScreen = Robolectric.buildActivity(ActivityResult.class, result).setup().get();
        assertTrue(resultScreen.findViewById(R.id.ll_share).performClick());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(resultScreen).getNextStartedActivity().getAction());
    }

    /** From the launcher: the splash, the main screen and its Christmas tile. */
    private ChristmasCardActivity openCardList() {
        // This is the same package-named file that PrefUtils uses. With select_language set, the
        // splash opens the main screen instead of the intro, and commit finishes the write before
        // the splash reads it.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean("select_language", true).commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next(splash, 8)).setup().get();
        assertTrue(main.findViewById(R.id.card_xmas).performClick());
        Intent cards = next(main, 1);
        assertEquals(ChristmasCardActivity.class.getName(), cards.getComponent().getClassName());
        return Robolectric.buildActivity(ChristmasCardActivity.class, cards).setup().get();
    }

    /**
     * Idles the main looper one simulated second at a time, up to the given number of seconds, and
     * returns the first activity the screen starts. For 8 it checks after 1, 2, ... 8 seconds; for
     * 0 it idles nothing and fails at once.
     */
    private static Intent next(Activity from, int seconds) {
        Intent intent = null;
        for (int i = 0; i < seconds && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return intent;
    }

    /** Lets the window lay out and draw its next frames. */
    private static void layout(Activity activity) {
        // All activities share the main looper, so idling it for 100 ms runs pending layout, draw
        // and load callbacks for whichever screen is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
