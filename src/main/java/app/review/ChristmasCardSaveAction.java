/*
 * Runnable that switches to the UI thread to show the watch-ad dialog.
 */
package app.review;

import com.dalmenix.relight.activity.EditChristmasCardActivity;

/**
 * Runs after the card editor's save has drawn cardBitmap: hands the save gate (premium check,
 * watch-ad dialog) to the UI thread.
 */
public final class ChristmasCardSaveAction implements Runnable {
    public final EditChristmasCardActivity activity;

    public ChristmasCardSaveAction(EditChristmasCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // runOnUiThread runs the call at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(activity::showWatchAdDialog);
    }
}
