/*
 * Handles four edit-screen buttons in one listener, choosing the branch by the action code fixed
 * at construction: hiding the preview, restoring the previous filter state from the undo stack,
 * showing an exit dialog, and rotating the crop view by +90 degrees. Every branch reads the
 * activity's binding, which must already be set or an UninitializedPropertyAccessException is
 * thrown. Undo moves states between the activity's undo and redo stacks, then hands the restored
 * state to the renderer and requests a redraw, so those stacks and filterState are shared with the
 * rest of the activity.
 */
package app.review;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.enlight.model.FilterState;

import com.dalmenix.relight.databinding.ActivityEditBinding;
import fendavio.FilterRenderer;

import java.util.ArrayDeque;

public final class EditHistoryClickListener implements View.OnClickListener {
	public final ActivityEdit activity;
	/**
	 * Selects the branch in onClick: 0, 1 and 2 are explicit, and any other value rotates;
	 * EditSetupClickListener passes 3.
	 */
	public final int action;

	public EditHistoryClickListener(ActivityEdit activityEdit, int action) {
		this.action = action;
		this.activity = activityEdit;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				int offset0 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding = this.activity.binding;
				if (activityEditBinding != null) {
					// 8 is View.GONE, so the preview container is removed from layout.
					activityEditBinding.clPreview.setVisibility(8);
					return;
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			case 1:
				int offset1 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ArrayDeque<FilterState> arrayDeque = this.activity.undoStack;
				kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque);
				// An empty undo stack makes the click do nothing; a null stack throws from the
				// check above.
				if (arrayDeque.size() != 0) {
					ArrayDeque<FilterState> arrayDeque2 = this.activity.undoStack;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque2);
					ActivityEdit activityEdit = this.activity;
					// The popped state becomes current. Redo receives a new FilterState built from
					// the state being left, not the same instance.
					FilterState pop = arrayDeque2.pop();
					// Example: undo holds A over B and the current state is C; after this click
					// the current state is A, redo's top is a copy of C, and undo holds only B.
					FilterState leaving = activityEdit.filterState;
					activityEdit.filterState = pop;
					kotlin.jvm.internal.Intrinsics.checkNotNull(pop);
					ArrayDeque<FilterState> arrayDeque3 = this.activity.redoStack;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque3);
					arrayDeque3.push(new FilterState(leaving));
					ActivityEditBinding activityEditBinding2 = this.activity.binding;
					if (activityEditBinding2 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Redo now has at least one entry, so its button is enabled and shown with the
					// active icon.
					activityEditBinding2.ivRedo.setEnabled(true);
					ActivityEditBinding activityEditBinding3 = this.activity.binding;
					if (activityEditBinding3 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					Drawable redoDrawable = this.activity.getDrawable(R.drawable.ic_redo_active);
					activityEditBinding3.ivRedo.setImageDrawable(redoDrawable);
					FilterRenderer filterRenderer = this.activity.renderer;
					kotlin.jvm.internal.Intrinsics.checkNotNull(filterRenderer);
					// The renderer gets the restored state before the redraw request, so the next
					// frame uses it.
					filterRenderer.setFilterState(this.activity.filterState);
					ActivityEditBinding activityEditBinding4 = this.activity.binding;
					if (activityEditBinding4 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					activityEditBinding4.surfaceView.requestRender();
					ActivityEdit activityEdit2 = this.activity;
					FilterState filterState2 = activityEdit2.filterState;
					kotlin.jvm.internal.Intrinsics.checkNotNull(filterState2);
					// Refreshes the point buttons from the restored state.
					activityEdit2.updatePointButtons(filterState2, true);
					ArrayDeque<FilterState> arrayDeque4 = this.activity.undoStack;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque4);
					// Continuing the example, a second click makes B current and empties undo, so
					// this block disables the undo button and swaps in its inactive icon.
					if (arrayDeque4.size() == 0) {
						ActivityEditBinding activityEditBinding5 = this.activity.binding;
						if (activityEditBinding5 == null) {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						activityEditBinding5.ivUndo.setEnabled(false);
						ActivityEditBinding activityEditBinding6 = this.activity.binding;
						if (activityEditBinding6 == null) {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						Drawable undoDrawable = this.activity.getDrawable(R.drawable.ic_undo);
						activityEditBinding6.ivUndo.setImageDrawable(undoDrawable);
						return;
					}
					return;
				}
				return;
			case 2:
				int offset2 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				// Both strings are resolved from resources and passed to the activity, which shows
				// the dialog; this branch changes no edit state.
				String string = this.activity.getString(R.string.dialog_exit_title);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
				String string2 = this.activity.getString(R.string.dialog_exit_message);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
				this.activity.showExitDialog(string, string2);
				return;
			default:
				int offset3 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEdit activityEdit3 = this.activity;
				// Adds 90 to the activity's running angle and applies the new total; from 0, two
				// clicks give 90 then 180, and a left-rotate click afterwards brings it back to
				// 90. The angle is not wrapped, so it keeps growing with repeated clicks.
				int degrees = activityEdit3.cropRotation += 90;
				ActivityEditBinding activityEditBinding7 = activityEdit3.binding;
				if (activityEditBinding7 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				activityEditBinding7.cropImageView.setRotatedDegrees(degrees);
				return;
		}
	}
}
