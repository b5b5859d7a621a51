/*
 * A shared View.OnClickListener that holds an int kind and an untyped target. On click, it casts
 * the target to the screen type for that kind and runs one action: an in-app review request, a
 * 90-degree crop rotation or a back press. A target whose type does not match its kind throws
 * ClassCastException on the first click.
 */
package app.ui.handler;

import android.view.View;

import app.review.ReviewCompleteListener;

import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.RateAppActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * One click listener for several screens; kind picks the action and the type target is cast to.
 * 7 RateAppActivity "rate". Cases 1 (ActivityCrop) and 4 (ActivitySelectPhoto) belong to the
 * screens that use them.
 */
public final class MultiClickListener implements View.OnClickListener {

    /**
     * kind is fixed at construction. Values other than 1, 4 and 7 make clicks do nothing.
     */
    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // Rate: asks Play for an in-app review; ReviewCompleteListener launches the flow
                // or logs the error code.
                RateAppActivity activity = (RateAppActivity) target;
                // A new ReviewManager is created on every click.
                ReviewManager manager = ReviewManagerFactory.create(activity);
                manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, activity));
                return;
            }
            case 1: {
                // Crop screen: rotates right, 90 degrees more per click (ActionClickListener 0
                // rotates left from the same running total).
                ActivityCrop crop = (ActivityCrop) target;
                // The total is never wrapped. Four clicks from 0 give 90, 180, 270 and 360, so the
                // view is handed 360, not 0.
                crop.cropRotation += 90;
                crop.binding.cropImageView.setRotatedDegrees(crop.cropRotation);
                return;
            }
            case 4: {
                // Select photo: the close icon acts as back.
                ActivitySelectPhoto selectPhoto = (ActivitySelectPhoto) target;
                selectPhoto.onBackPressed();
                return;
            }
            default:
                return;
        }
    }
}
