/*
 * Watches finger releases on a view and calls the owner's onDoubleTap on every release, first
 * clearing tapArmed when the previous release was more than 300 ms earlier.
 */
package app.textfield;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements View.OnTouchListener {

    public final GestureOverlay owner;

    public DoubleTapListener(GestureOverlay overlayView) {
        owner = overlayView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean withinInterval;
        GestureOverlay overlayView = owner;
        overlayView.getClass();
        // Action 1 is ACTION_UP. Other actions are ignored, and the false return lets the view's
        // own touch handling still run.
        if (motionEvent.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - overlayView.lastTapTime;
            // A negative gap, such as from a clock set backwards, counts as too slow. A release
            // 200 ms after the last one keeps tapArmed true, while one 500 ms later clears it.
            if (elapsed < 0 || elapsed > 300) {
                withinInterval = false;
            } else {
                withinInterval = true;
            }
            if (!withinInterval) {
                overlayView.tapArmed = false;
            }
            overlayView.onDoubleTap();
            overlayView.tapArmed = true;
            overlayView.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }
}
