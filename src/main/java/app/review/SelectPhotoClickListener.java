package app.review;

import android.view.View;

import com.dalmenix.relight.activity.ActivitySelectPhoto;

public final class SelectPhotoClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        int i = ActivitySelectPhoto.DEFAULT_VALUE;
    }
}
