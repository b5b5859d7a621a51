package items;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityTutorial;
import com.dalmenix.relight.fragment.FragmentSetting;

/**
 * Settings entries that open a screen with the animation bundle captured at construction; kind 1
 * is the tutorial.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final FragmentSetting fragment;
    public final int kind;
    public final Bundle args;

    public ItemClickListener(FragmentSetting fragment, int kind, Bundle args) {
        this.fragment = fragment;
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // Like the language entry: built from the application context, started by the
                // fragment with the shared options bundle.
                fragment.startActivity(new Intent(ApplicationDelegate.Companion.getAppContext(), ActivityTutorial.class), args);
                return;
            default:
                return;
        }
    }
}
