package app.review;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dalmenix.relight.activity.ActivityCrop;
import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.databinding.ActivityCropBinding;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 is back; any other value saves the cropped image.
 */
public final class CropClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityCrop cropActivity;

    public CropClickListener(ActivityCrop activity, int action) {
        this.action = action;
        cropActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCrop activity = cropActivity;
        switch (action) {
            case 0:
                int defaultIndex = ActivityCrop.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                int defaultIndex2 = ActivityCrop.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCropBinding activityCropBinding = activity.binding;
                // A null binding means the layout is not bound yet; this throws instead of saving.
                if (activityCropBinding != null) {
                    CropImageView cropImageView = (CropImageView) activityCropBinding.cropImageView;
                    Intrinsics.checkNotNullExpressionValue(cropImageView, "cropImageView");
                    // Saves from the view held by the current binding, so it must point at the
                    // on-screen CropImageView.
                    // The crop runs in the background and ends in the activity's
                    // onCropImageComplete; the cropper's own copy goes to the cache.
                    cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0,
                            CropImageView.RequestSizeOptions.NONE, Uri.fromFile(new File(activity.getCacheDir(), "crop.jpg")));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
