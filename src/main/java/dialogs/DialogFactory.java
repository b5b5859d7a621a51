/*
 * Each dialog subclass calls prepare in its constructor to set its layout, then looks its views up
 * by id, so the public view fields are ready once construction returns. ExitDialog binds its own
 * buttons in setNegativeButton and setPositiveButton. WatchAdDialog leaves binding to the caller
 * and dispatches clicks in onClick by comparing the clicked view with yesView and noView.
 * Listeners receive the dialog, and none of this code calls dismiss.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalmenix.relight.R;

/**
 * The app's dialogs, one place for all screens: a two-button dialog (exit, delete), a loading
 * dialog and the watch-ad dialog. Buttons report to a {@link DialogButtonListener} with the dialog.
 */
public final class DialogFactory {

    /** A dialog button's action; it gets the dialog so it can dismiss it. */
    public interface DialogButtonListener {
        void onAction(Dialog dialog);
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. The transparent
     * window background lets the layout draw its own shape instead of the default dialog frame.
     */
    static void prepare(Dialog dialog, int layout) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Title, message, a negative and a positive button (exit, delete). */
    public static class ExitDialog extends Dialog {
        public TextView titleView;
        public TextView messageView;
        public TextView negativeButton;
        public TextView positiveButton;

        /**
         * findViewById returns null for an id the layout lacks, and the setters below would then
         * throw NullPointerException.
         */
        public ExitDialog(Context context) {
            super(context);
            prepare(this, R.layout.dialog_exit);
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            negativeButton = findViewById(R.id.btn_dialog_negative);
            positiveButton = findViewById(R.id.btn_dialog_positive);
        }

        /**
         * Writes into the layout's title view, because FEATURE_NO_TITLE hides the window title.
         */
        @Override
        public void setTitle(CharSequence title) {
            titleView.setText(title);
        }

        public void setNegativeButton(String text, DialogButtonListener listener) {
            negativeButton.setText(text);
            // Passes this dialog, not the clicked view, to the listener. Calling this again
            // replaces the earlier listener.
            negativeButton.setOnClickListener(v -> listener.onAction(this));
        }

        public void setPositiveButton(String text, DialogButtonListener listener) {
            positiveButton.setText(text);
            positiveButton.setOnClickListener(v -> listener.onAction(this));
        }
    }

    /** A spinner with a message. */
    public static class LoadingDialog extends Dialog {
        public TextView messageView;

        public LoadingDialog(Context context) {
            super(context);
            prepare(this, R.layout.dialog_loading);
            messageView = findViewById(R.id.tv_dialog_message);
        }
    }

    /**
     * Asks to watch an ad. The caller sets the buttons' texts and actions and registers the dialog
     * as their click listener: a click on yesView runs yesAction, on noView noAction.
     */
    public static class WatchAdDialog extends Dialog implements View.OnClickListener {
        public TextView titleView;
        public TextView messageView;
        public TextView noButton;
        public TextView yesButton;
        /**
         * Null until the caller sets them. onClick matches a click only against these views, not
         * against noButton or yesButton.
         */
        public View noView;
        public View yesView;
        public DialogButtonListener noAction;
        public DialogButtonListener yesAction;

        public WatchAdDialog(Context context) {
            super(context);
            prepare(this, R.layout.dialog_watch_ad);
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            noButton = findViewById(R.id.btn_dialog_negative);
            yesButton = findViewById(R.id.btn_dialog_positive);
        }

        @Override
        public void setTitle(CharSequence title) {
            titleView.setText(title);
        }

        @Override
        public void onClick(View view) {
            // A click on another view, or on a matched view whose action is null, does nothing. If
            // yesView and noView were one view, only yesAction would run.
            if (view == yesView && yesAction != null) {
                yesAction.onAction(this);
            } else if (view == noView && noAction != null) {
                noAction.onAction(this);
            }
        }
    }
}
