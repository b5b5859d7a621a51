/*
 * Sends button clicks to one of several screens, chosen by the kind value fixed at construction.
 * Each case casts target to that case's activity or fragment and checks that it is non-null. The
 * cases act on the target's own state and views: they toggle the crop aspect lock, restart the
 * main activity, confirm a photo deletion, go back, step back through tutorial pages, open a new
 * card screen, or compose a support email. Every case returns right after its action, so no case
 * falls into the next.
 */
package app.ui.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.activity.ActivityLanguage;
import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityPhotoView;
import com.dalmenix.relight.activity.ActivityResult;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.ActivityTutorial;
import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.dalmenix.relight.activity.EditChristmasCardActivity;
import com.dalmenix.relight.activity.RateAppActivity;
import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.fragment.FragmentCreateNew;
import com.dalmenix.relight.fragment.FragmentSetting;

import com.dalmenix.relight.databinding.ActivityCropBinding;
import com.dalmenix.relight.databinding.ActivityTutorialBinding;
import dialogs.DialogFactory.ExitDialog;
import app.review.DeletePhotoDialogListener;
import app.review.DismissDialogListener2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for many buttons; kind picks the action, and target must be the type that
 * case casts to, or the click throws ClassCastException. Any kind outside 1 to 9 takes the
 * settings email path.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Chooses the switch case in onClick. The value is not checked when the listener is built,
     * only when a click arrives.
     */
    public final int kind;
    /**
     * Held as Object and cast only on click, so a wrong type shows up only at that moment.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                ActivityCrop crop = (ActivityCrop) target;
                int defaultIndex = ActivityCrop.DEFAULT_INDEX;
                // checkNotNullParameter throws when target is null, before any field is read.
                Intrinsics.checkNotNullParameter(crop, "this$0");
                ActivityCropBinding activityCropBinding = crop.binding;
                // A binding that is not yet set throws an uninitialized-property exception. The
                // throw null after it only satisfies the compiler and is never reached.
                if (activityCropBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropImageView = (CropImageView) activityCropBinding.cropImageView;
                // Each click flips the lock: a free crop becomes fixed, and a fixed one becomes
                // free.
                cropImageView.setFixedAspectRatio(!cropImageView.isFixAspectRatio());
                return;
            }
            case 2: {
                ActivityLanguage language = (ActivityLanguage) target;
                int defaultIndex = ActivityLanguage.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(language, "this$0");
                Intent intent = new Intent(language, ActivityMain.class);
                // The main activity starts with the launcher category and this screen then
                // finishes, so it is taken off the back stack.
                intent.addCategory("android.intent.category.LAUNCHER");
                language.startActivity(intent);
                language.finish();
                return;
            }
            case 3: {
                ActivityPhotoView photoView = (ActivityPhotoView) target;
                int defaultIndex = ActivityPhotoView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(photoView, "this$0");
                // Builds a delete confirmation whose cancel button dismisses the dialog and whose
                // delete button hands the activity to DeletePhotoDialogListener.
                ExitDialog exitDialog = new ExitDialog(photoView);
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setTitle(photoView.getString(R.string.dialog_delete_title));
                String string = photoView.getString(R.string.dialog_delete_message);
                TextView textView = exitDialog.messageView;
                // checkNotNull throws if messageView is null, so the dialog must have created that
                // view by the time it is constructed.
                Intrinsics.checkNotNull(textView);
                textView.setText(string);
                String string2 = photoView.getString(R.string.action_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                exitDialog.setNegativeButton(string2, new DismissDialogListener2());
                exitDialog.setPositiveButton(photoView.getString(R.string.action_delete), new DeletePhotoDialogListener(photoView));
                exitDialog.show();
                // reported and reportStatus(2) run right after show, before the user picks either
                // button.
                photoView.reported = true;
                photoView.reportStatus(2);
                return;
            }
            case 4: {
                ActivityResult result = (ActivityResult) target;
                int defaultValue = ActivityResult.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(result, "this$0");
                // When previousAct equals "activity_edit_christmas_card", the activity's own
                // onBackPressed runs. Every other value, null included since areEqual returns
                // false for it, goes through the back dispatcher.
                if (Intrinsics.areEqual(result.previousAct, "activity_edit_christmas_card")) {
                    result.onBackPressed();
                    return;
                } else {
                    result.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            }
            case 5: {
                ActivitySelectPhoto selectPhoto = (ActivitySelectPhoto) target;
                int defaultValue = ActivitySelectPhoto.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(selectPhoto, "this$0");
                // Clearing isAlbumListShown before updateViews lets the refresh draw the screen
                // without the album list.
                selectPhoto.isAlbumListShown = false;
                selectPhoto.updateViews();
                return;
            }
            case 6: {
                ActivityTutorial tutorial = (ActivityTutorial) target;
                int startPage = ActivityTutorial.START_PAGE;
                Intrinsics.checkNotNullParameter(tutorial, "this$0");
                ActivityTutorialBinding activityTutorialBinding = tutorial.binding;
                if (activityTutorialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityTutorialBinding.pager.getCurrentItem() > 0) {
                    ActivityTutorialBinding activityTutorialBinding2 = tutorial.binding;
                    // The binding field is read and null-checked a second time before the pager is
                    // used.
                    if (activityTutorialBinding2 != null) {
                        ViewPager pager = activityTutorialBinding2.pager;
                        int previousItem = pager.getCurrentItem() - 1;
                        pager.setCurrentItem(previousItem, true);
                        tutorial.updateArrows();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return;
                }
            }
            case 7: {
                ComponentActivity activity = (EditChristmasCardActivity) target;
                int initialSlot = EditChristmasCardActivity.initialSlot;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cases 7 and 8 differ only in the target type; both pass back handling to the
                // activity's dispatcher.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 8: {
                ComponentActivity activity = (RateAppActivity) target;
                int defaultIndex = RateAppActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 9: {
                FragmentCreateNew fragment = (FragmentCreateNew) target;
                int defaultFlag = FragmentCreateNew.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The card screen starts with the fragment's host activity as context, and
                // requireActivity throws if the fragment is not attached.
                fragment.startActivity(new Intent(fragment.requireActivity(), ChristmasCardActivity.class), null);
                return;
            }
            default: {
                FragmentSetting fragment = (FragmentSetting) target;
                int defaultFlag = FragmentSetting.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The menu event is logged before the intent is built, so it is recorded even when
                // sending fails.
                ApplicationDelegate.Companion.getInstance().getEventTrackingManager().logGoToMenu("none", 14);
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                intent2.setType("text/plain");
                // The recipient comes from the email_contact string resource. The subject is the
                // app name plus " question", and the body lists manufacturer, model, product and
                // Android release, followed by an empty query section.
                intent2.setData(Uri.parse(fragment.getString(R.string.email_contact)));
                intent2.putExtra("android.intent.extra.SUBJECT", ApplicationDelegate.Companion.getAppContext().getResources().getString(R.string.app_name) + " question");
                intent2.putExtra("android.intent.extra.TEXT", "Hi, I am using app Enlight on " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT + ", Android " + Build.VERSION.RELEASE + ".\n\nMy Query:\n");
                try {
                    // A chooser lets the user pick the client. If startActivity throws
                    // ActivityNotFoundException, a short toast is shown instead and the click
                    // ends.
                    fragment.requireActivity().startActivity(Intent.createChooser(intent2, "Send Email"));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getContext(), "There are no email clients installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
