package app.review;

import android.view.View;

import com.dalmenix.relight.activity.ActivitySelectPhoto;

/** The picker's "show album list" toggle (action 4): flips the album list flag, then refreshes the views. */
public final class SelectPhotoClickListener implements View.OnClickListener {
    private final int action;
    private final ActivitySelectPhoto activity;

    public SelectPhotoClickListener(int action, ActivitySelectPhoto activity) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = ActivitySelectPhoto.DEFAULT_VALUE;
        activity.isAlbumListShown ^= true;
        activity.updateViews();
    }
}
