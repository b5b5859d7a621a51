package com.dalmenix.relight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.enlight.model.FilterState;
import com.dalmenix.relight.util.DialogFactory;
import com.dalmenix.relight.util.FileUtils;
import com.dalmenix.relight.util.PrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Editor jobs (NOTES §1, 9 and 10): the relight editor opened on a picked photo, and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorJobsTest.GlThreadStandIn.class)
public class EditorJobsTest {

    /**
     * GL does not run under Robolectric: no GL thread is started, and work queued for it runs on
     * the main looper instead, so the renderer's export runs (without drawing).
     */
    @Implements(GLSurfaceView.class)
    public static class GlThreadStandIn extends ShadowSurfaceView {
        @Implementation protected void setRenderer(GLSurfaceView.Renderer renderer) {}
        @Implementation protected void setRenderMode(int renderMode) {}
        @Implementation protected void requestRender() {}
        @Implementation protected void onPause() {}
        @Implementation protected void onResume() {}
        @Implementation protected void surfaceCreated(SurfaceHolder holder) {}
        @Implementation protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}
        @Implementation protected void surfaceDestroyed(SurfaceHolder holder) {}
        @Implementation protected void queueEvent(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri photo = Uri.parse("content://media/external/images/media/7");

    @Before
    public void pickedPhoto() throws Exception {
        File file = new File(app.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 90, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The editor as the picker opens it: ActivityEdit with the photo's content Uri. */
    private ActivityEdit openEditor() {
        ActivityController<ActivityEdit> controller =
                Robolectric.buildActivity(ActivityEdit.class, new Intent(app, ActivityEdit.class).setData(photo));
        ActivityEdit edit = controller.setup().get();
        idle();
        return edit;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void relightEditor() {
        ActivityEdit edit = openEditor();
        FilterState start = new FilterState(edit.filterState);

        // Shuffle (idea): new points, colours and intensities; the renderer gets them
        edit.binding.llIdea.performClick();
        FilterState shuffled = new FilterState(edit.filterState);
        assertNotEquals(start, shuffled);
        assertEquals(shuffled, edit.renderer.getFilterSettings());
        assertTrue(shuffled.getFilterStrength() >= 0.2f && shuffled.getFilterStrength() <= 0.4f);

        // Undo returns to the start, redo to the shuffle
        edit.binding.ivUndo.performClick();
        assertEquals(start, edit.filterState);
        assertEquals(start, edit.renderer.getFilterSettings());
        edit.binding.ivRedo.performClick();
        assertEquals(shuffled, edit.filterState);

        // Lighting: the colour strip shifts the lights' hue, the slider sets the strength
        edit.binding.llLighting.performClick();
        assertEquals(View.VISIBLE, edit.binding.rlAdjust.getVisibility());
        edit.binding.rcvColor.scrollBy(40, 0);
        assertNotEquals(0f, edit.filterState.getHueShift(), 0f);
        edit.binding.sldIntensity.getMScrollView().scrollTo(edit.binding.sldIntensity.getMScrollView().getChildAt(0).getWidth(), 0);
        assertEquals(1f, edit.filterState.getFilterStrength(), 0.001f);
        assertEquals(1f, edit.renderer.getFilterSettings().getFilterStrength(), 0.001f);

        // Texture: pick one from the strip, then "None"
        edit.binding.llTexture.performClick();
        assertEquals(View.VISIBLE, edit.binding.rcvTexture.getVisibility());
        idle();
        RecyclerView strip = edit.binding.rcvTexture;
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("leak", edit.filterState.getTextureName());
        assertEquals("leak", edit.renderer.getFilterSettings().getTextureName());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(edit.filterState.getTextureName());

        // Hold for the original photo
        touch(edit.binding.llOrigin, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, edit.binding.ivOriginDisplay.getVisibility());
        assertEquals(View.INVISIBLE, edit.binding.surfaceView.getVisibility());
        touch(edit.binding.llOrigin, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, edit.binding.ivOriginDisplay.getVisibility());

        // Back asks to exit
        edit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogFactory.ExitDialog && dialog.isShowing());
        ((DialogFactory.ExitDialog) dialog).positiveButton.performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void save() {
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
        Intent result = null;
        for (int i = 0; i < 50 && result == null; i++) {
            idle();
            result = shadowOf(edit).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(ActivityResult.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("display_file_path"));
        assertEquals(FileUtils.getCollectionDir().getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(64, bounds.outWidth);

        // Paid: no watch-ad dialog, the result opens at once
        PrefUtils.setPremium(app, true);
        ShadowDialog.reset();
        edit.binding.llSave.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        Intent paid = shadowOf(edit).getNextStartedActivity();
        assertEquals(ActivityResult.class.getName(), paid.getComponent().getClassName());
    }
}
