package app.review;

import android.view.View;

import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.crop.CropImageView;
import db.ActivityCropBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 runs activity.a().c(); any other value saves the cropped image.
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
                Intrinsics.f("this$0", activity);
                activity.a().c();
                return;
            default:
                int defaultIndex2 = ActivityCrop.DEFAULT_INDEX;
                Intrinsics.f("this$0", activity);
                ActivityCropBinding layoutCropToolbarSaveBinding = activity.binding;
                // A null binding means the layout is not bound yet; this throws instead of saving.
                if (layoutCropToolbarSaveBinding != null) {
                    CropImageView cropImageView = (CropImageView) layoutCropToolbarSaveBinding.cropImageView;
                    Intrinsics.e("cropImageView", cropImageView);
                    // Saves from the view held by the current binding, so it must point at the
                    // on-screen CropImageView.
                    CropImageView.saveCroppedImage(cropImageView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
