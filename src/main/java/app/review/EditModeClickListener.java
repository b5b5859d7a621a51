/*
 * Switches the edit screen between panels and starts the save path, picking the branch from the
 * action code. Branches 0 and 1 show the adjust panel, hide the texture list and swap the lighting
 * and texture icons, and 0 then also randomizes the filter. Branch 2 either opens the result
 * screen at once or shows a watch-ad dialog, and the remaining branch starts an asynchronous JPEG
 * crop whose result goes to the listener the activity registered on the crop view.
 */
package app.review;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;
import com.canhub.cropper.CropImageView;

import com.dalmenix.relight.databinding.ActivityEditBinding;
import java.util.Arrays;
import app.util.AdUtils;
import com.dalmenix.relight.ApplicationDelegate;

/**
 * Handles several edit-screen buttons. The action code picked at construction selects the branch.
 * Any code other than 0, 1 or 2 falls to the crop-and-save branch, and EditSetupClickListener wires
 * that branch with 3.
 */
public final class EditModeClickListener implements View.OnClickListener {
	public final ActivityEdit activity;
	public final int action;

	public EditModeClickListener(ActivityEdit activityEdit, int action) {
		this.action = action;
		this.activity = activityEdit;
	}

	@Override
	public final void onClick(View view) {
		// The branch depends only on action; the clicked view argument is ignored.
		switch (this.action) {
			case 0:
				int offset0 = ActivityEdit.NO_OFFSET;
				// checkNotNullParameter throws if the captured activity is null; every branch
				// starts with it.
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding = this.activity.binding;
				if (activityEditBinding == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// 0 is View.VISIBLE and 8 below is View.GONE, so the adjust panel replaces the
				// texture list.
				activityEditBinding.rlAdjust.setVisibility(0);
				ActivityEditBinding activityEditBinding2 = this.activity.binding;
				if (activityEditBinding2 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding2.rcvTexture.setVisibility(8);
				ActivityEditBinding activityEditBinding3 = this.activity.binding;
				if (activityEditBinding3 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				Drawable lightingDrawable = this.activity.getDrawable(R.drawable.ic_lighting_active);
				// The lighting icon turns active and the texture icon inactive, the reverse of the
				// texture branch in EditSetupClickListener.
				activityEditBinding3.ivLighting.setImageDrawable(lightingDrawable);
				ActivityEditBinding activityEditBinding4 = this.activity.binding;
				if (activityEditBinding4 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				Drawable textureDrawable = this.activity.getDrawable(R.drawable.ic_texture);
				activityEditBinding4.ivTexture.setImageDrawable(textureDrawable);
				// This step is the only difference from branch 1 and runs after the panel switch.
				this.activity.randomizeFilter();
				return;
			case 1:
				int offset1 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding5 = this.activity.binding;
				if (activityEditBinding5 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// Same panel switch as branch 0 without the randomize step.
				activityEditBinding5.rlAdjust.setVisibility(0);
				ActivityEditBinding activityEditBinding6 = this.activity.binding;
				if (activityEditBinding6 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding6.rcvTexture.setVisibility(8);
				ActivityEditBinding activityEditBinding7 = this.activity.binding;
				if (activityEditBinding7 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding7.ivLighting.setImageDrawable(this.activity.getDrawable(R.drawable.ic_lighting_active));
				ActivityEditBinding activityEditBinding8 = this.activity.binding;
				if (activityEditBinding8 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding8.ivTexture.setImageDrawable(this.activity.getDrawable(R.drawable.ic_texture));
				return;
			case 2:
				int offset2 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				boolean initialized = ApplicationDelegate.debugMode;
				// If the app-wide check says the ad can be skipped, the result screen opens
				// directly and no dialog is built.
				if (AdUtils.canSkipAd(ApplicationDelegate.Companion.getAppContext())) {
					this.activity.openResultScreen();
					return;
				}
				String string = this.activity.getString(R.string.dialog_watch_ad_title);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
				ActivityEdit activityEdit = this.activity;
				// The title resource is used as a format string whose single argument is the app
				// name; Arrays.copyOf just builds the one-element varargs array.
				String format = String.format(string, Arrays.copyOf(new Object[]{activityEdit.getString(R.string.app_name)}, 1));
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
				String string2 = this.activity.getString(R.string.dialog_watch_ad_message);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
				ActivityEdit activityEdit2 = this.activity;
				String format2 = String.format(string2, Arrays.copyOf(new Object[]{activityEdit2.getString(R.string.app_name)}, 1));
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
				// Shows the dialog with both formatted strings and the flag true.
				this.activity.showWatchAdDialog(format, format2, true);
				return;
			default:
				int offset3 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding9 = this.activity.binding;
				if (activityEditBinding9 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// EditSetupClickListener's crop branch loads the source bitmap and registers the
				// activity as crop-complete listener before attaching this branch to the save
				// button.
				CropImageView cropImageView = activityEditBinding9.cropImageView;
				// The crop call passes JPEG at quality 90 on the usual 0 to 100 scale, 0 for
				// requested width and height, the RESIZE_INSIDE option and a null output URI.
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cropImageView, "cropImageView");
				// Crops asynchronously; the result reaches the activity's crop-complete listener.
				cropImageView.croppedImageAsync(android.graphics.Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
				return;
		}
	}
}
