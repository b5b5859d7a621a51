package app.review;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.crop.CropImageView;
import com.dalmenix.relight.enlight.model.FilterState;

import db.ActivityEditBinding;
import fendavio.FilterRenderer;

import java.util.ArrayDeque;

/**
 * Action 0 hides the crop panel, 1 redoes, 2 asks before exiting, and any other code toggles fixed
 * aspect on the crop view.
 */
public final class EditUndoClickListener implements View.OnClickListener {
	public final ActivityEdit activity;
	public final int action;

	public EditUndoClickListener(ActivityEdit activityEdit, int action) {
		this.action = action;
		this.activity = activityEdit;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				int offset0 = ActivityEdit.NO_OFFSET;
				pc.j_2.f("this$0", this.activity);
				ActivityEditBinding activityEditBinding = this.activity.binding;
				if (activityEditBinding != null) {
					activityEditBinding.cropPanel.setVisibility(8);
					return;
				} else {
					pc.j_2.l("binding");
					throw null;
				}
			case 1:
				int offset1 = ActivityEdit.NO_OFFSET;
				pc.j_2.f("this$0", this.activity);
				ArrayDeque<FilterState> arrayDeque = this.activity.redoStack;
				pc.j_2.c(arrayDeque);
				// Redo on an empty stack does nothing.
				if (arrayDeque.size() != 0) {
					ArrayDeque<FilterState> arrayDeque2 = this.activity.redoStack;
					pc.j_2.c(arrayDeque2);
					ActivityEdit activityEdit = this.activity;
					FilterState pop = arrayDeque2.pop();
					activityEdit.filterState = pop;
					pc.j_2.c(pop);
					// The redone state goes through pushUndoState rather than straight onto the
					// undo stack.
					this.activity.pushUndoState(pop);
					FilterRenderer filterRenderer = this.activity.renderer;
					pc.j_2.c(filterRenderer);
					filterRenderer.setFilterState(this.activity.filterState);
					ActivityEditBinding activityEditBinding2 = this.activity.binding;
					if (activityEditBinding2 == null) {
						pc.j_2.l("binding");
						throw null;
					}
					activityEditBinding2.filterView.requestRender();
					ActivityEdit activityEdit3 = this.activity;
					FilterState filterState2 = activityEdit3.filterState;
					pc.j_2.c(filterState2);
					activityEdit3.updatePointButtons(filterState2, true);
					ArrayDeque<FilterState> arrayDeque3 = this.activity.redoStack;
					pc.j_2.c(arrayDeque3);
					// Redo is disabled only when this pop drained the stack.
					if (arrayDeque3.size() == 0) {
						ActivityEditBinding activityEditBinding3 = this.activity.binding;
						if (activityEditBinding3 == null) {
							pc.j_2.l("binding");
							throw null;
						}
						activityEditBinding3.redoButton.setEnabled(false);
						ActivityEditBinding activityEditBinding4 = this.activity.binding;
						if (activityEditBinding4 == null) {
							pc.j_2.l("binding");
							throw null;
						}
						Drawable redoDrawable = this.activity.getDrawable(R.drawable.ic_redo);
						activityEditBinding4.redoButton.setImageDrawable(redoDrawable);
						return;
					}
					return;
				}
				return;
			case 2:
				int offset2 = ActivityEdit.NO_OFFSET;
				pc.j_2.f("this$0", this.activity);
				String string = this.activity.getString(R.string.dialog_exit_title);
				pc.j_2.e("getString(...)", string);
				String string2 = this.activity.getString(R.string.dialog_exit_message);
				pc.j_2.e("getString(...)", string2);
				// Same exit prompt as action 2 of EditHistoryClickListener.
				this.activity.showExitDialog(string, string2);
				return;
			default:
				int offset3 = ActivityEdit.NO_OFFSET;
				pc.j_2.f("this$0", this.activity);
				ActivityEditBinding activityEditBinding5 = this.activity.binding;
				if (activityEditBinding5 == null) {
					pc.j_2.l("binding");
					throw null;
				}
				CropImageView cropImageView = activityEditBinding5.cropImageView;
				// The flag flips first. setupCropBounds then recomputes from the view's current
				// width and height, so the new mode applies at once.
				cropImageView.fixedAspect = !cropImageView.fixedAspect;
				cropImageView.setupCropBounds(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
				return;
		}
	}
}
