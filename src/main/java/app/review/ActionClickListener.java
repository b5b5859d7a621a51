/*
 * Handles one click by running the branch chosen by the action code fixed at construction, with
 * target holding the screen instance that branch expects. Codes 0 to 6 each cast target to one
 * activity or fragment and default casts it to FragmentSetting, so a mismatched pair throws
 * ClassCastException on click and a null target throws from the null check. Each branch returns
 * after its own work; none runs into the next.
 */
package app.review;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import dialogs.DialogFactory.ExitDialog;
import app.ui.handler.DeleteCancelListener;
import app.ui.handler.DeleteSelectedListener;
import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.R;
import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.activity.ActivityIntro1;
import com.dalmenix.relight.activity.ActivityIntro2;
import com.dalmenix.relight.activity.ActivityPermission;
import com.dalmenix.relight.activity.ActivityPhotoView;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.canhub.cropper.CropImageView;
import com.dalmenix.relight.fragment.FragmentCollection;
import com.dalmenix.relight.fragment.FragmentSetting;
import com.dalmenix.relight.databinding.ActivityCropBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ActivityCrop activityCrop = (ActivityCrop) target;
                int abc = ActivityCrop.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityCrop, "this$0");
                // Each click subtracts 90 from the stored rotation: 0 becomes -90, then -180; the
                // running total, not the step, goes to setRotatedDegrees.
                int i = activityCrop.cropRotation - 90;
                activityCrop.cropRotation = i;
                ActivityCropBinding activityCropBinding = activityCrop.binding;
                // The binding must be set before any click, or this throws an
                // uninitialized-property exception.
                if (activityCropBinding != null) {
                    ((CropImageView) activityCropBinding.cropImageView).setRotatedDegrees(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 1:
                ActivityIntro1 activityIntro1 = (ActivityIntro1) target;
                int i2 = ActivityIntro1.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityIntro1, "this$0");
                activityIntro1.resultReported = true;
                activityIntro1.startActivity(new Intent((Context) activityIntro1, ActivityIntro2.class));
                // finish() removes this screen, leaving ActivityIntro2 in its place.
                activityIntro1.finish();
                return;
            case 2:
                ActivityPermission activityPermission = (ActivityPermission) target;
                int i3 = ActivityPermission.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activityPermission, "this$0");
                // From API level 33 only READ_MEDIA_IMAGES is checked; below that both
                // external-storage permissions are. Any check returning something other than 0
                // launches a request for that branch's permissions and returns, so openNextScreen
                // runs only when every check for the current level returned 0.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(activityPermission, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        // The launcher must be registered before this click, or the branch throws.
                        ActivityResultLauncher<String[]> launcherPermissionsResultCallback = activityPermission.launcher;
                        if (launcherPermissionsResultCallback != null) {
                            launcherPermissionsResultCallback.launch(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("launcherPermissionsResultCallback");
                            throw null;
                        }
                    }
                } else if (!(ContextCompat.checkSelfPermission(activityPermission, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activityPermission, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
                    ActivityResultLauncher<String[]> launcherPermissionsResultCallback2 = activityPermission.launcher;
                    if (launcherPermissionsResultCallback2 != null) {
                        launcherPermissionsResultCallback2.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("launcherPermissionsResultCallback");
                        throw null;
                    }
                }
                activityPermission.openNextScreen();
                return;
            case 3:
                ActivityPhotoView photoView = (ActivityPhotoView) target;
                int defaultValue = ActivityPhotoView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(photoView, "this$0");
                // Going through the back dispatcher lets any registered back callbacks handle the
                // press.
                photoView.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                ActivitySelectPhoto activitySelectPhoto = (ActivitySelectPhoto) target;
                int abc2 = ActivitySelectPhoto.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activitySelectPhoto, "this$0");
                // XOR with true flips the album-list flag; updateViews then redraws for the new
                // state.
                activitySelectPhoto.isAlbumListShown ^= true;
                activitySelectPhoto.updateViews();
                return;
            case 5:
                ChristmasCardActivity christmasCardActivity = (ChristmasCardActivity) target;
                int defaultIndex = ChristmasCardActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(christmasCardActivity, "this$0");
                christmasCardActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 6:
                FragmentCollection fragmentCollection = (FragmentCollection) target;
                int unsetPosition = FragmentCollection.UNSET_POSITION;
                Intrinsics.checkNotNullParameter(fragmentCollection, "this$0");
                boolean z = ApplicationDelegate.debugMode;
                Context fragmentCollectionContext = ApplicationDelegate.Companion.getAppContext();
                // frag_tag_id = 1 is stored in the preferences file named after the package before
                // the dialog opens, so it is set even if the user cancels; apply() writes
                // asynchronously.
                SharedPreferences.Editor edit = fragmentCollectionContext.getSharedPreferences(fragmentCollectionContext.getPackageName(), 0).edit();
                edit.putInt("frag_tag_id", 1);
                edit.apply();
                ExitDialog exitDialog = new ExitDialog(fragmentCollection.getContext());
                // Touches outside don't dismiss the dialog, so the user must pick cancel or
                // delete; each button's listener receives the fragment.
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setTitle(fragmentCollection.getString(R.string.dialog_delete_title));
                String string = fragmentCollection.getString(R.string.dialog_delete_message);
                TextView textView4 = exitDialog.messageView;
                // messageView must be non-null here or checkNotNull throws.
                Intrinsics.checkNotNull(textView4);
                textView4.setText(string);
                String string2 = fragmentCollection.getString(R.string.action_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                exitDialog.setNegativeButton(string2, new DeleteCancelListener(fragmentCollection));
                exitDialog.setPositiveButton(fragmentCollection.getString(R.string.action_delete), new DeleteSelectedListener(fragmentCollection));
                exitDialog.show();
                return;
            default:
                FragmentSetting fragmentSetting = (FragmentSetting) target;
                int defaultFlag = FragmentSetting.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragmentSetting, "this$0");
                boolean z2 = ApplicationDelegate.debugMode;
                // Only logs a menu event with the fixed arguments "none" and 12; nothing else
                // changes.
                ApplicationDelegate applicationContext = ApplicationDelegate.Companion.getInstance();
                applicationContext.getEventTrackingManager().logGoToMenu("none", 12);
                return;
        }
    }
}
