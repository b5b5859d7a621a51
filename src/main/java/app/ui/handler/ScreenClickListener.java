/*
 * A shared click listener that holds an int kind and an untyped target. On click, it casts the
 * target to the type that kind expects and runs that screen's action: leaving the second intro for
 * the language screen, starting photo creation, flipping the crop image, or resetting the photo
 * picker to all photos. Unknown kinds do nothing, and a target of the wrong type throws
 * ClassCastException.
 */
package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityCrop;
import com.dalmenix.relight.activity.ActivityIntro2;
import com.dalmenix.relight.activity.ActivityLanguage;
import com.dalmenix.relight.activity.ActivityPermission;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.fragment.FragmentCreateNew;

/**
 * One click listener for several screens; kind picks the action and the type target is cast to.
 * 3 ActivityIntro2 "next", 9 FragmentCreateNew "create new". Cases 2 (ActivityCrop) and 6
 * (ActivitySelectPhoto) belong to the screens that use them.
 */
public final class ScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // Intro 2 "next": the language screen in intro mode; this screen reports nothing
                // on destroy once the user moved on.
                ActivityIntro2 intro2 = (ActivityIntro2) target;
                // The flag is set before finish, so it is already true when the activity is torn
                // down.
                intro2.setResultReported(true);
                Intent intent = new Intent(intro2, ActivityLanguage.class);
                intent.putExtra("UI_TYPE", "intro2");
                intro2.startActivity(intent);
                intro2.finish();
                return;
            }
            case 9: {
                // "Create new": the photo picker when the photo permission is granted, otherwise
                // the permission screen on its home route.
                FragmentCreateNew fragment = (FragmentCreateNew) target;
                // Permission is checked against the application context, so the check itself does
                // not need the fragment to be attached. The intents below still call
                // requireActivity, which throws if the fragment is detached.
                Context context = ApplicationDelegate.Companion.getAppContext();
                boolean granted;
                // From API 33 on, image access is granted through READ_MEDIA_IMAGES; older
                // versions use READ_EXTERNAL_STORAGE. A result of 0 is
                // PackageManager.PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= 33) {
                    granted = ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0;
                } else {
                    granted = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                }
                Intent intent;
                if (granted) {
                    intent = new Intent(fragment.requireActivity(), ActivitySelectPhoto.class);
                } else {
                    intent = new Intent(fragment.requireActivity(), ActivityPermission.class);
                    intent.putExtra("UI_TYPE", "home");
                }
                // previous_act is added on both paths, so either screen receives the same origin
                // value.
                intent.putExtra("previous_act", "activity_main");
                fragment.startActivity(intent, null);
                return;
            }
            case 2: {
                // Crop screen: flips the picture upside down.
                ActivityCrop crop = (ActivityCrop) target;
                crop.binding.cropImageView.flipImageVertically();
                return;
            }
            case 6: {
                // Select photo: "All photos" shows every photo and closes the album list.
                ActivitySelectPhoto selectPhoto = (ActivitySelectPhoto) target;
                selectPhoto.setSelectedAlbumId(ActivitySelectPhoto.DEFAULT_VALUE);
                // Both fields are set before updateViews, so a single refresh applies the album
                // change and the closed list together.
                selectPhoto.isAlbumListShown = false;
                selectPhoto.updateViews();
                return;
            }
            default:
                return;
        }
    }
}
