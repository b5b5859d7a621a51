/*
 * Click handling for ActivityEdit, selected by the action code given at construction. Export shows
 * a non-cancelable loading dialog, computes a target size from the image bounds, and queues a
 * RenderTask on the GL thread with BitmapLoadListener for the result; the other codes touch only
 * crop views in binding.
 */
package app.review;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityEdit;
import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.databinding.ActivityEditBinding;
import dialogs.DialogFactory.LoadingDialog;
import fendavio.FilterRenderer;
import fendavio.BaseFilterRenderer;
import util.ImageSize;

/**
 * Shared click handler: action 0 hides the crop panel, 1 starts the export, any other value flips the
 * crop view horizontally.
 */
public final class EditClickListener implements View.OnClickListener {
    /**
     * Fixed in the constructor; 0 and 1 have their own cases and every other value, negatives
     * included, takes the default flip branch.
     */
    public final int action;
    public final ActivityEdit activity;

    @Override
    public final void onClick(View view) { int i = this.action; ActivityEdit activityEdit = this.activity; switch(i) {
        case 0: {
            int TAG = ActivityEdit.NO_OFFSET;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityEdit, "this$0");
ActivityEditBinding activityEditBinding = activityEdit.binding;
// binding is assigned late; a click before it is set throws.
if (activityEditBinding == null) {
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}
activityEditBinding.clCrop.setVisibility(View.GONE);
return;
        }
        case 1: {
            int TAG2 = ActivityEdit.NO_OFFSET;
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityEdit, "this$0");
String string = activityEdit.getString(R.string.dialog_export_message);
kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
// The dialog is built once per activity and reused, so setCancelable(false) is applied only at
// creation.
if (activityEdit.progressDialog == null) {
    activityEdit.progressDialog = new LoadingDialog(activityEdit);
    LoadingDialog dialogLoading = activityEdit.progressDialog;
    dialogLoading.setCancelable(false);
}
LoadingDialog dialogLoading2 = activityEdit.progressDialog;
kotlin.jvm.internal.Intrinsics.checkNotNull(dialogLoading2);
TextView textView = dialogLoading2.messageView;
// If messageView is null the dialog shows without the export text.
if (textView != null) {
    textView.setText(string);
}
LoadingDialog dialogLoading3 = activityEdit.progressDialog;
kotlin.jvm.internal.Intrinsics.checkNotNull(dialogLoading3);
dialogLoading3.show();
BaseFilterRenderer filterRenderer = activityEdit.renderer;
// Bounds come from the renderer's image URI, so the renderer must already exist; checkNotNull
// throws otherwise.
kotlin.jvm.internal.Intrinsics.checkNotNull(filterRenderer);
Rect displayRect = app.util.BitmapUtils.getImageBounds(activityEdit, filterRenderer.getImageUri());
// Scale the export so that its longer side is at most 3000 px.
float fWidth = displayRect.width();
float fHeight = displayRect.height();
float length = 3000;
// The longer side picks the divisor, and at 3000 or less the scale stays 1. Example: 6000 x 4000
// gives 3000/6000 = 0.5 and a 3000 x 2000 export; 2000 x 5000 gives 0.6 and 1200 x 3000. A square
// image takes the height branch.
float f2 = fWidth > fHeight ? displayRect.width() > 3000 ? length / ((float) displayRect.width()) : 1.0f : displayRect.height() > 3000 ? length / ((float) displayRect.height()) : 1.0f;
// The int casts truncate, e.g. 0.6 x 1001 = 600.6 becomes 600.
ImageSize imageSize = new ImageSize((int) (f2 * ((float) displayRect.width())), (int) (f2 * ((float) displayRect.height())));
FilterRenderer filterRenderer2 = activityEdit.renderer;
kotlin.jvm.internal.Intrinsics.checkNotNull(filterRenderer2);
ActivityEditBinding activityEditBinding2 = activityEdit.binding;
if (activityEditBinding2 == null) {
    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
}
GLSurfaceView gLSurfaceView = activityEditBinding2.surfaceView;
kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gLSurfaceView, "surfaceView");
// queueEvent runs the task on the GL rendering thread, where the renderer's context is current;
// the click returns at once while the dialog stays shown.
gLSurfaceView.queueEvent(new render.RenderTask(filterRenderer2, imageSize, new com.dalmenix.relight.activity.BitmapLoadListener(activityEdit), 1));
return;
        }
        default: {
            int TAG3 = ActivityEdit.NO_OFFSET;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityEdit, "this$0");
            ActivityEditBinding activityEditBinding_ = activityEdit.binding;
            if (activityEditBinding_ == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CropImageView cropImageView = activityEditBinding_.cropImageView;
            // Each click toggles, so two clicks restore the original state.
            cropImageView.flipImageHorizontally();
            return;
        }
        } }
    public EditClickListener(ActivityEdit activityEdit, int i) { this.action = i; this.activity = activityEdit;  }
}
