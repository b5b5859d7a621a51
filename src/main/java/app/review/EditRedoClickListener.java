/*
 * Serves several edit-screen buttons with one class, choosing by the action code fixed at
 * construction. Redo pops the newest redo state into the activity's filterState, sends the state
 * it replaced to pushUndoState, gives the new state to the renderer, requests a redraw and
 * refreshes the point buttons, then disables the redo button once the stack is empty. The other
 * codes hide the crop panel, prompt before exit, or flip the crop image; every branch that needs
 * binding throws if it was never set.
 */
package app.review;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;
import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.enlight.model.FilterState;

import com.dalmenix.relight.databinding.ActivityEditBinding;
import fendavio.FilterRenderer;

import java.util.ArrayDeque;

/**
 * Action 0 hides the crop panel, 1 redoes, 2 asks before exiting, and any other code flips the crop
 * view vertically.
 */
public final class EditRedoClickListener implements View.OnClickListener {
	public final ActivityEdit activity;
	public final int action;

	public EditRedoClickListener(ActivityEdit activityEdit, int action) {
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
					// 8 is View.GONE, so the panel also stops taking layout space.
					activityEditBinding.clCrop.setVisibility(8);
					return;
				} else {
					// Kotlin's uninitialized-property error: binding was read before it was
					// assigned.
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			case 1:
				int offset1 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				// checkNotNull throws if redoStack is null, so redo needs the stack to exist even
				// when nothing has been undone.
				ArrayDeque<FilterState> arrayDeque = this.activity.redoStack;
				kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque);
				// Redo on an empty stack does nothing.
				if (arrayDeque.size() != 0) {
					ArrayDeque<FilterState> arrayDeque2 = this.activity.redoStack;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque2);
					ActivityEdit activityEdit = this.activity;
					// filterState is read before it is overwritten, so pushUndoState gets the
					// state being left and not the redone one; swapping these steps would push the
					// same state back.
					FilterState pop = arrayDeque2.pop();
					FilterState leaving = activityEdit.filterState;
					activityEdit.filterState = pop;
					kotlin.jvm.internal.Intrinsics.checkNotNull(pop);
					// The state being left goes through pushUndoState rather than straight onto
					// the undo stack.
					this.activity.pushUndoState(leaving);
					FilterRenderer filterRenderer = this.activity.renderer;
					kotlin.jvm.internal.Intrinsics.checkNotNull(filterRenderer);
					// The renderer gets the state before requestRender, so the requested frame
					// draws it.
					filterRenderer.setFilterState(this.activity.filterState);
					ActivityEditBinding activityEditBinding2 = this.activity.binding;
					if (activityEditBinding2 == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					activityEditBinding2.surfaceView.requestRender();
					ActivityEdit activityEdit3 = this.activity;
					FilterState filterState2 = activityEdit3.filterState;
					kotlin.jvm.internal.Intrinsics.checkNotNull(filterState2);
					activityEdit3.updatePointButtons(filterState2, true);
					ArrayDeque<FilterState> arrayDeque3 = this.activity.redoStack;
					kotlin.jvm.internal.Intrinsics.checkNotNull(arrayDeque3);
					// Redo is disabled only when this pop drained the stack.
					if (arrayDeque3.size() == 0) {
						ActivityEditBinding activityEditBinding3 = this.activity.binding;
						if (activityEditBinding3 == null) {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						// With two states stacked, the first redo leaves one and keeps the button
						// enabled; the second empties the stack, so the button is disabled and its
						// icon set back to ic_redo.
						activityEditBinding3.ivRedo.setEnabled(false);
						ActivityEditBinding activityEditBinding4 = this.activity.binding;
						if (activityEditBinding4 == null) {
							kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						Drawable redoDrawable = this.activity.getDrawable(R.drawable.ic_redo);
						activityEditBinding4.ivRedo.setImageDrawable(redoDrawable);
						return;
					}
					return;
				}
				return;
			case 2:
				int offset2 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				// Both strings are fetched at click time from the activity's resources, so they
				// follow its current configuration.
				String string = this.activity.getString(R.string.dialog_exit_title);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
				String string2 = this.activity.getString(R.string.dialog_exit_message);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
				// Same exit prompt as action 2 of EditHistoryClickListener.
				this.activity.showExitDialog(string, string2);
				return;
			default:
				int offset3 = ActivityEdit.NO_OFFSET;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
				ActivityEditBinding activityEditBinding5 = this.activity.binding;
				if (activityEditBinding5 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				CropImageView cropImageView = activityEditBinding5.cropImageView;
				// Each click toggles, so two clicks restore the original state.
				cropImageView.flipImageVertically();
				return;
		}
	}
}
