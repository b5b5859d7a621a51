/*
 * Back-press handler for ActivityResult that starts ActivityMain with a fixed intent flag and the
 * extra FRAGMENT_TO_SHOW set to "collection". Passing true to the superclass enables it at once,
 * so it takes over back presses as soon as it is added to a dispatcher.
 */
package app.review;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityResult;

public final class BackToMainCallback extends OnBackPressedCallback {

    public final ActivityResult activity;

    public BackToMainCallback(ActivityResult activityResult) {
        super(true);
        this.activity = activityResult;
    }

    @Override
    public final void handleOnBackPressed() {
        ActivityResult activityResult = this.activity;
        Intent intent = new Intent(activityResult, ActivityMain.class);
        intent.addFlags(67108864);
        intent.putExtra("FRAGMENT_TO_SHOW", "collection");
        activityResult.startActivity(intent);
    }
}
