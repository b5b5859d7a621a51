/*
 * Drives the edit screen's preview, texture and crop setup from button clicks, with the branch
 * chosen by the action code. The crop branch is the largest: it opens the crop panel, resets the
 * saved ratio index, loads the source bitmap into the crop view, registers the activity for crop
 * callbacks, wires the rotate, flip and save buttons to listener instances of this and related
 * classes, and builds the aspect-ratio list with its horizontal adapter. The default branch
 * rotates the crop view by -90 degrees, sharing the activity's running angle with
 * EditHistoryClickListener.
 */
package app.review;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;

import app.adapter.RatioAdapter;
import com.dalmenix.relight.databinding.ActivityEditBinding;
import app.model.AspectRatio;

import java.util.ArrayList;

public final class EditSetupClickListener implements View.OnClickListener {
	public final ActivityEdit activity;
	/**
	 * 0 hides the preview, 1 shows textures, 2 sets up cropping, and any other value (3 as wired
	 * below) rotates left.
	 */
	public final int action;

	public EditSetupClickListener(ActivityEdit activityEdit, int action) {
		this.action = action;
		this.activity = activityEdit;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				int offset0 = ActivityEdit.NO_OFFSET;
				// checkNotNullParameter throws if the captured activity is null, and each binding
				// lookup below throws UninitializedPropertyAccessException if binding is unset;
				// the throw null lines after those calls are never reached.
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding = this.activity.binding;
				if (activityEditBinding != null) {
					// Same action as EditHistoryClickListener branch 0: 8 is View.GONE.
					activityEditBinding.clPreview.setVisibility(8);
					return;
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			case 1:
				int offset1 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding2 = this.activity.binding;
				if (activityEditBinding2 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// The reverse of EditModeClickListener branch 1: the adjust panel goes (8,
				// View.GONE), the texture list appears (0, View.VISIBLE), and the icons swap so
				// texture is active.
				activityEditBinding2.rlAdjust.setVisibility(8);
				ActivityEditBinding activityEditBinding3 = this.activity.binding;
				if (activityEditBinding3 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding3.rcvTexture.setVisibility(0);
				ActivityEditBinding activityEditBinding4 = this.activity.binding;
				if (activityEditBinding4 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				Drawable lightingDrawable = this.activity.getDrawable(R.drawable.ic_lighting);
				activityEditBinding4.ivLighting.setImageDrawable(lightingDrawable);
				ActivityEditBinding activityEditBinding5 = this.activity.binding;
				if (activityEditBinding5 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				Drawable textureDrawable = this.activity.getDrawable(R.drawable.ic_texture_active);
				activityEditBinding5.ivTexture.setImageDrawable(textureDrawable);
				return;
			case 2:
				int offset2 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding6 = this.activity.binding;
				if (activityEditBinding6 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// The crop panel is made visible even when no source bitmap exists, in which case
				// the branch ends after the preference write.
				activityEditBinding6.clCrop.setVisibility(0);
				// prefEditor must be set as well, or this branch throws before touching
				// preferences.
				SharedPreferences.Editor editor = this.activity.prefEditor;
				if (editor == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefEditor");
					throw null;
				}
				// Resets the stored ratio choice to 0, the position of the Free entry in the list
				// built below.
				editor.putInt("ratio_index", 0);
				SharedPreferences.Editor editor2 = this.activity.prefEditor;
				if (editor2 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefEditor");
					throw null;
				}
				// The putInt has no effect until applied; apply updates the in-memory preferences
				// at once and writes to disk in the background.
				editor2.apply();
				ActivityEdit activityEdit = this.activity;
				Bitmap bitmap = activityEdit.sourceBitmap;
				// Without a source bitmap nothing below runs: no image, listeners, ratio list or
				// save button are set up.
				if (bitmap != null) {
					ActivityEditBinding activityEditBinding7 = activityEdit.binding;
					if (activityEditBinding7 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					activityEditBinding7.cropImageView.setImageBitmap(bitmap);
					ActivityEditBinding activityEditBinding8 = this.activity.binding;
					if (activityEditBinding8 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					ActivityEdit activityEdit2 = this.activity;
					// The activity is registered for the crop view's image-URI load callback.
					activityEditBinding8.cropImageView.setOnSetImageUriCompleteListener(activityEdit2);
					ActivityEditBinding activityEditBinding9 = this.activity.binding;
					if (activityEditBinding9 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					ActivityEdit activityEdit3 = this.activity;
					// This registration is what delivers the asynchronous crop started by
					// EditModeClickListener's save branch back to the activity.
					activityEditBinding9.cropImageView.setOnCropImageCompleteListener(activityEdit3);
					ActivityEditBinding activityEditBinding10 = this.activity.binding;
					if (activityEditBinding10 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Left and right rotation use different listener classes, each with action 3.
					// Both change the activity's cropRotation, so they share one running
					// angle.
					activityEditBinding10.ivRotateLeft.setOnClickListener(new EditSetupClickListener(this.activity, 3));
					ActivityEditBinding activityEditBinding11 = this.activity.binding;
					if (activityEditBinding11 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// setOnClickListener replaces any earlier listener, so opening the crop panel
					// again rewires these buttons with fresh instances rather than stacking them.
					activityEditBinding11.ivRotateRight.setOnClickListener(new EditHistoryClickListener(this.activity, 3));
					ActivityEditBinding activityEditBinding12 = this.activity.binding;
					if (activityEditBinding12 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Vertical flip goes to the default branch of EditRedoClickListener; horizontal
					// flip uses EditClickListener action 2.
					activityEditBinding12.ivFlipVertical.setOnClickListener(new EditRedoClickListener(this.activity, 3));
					ActivityEditBinding activityEditBinding13 = this.activity.binding;
					if (activityEditBinding13 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					activityEditBinding13.ivFlipHorizontal.setOnClickListener(new EditClickListener(this.activity, 2));
					ActivityEdit activityEdit4 = this.activity;
					// A new list replaces any previous one on each visit to this branch, so the 17
					// entries below are never duplicated across visits.
					activityEdit4.ratios = new ArrayList<>();
					ArrayList<AspectRatio> arrayList = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
					// Each entry takes a label, a value written as two integers around a colon,
					// and a platform tag or null; Free uses 0:0.
					arrayList.add(new AspectRatio("Free", "0:0", null));
					ArrayList<AspectRatio> arrayList2 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList2);
					arrayList2.add(new AspectRatio("Instagram Post", "1:1", "instagram"));
					ArrayList<AspectRatio> arrayList3 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList3);
					arrayList3.add(new AspectRatio("4:5", "4:5", "instagram"));
					ArrayList<AspectRatio> arrayList4 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList4);
					arrayList4.add(new AspectRatio("IG Story", "9:16", "instagram"));
					ArrayList<AspectRatio> arrayList5 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList5);
					// Values need not be reduced: Movie uses 235:100, and A4 below uses 210:297.
					arrayList5.add(new AspectRatio("Movie", "235:100", null));
					ArrayList<AspectRatio> arrayList6 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList6);
					arrayList6.add(new AspectRatio("5:4", "5:4", null));
					ArrayList<AspectRatio> arrayList7 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList7);
					arrayList7.add(new AspectRatio("3:4", "3:4", null));
					ArrayList<AspectRatio> arrayList8 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList8);
					// The list holds repeated values: 1:1 here and for Instagram Post, and 9:16
					// for IG Story and the plain 9:16 entry; they differ only in label and tag.
					arrayList8.add(new AspectRatio("Facebook Profile", "1:1", "facebook"));
					ArrayList<AspectRatio> arrayList9 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList9);
					arrayList9.add(new AspectRatio("4:3", "4:3", "facebook"));
					ArrayList<AspectRatio> arrayList10 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList10);
					arrayList10.add(new AspectRatio("2:3", "2:3", "pinterest"));
					ArrayList<AspectRatio> arrayList11 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList11);
					arrayList11.add(new AspectRatio("3:2", "3:2", null));
					ArrayList<AspectRatio> arrayList12 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList12);
					arrayList12.add(new AspectRatio("9:16", "9:16", null));
					ArrayList<AspectRatio> arrayList13 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList13);
					arrayList13.add(new AspectRatio("16:9", "16:9", null));
					ArrayList<AspectRatio> arrayList14 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList14);
					arrayList14.add(new AspectRatio("1:2", "1:2", null));
					ArrayList<AspectRatio> arrayList15 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList15);
					arrayList15.add(new AspectRatio("A4", "210:297", null));
					ArrayList<AspectRatio> arrayList16 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList16);
					arrayList16.add(new AspectRatio("Facebook Cover", "27:10", "facebook"));
					ArrayList<AspectRatio> arrayList17 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList17);
					// Twitter closes the list at position 16, giving 17 entries in order from Free
					// at 0.
					arrayList17.add(new AspectRatio("Twitter", "2:1", "twitter"));
					ActivityEdit activityEdit5 = this.activity;
					ActivityEditBinding activityEditBinding14 = activityEdit5.binding;
					if (activityEditBinding14 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps normal item
					// order, so ratios scroll sideways.
					LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, 0, false);
					activityEditBinding14.listRatios.setLayoutManager(layoutManager);
					ArrayList<AspectRatio> arrayList18 = this.activity.ratios;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList18);
					ActivityEdit activityEdit6 = this.activity;
					RatioAdapter ratioAdapter = new RatioAdapter(activityEdit6, arrayList18, activityEdit6);
					ActivityEdit activityEdit7 = this.activity;
					// Stored on the activity before being set on listRatios, so both refer to one
					// instance.
					activityEdit7.ratioAdapter = ratioAdapter;
					ActivityEditBinding activityEditBinding15 = activityEdit7.binding;
					if (activityEditBinding15 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					activityEditBinding15.listRatios.setAdapter(ratioAdapter);
					ActivityEditBinding activityEditBinding16 = this.activity.binding;
					// The save button is wired last, after the adapter, so within this branch it
					// becomes active only once the whole crop panel is set up.
					if (activityEditBinding16 != null) {
						// Action 3 reaches the default crop-and-save branch of EditModeClickListener.
						activityEditBinding16.tvCropSave.setOnClickListener(new EditModeClickListener(this.activity, 3));
						return;
					} else {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				}
				return;
			default:
				int offset3 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEdit activityEdit8 = this.activity;
				// Subtracts 90 from the shared running angle and applies the total; from 0 one
				// click gives -90, and a rotate-right click then returns it to 0. No wrapping is
				// done, so repeated left clicks keep lowering it.
				int degrees = activityEdit8.cropRotation -= 90;
				ActivityEditBinding activityEditBinding17 = activityEdit8.binding;
				if (activityEditBinding17 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding17.cropImageView.setRotatedDegrees(degrees);
				return;
		}
	}
}
