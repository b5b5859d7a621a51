/*
 * Robolectric tests that open the relight editor as a user does, from the splash through the
 * picker, and then drive its tools, its saving and its touch handling. Two shadows replace
 * GLSurfaceView and GLES20 for every test here: surface setup runs on the main looper, and only
 * the viewport and the texture limit are answered. Each test starts with one JPEG in a test
 * MediaStore provider whose content Uri streams the file, and with select_language set. Time moves
 * only when the helpers idle the main looper.
 */
package com.dalmenix.relight;

import static com.dalmenix.relight.TestDevice.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.ActivitySplash;
import com.dalmenix.relight.enlight.model.FilterState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import dialogs.DialogFactory;
import util.FileUtils;
import util.PrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.time.Duration;

import javax.microedition.khronos.egl.EGLConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowGLSurfaceView;

/** Editor jobs (NOTES §1, 9 and 10): the relight editor opened on a picked photo, and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {EditorJobsTest.GlThreadStandIn.class, EditorJobsTest.GlesStandIn.class})
public class EditorJobsTest {

    /**
     * GL does not run under Robolectric. This stand-in starts no GL thread: once the view is laid
     * out it gives the renderer its surface (created, then changed to the view's size) and runs
     * work queued for the GL thread on the main looper. GL calls draw nothing; only the viewport
     * and the texture limit are answered, so the renderer can lay the photo out.
     */
    @Implements(GLSurfaceView.class)
    public static class GlThreadStandIn extends ShadowGLSurfaceView {
        /**
         * The GLSurfaceView this shadow belongs to, so that the layout listener can be added to
         * it.
         */
        @RealObject GLSurfaceView view;

        @Implementation protected void setRenderer(GLSurfaceView.Renderer renderer) {
            // Surface setup waits for a real size, because onSurfaceChanged needs the view's width
            // and height.
            view.addOnLayoutChangeListener((v, left, top, right, bottom, l0, t0, r0, b0) -> {
                // Fires only when the new size is positive and differs from the old bounds. A
                // first layout from 0 by 0 to 1080 by 1500 queues setup, a second layout at 1080
                // by 1500 does not, and any later resize repeats both calls.
                if (right - left > 0 && bottom - top > 0 && (right - left != r0 - l0 || bottom - top != b0 - t0)) {
                    queueEvent(() -> {
                        // There is no GL10 object, so null is passed along with an empty
                        // EGLConfig.
                        renderer.onSurfaceCreated(null, new EGLConfig() {});
                        renderer.onSurfaceChanged(null, right - left, bottom - top);
                    });
                }
            });
        }
        @Implementation protected void setRenderMode(int renderMode) {}
        @Implementation protected void requestRender() {}
        /**
         * Posting to the main looper keeps queued GL work in order with other main-thread posts,
         * and runs it only when the test idles the looper.
         */
        @Implementation protected void queueEvent(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** GLES20 as Robolectric shadows it, plus the viewport and the texture size limit. */
    @Implements(GLES20.class)
    public static class GlesStandIn extends ShadowGLES20 {
        /**
         * Holds the last glViewport arguments in the order x, y, width, height, for glGetIntegerv
         * to return.
         */
        static final int[] viewport = new int[4];

        @Implementation protected static void glViewport(int x, int y, int width, int height) {
            viewport[0] = x;
            viewport[1] = y;
            viewport[2] = width;
            viewport[3] = height;
        }

        @Implementation protected static void glGetIntegerv(int name, int[] values, int offset) {
            if (name == GLES20.GL_VIEWPORT) {
                System.arraycopy(viewport, 0, values, offset, 4);
            } else if (name == GLES20.GL_MAX_TEXTURE_SIZE) {
                values[offset] = 4096;
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    // cropPanelSavesTheChosenRatio rewrites this file before the editor opens.
    private File photo;

    /** A 64x48 photo in the gallery, readable by the app. */
    @Before
    public void photoInGallery() throws Exception {
        photo = jpeg(new File(app.getCacheDir(), "DCIM/photo.jpg"), 64, 48);
        Robolectric.setupContentProvider(TestDevice.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, photo.getPath());
        image.put(MediaStore.Images.Media.BUCKET_ID, 1L);
        image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        image.put(MediaStore.Images.Media.DATE_ADDED, 100L);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri row = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // Each call opens a new stream on the file, so the app reads the file as it is at that
        // moment. The lambda cannot throw a checked exception, so FileNotFoundException is wrapped
        // in IllegalStateException.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(photo);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // With select_language set, the splash opens the main screen rather than the intro; commit
        // finishes the write before the splash starts.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("select_language", true).commit();
    }

    /** As a user: the launcher, create new, the picker, a tap on the photo, and the editor opens on it. */
    private ActivityEdit openEditor() {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // 80 tenths gives the splash up to eight simulated seconds.
        Activity main = Robolectric.buildActivity(ActivityMain.class, next(splash, 80)).setup().get();
        assertTrue(main.findViewById(R.id.tv_create_new).performClick());
        Activity picker = Robolectric.buildActivity(ActivitySelectPhoto.class, next(main, 10)).setup().get();
        View root = picker.getWindow().getDecorView();
        // Measuring and laying out the decor at exactly 1080 by 1920 makes the GridView create its
        // item views; without this, getChildAt(0) has nothing to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        GridView grid = picker.findViewById(R.id.gv_photo);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, next(picker, 10)).setup().get();
        // This short idle lets the editor's first posted work run, including the surface setup
        // that the GL shadow queues once the view has a size.
        idle();
        return edit;
    }

    /** The next screen the activity starts, waiting up to tenths of a second. */
    private static Intent next(Activity from, int tenths) {
        Intent intent = null;
        // For 50 it checks up to 50 times, 5 simulated seconds in all; the first started intent
        // ends the loop.
        for (int i = 0; i < tenths && intent == null; i++) {
            idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with a single pointer and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Two fingers r from (cx, cy) on opposite sides, their line turned clockwise by degrees. */
    private static void touch(View view, int action, float cx, float cy, float r, double degrees) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            float side = i == 0 ? -r : r;
            coords[i].x = cx + side * (float) Math.cos(Math.toRadians(degrees));
            coords[i].y = cy + side * (float) Math.sin(Math.toRadians(degrees));
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Both pointers go in one event with a touchscreen source; for a second finger the caller
        // must put the pointer index into the action.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void relightEditor() {
        ActivityEdit edit = openEditor();
        // A snapshot taken through the copy constructor; the comparisons after shuffle, undo and
        // redo rely on it keeping the starting values.
        FilterState start = new FilterState(edit.filterState);

        // Shuffle (idea): new points, colours and intensities; the renderer gets them
        edit.binding.llIdea.performClick();
        FilterState shuffled = new FilterState(edit.filterState);
        assertNotEquals(start, shuffled);
        // Equality with the renderer's settings shows that the shuffle reached the renderer, not
        // only the activity's state.
        assertEquals(shuffled, edit.renderer.getFilterSettings());
        // 0.2 to 0.4, as the slider (whole pixels) gives it back
        assertTrue(shuffled.getFilterStrength() >= 0.19f && shuffled.getFilterStrength() <= 0.41f);

        // Undo returns to the start, redo to the shuffle
        edit.binding.ivUndo.performClick();
        assertEquals(start, edit.filterState);
        assertEquals(start, edit.renderer.getFilterSettings());
        edit.binding.ivRedo.performClick();
        assertEquals(shuffled, edit.filterState);

        // Drag a light point (once in place): it follows the finger
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PointF before = new PointF(edit.filterState.getPoints().get(0).getPosition().x, edit.filterState.getPoints().get(0).getPosition().y);
        // The drag starts at the handle's own origin and moves by 30 and 20 pixels, so both
        // coordinates of the light must grow.
        touch(edit.filterPointViews.get(0), MotionEvent.ACTION_DOWN, 0, 0);
        touch(edit.filterPointViews.get(0), MotionEvent.ACTION_MOVE, 30, 20);
        assertTrue(edit.filterState.getPoints().get(0).getPosition().x > before.x);
        assertTrue(edit.filterState.getPoints().get(0).getPosition().y > before.y);

        // Lighting: the colour strip shifts the lights' hue, the slider sets the strength
        edit.binding.llLighting.performClick();
        assertEquals(View.VISIBLE, edit.binding.rlAdjust.getVisibility());
        edit.binding.rcvColor.scrollBy(40, 0);
        assertNotEquals(0f, edit.filterState.getHueShift(), 0f);
        // Scrolling the slider's inner view to the full width of its content reaches the slider's
        // end, which maps to strength 1.
        edit.binding.sldIntensity.getMScrollView().scrollTo(edit.binding.sldIntensity.getMScrollView().getChildAt(0).getWidth(), 0);
        assertEquals(1f, edit.filterState.getFilterStrength(), 0.001f);
        assertEquals(1f, edit.renderer.getFilterSettings().getFilterStrength(), 0.001f);

        // Texture: pick one from the strip, then "None"
        edit.binding.llTexture.performClick();
        assertEquals(View.VISIBLE, edit.binding.rcvTexture.getVisibility());
        RecyclerView strip = edit.binding.rcvTexture;
        // Scrolling to 0 and idling makes sure holders for positions 0 to 2 exist before they are
        // looked up.
        strip.scrollToPosition(0);
        idle();
        // Position 2 is the texture named leak; position 0 is None, which sets the name to null.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("leak", edit.filterState.getTextureName());
        assertEquals("leak", edit.renderer.getFilterSettings().getTextureName());
        strip.scrollToPosition(0);
        idle();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(edit.filterState.getTextureName());

        // Hold for the original photo
        touch(edit.binding.llOrigin, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, edit.binding.ivOriginDisplay.getVisibility());
        // The surface is made INVISIBLE rather than GONE, so it keeps its size while the original
        // is shown.
        assertEquals(View.INVISIBLE, edit.binding.surfaceView.getVisibility());
        touch(edit.binding.llOrigin, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.INVISIBLE, edit.binding.ivOriginDisplay.getVisibility());

        // Back asks to exit
        edit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back opens the exit dialog first, and only its positive button finishes the editor.
        assertTrue(dialog instanceof DialogFactory.ExitDialog && dialog.isShowing());
        ((DialogFactory.ExitDialog) dialog).positiveButton.performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void save() throws Exception {
        ActivityEdit edit = openEditor();
        edit.binding.llIdea.performClick();

        // Done renders the photo into the preview
        edit.binding.tvDone.performClick();
        idle();
        assertEquals(View.VISIBLE, edit.binding.clPreview.getVisibility());
        assertNotNull(edit.sourceBitmap);

        // Save, unpaid: the watch-ad dialog; watching (no ad fills) saves and opens the result
        edit.binding.llSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogFactory.WatchAdDialog && dialog.isShowing());
        ((DialogFactory.WatchAdDialog) dialog).yesButton.performClick();
        // Allows up to 5 simulated seconds for the save to finish and start the result screen.
        Intent result = next(edit, 50);
        assertEquals(ActivityResult.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("display_file_path"));
        assertEquals(FileUtils.getCollectionDir().getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, which is enough for the MIME type and the size.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals("image/jpeg", bounds.outMimeType);
        // 64 is the gallery photo's own width, so the save keeps the source resolution.
        assertEquals(64, bounds.outWidth);

        // An ad that fails to show still saves, and is not shown again on the next save
        int[] shows = {0};
        // Replaces the app's held rewarded ad with one that counts show calls. Once given its
        // callback, it posts a show failure to the main looper, so the failure arrives when next
        // idles.
        ApplicationDelegate.Companion.getInstance().rewardedVideoAds.rewardedAd = new RewardedAd() {
            @Override public void show(Activity activity, OnUserEarnedRewardListener listener) {
                shows[0]++;
            }
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown.", "test")));
            }
            @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
        };
        for (int save = 0; save < 2; save++) {
            edit.binding.llSave.performClick();
            ((DialogFactory.WatchAdDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
            assertEquals(ActivityResult.class.getName(), next(edit, 50).getComponent().getClassName());
        }
        // Two saves and one show: the save after a failed show goes to the result without showing
        // this ad again.
        assertEquals(1, shows[0]);

        // Paid: no watch-ad dialog, the result opens at once
        PrefUtils.setPremium(app, true);
        // Clearing the dialog record lets the null check below prove that this save opened no
        // dialog.
        ShadowDialog.reset();
        edit.binding.llSave.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Read without idling, because a paid save starts the result synchronously.
        Intent paid = shadowOf(edit).getNextStartedActivity();
        assertEquals(ActivityResult.class.getName(), paid.getComponent().getClassName());
    }

    @Test
    public void cropPanelSavesTheChosenRatio() throws Exception {
        // Rewrites the gallery file to 480 by 300 before the editor opens; the stream supplier
        // reads the file afresh, so the editor sees the new size.
        jpeg(photo, 480, 300);
        TestDevice.cropperTextureLimit();
        TestDevice.resetFileProvider();
        ActivityEdit edit = openEditor();
        edit.binding.tvDone.performClick();
        idle();

        // Crop: 4:5, rotate right, flip horizontal, save; unpaid, the watch-ad dialog, then the result
        edit.binding.llCrop.performClick();
        idle();
        edit.binding.listRatios.findViewHolderForAdapterPosition(2).itemView.performClick();
        edit.binding.ivRotateRight.performClick();
        edit.binding.ivFlipHorizontal.performClick();
        edit.binding.tvCropSave.performClick();
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogFactory.WatchAdDialog);
        ((DialogFactory.WatchAdDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        Intent result = next(edit, 50);
        assertEquals(ActivityResult.class.getName(), result.getComponent().getClassName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getStringExtra("display_file_path"), bounds);
        assertTrue(bounds.outWidth > 100);
        // A 4:5 output such as 240 by 300 gives 0.8, with 0.02 allowed on either side.
        assertEquals(0.8, bounds.outWidth / (double) bounds.outHeight, 0.02);
    }

    @Test
    public void lightHandlesSitOnTheirLightsAndDragsFollowTheFinger() {
        ActivityEdit edit = openEditor();
        edit.binding.llIdea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RectF rect = edit.renderer.getDisplayRect();
        // The photo is letterboxed in the surface, so the display rect has a margin on at least
        // one side.
        assertTrue(rect.left > 0 || rect.top > 0); // the photo's aspect is not the view's
        int[] surface = new int[2];
        edit.binding.surfaceView.getLocationInWindow(surface);
        for (int i = 0; i < 3; i++) {
            View handle = edit.filterPointViews.get(i);
            int[] at = new int[2];
            handle.getLocationInWindow(at);
            PointF light = edit.filterState.getPoints().get(i).getPosition();
            // A handle's centre is its window position minus the surface's, plus half its size. It
            // must sit at rect.left plus x times rect.width, within 1.5 pixels; for example, left
            // 0, width 1080 and x 0.25 give 270.
            assertEquals(rect.left + light.x * rect.width(), at[0] - surface[0] + handle.getWidth() / 2f, 1.5f);
            assertEquals(rect.top + light.y * rect.height(), at[1] - surface[1] + handle.getHeight() / 2f, 1.5f);
        }

        // A drag on the photo moves the lights by the drag over the rect's size
        PointF before = new PointF(edit.filterState.getPoints().get(0).getPosition().x, edit.filterState.getPoints().get(0).getPosition().y);
        touch(edit.binding.surfaceView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(edit.binding.surfaceView, MotionEvent.ACTION_MOVE, 160, 140);
        // A drag of 60 by 40 pixels moves the light by 60/rect.width and 40/rect.height in
        // normalised units; with a rect 1080 wide, that is about 0.056 across.
        assertEquals(before.x + 60 / rect.width(), edit.filterState.getPoints().get(0).getPosition().x, 0.01f);
        assertEquals(before.y + 40 / rect.height(), edit.filterState.getPoints().get(0).getPosition().y, 0.01f);
        touch(edit.binding.surfaceView, MotionEvent.ACTION_UP, 160, 140);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Two fingers turning clockwise turn the lights clockwise about the fingers' centre
        PointF focus = new PointF(0.5f, 0.5f);
        // The rect's centre in surface pixels, around which the two fingers will turn.
        float cx = rect.left + focus.x * rect.width(), cy = rect.top + focus.y * rect.height();
        double[] angles = new double[3];
        for (int i = 0; i < 3; i++) {
            PointF light = edit.filterState.getPoints().get(i).getPosition();
            // Angles are measured in normalised photo coordinates around the focus.
            angles[i] = Math.toDegrees(Math.atan2(light.y - focus.y, light.x - focus.x));
        }
        touch(edit.binding.surfaceView, MotionEvent.ACTION_DOWN, cx - 40, cy);
        // The second finger's index 1 is shifted into the action; both fingers now lie 40 pixels
        // on either side of the centre, at 0 degrees.
        touch(edit.binding.surfaceView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 40, 0);
        // Moving both fingers to 20 degrees turns the pair 20 degrees clockwise on screen.
        touch(edit.binding.surfaceView, MotionEvent.ACTION_MOVE, cx, cy, 40, 20);
        for (int i = 0; i < 3; i++) {
            PointF light = edit.filterState.getPoints().get(i).getPosition();
            double turned = Math.toDegrees(Math.atan2(light.y - focus.y, light.x - focus.x)) - angles[i];
            // The difference is wrapped into the range -180 to 180 before comparison; for example,
            // a turn reading -340 gives (200 % 360) - 180 = 20.
            assertEquals(20, (turned + 540) % 360 - 180, 1);
        }
    }
}
