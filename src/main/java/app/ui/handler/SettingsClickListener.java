/*
 * A click handler from the settings fragment that opens the language screen. It builds an intent
 * for ActivityLanguage from the application context and starts it through the stored fragment,
 * passing the stored bundle along.
 */
package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmenix.relight.ApplicationDelegate;
import com.dalmenix.relight.activity.ActivityLanguage;
import com.dalmenix.relight.fragment.FragmentSetting;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final FragmentSetting fragment;
    public final Bundle args;

    public SettingsClickListener(FragmentSetting fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(View view) {
        int i = FragmentSetting.DEFAULT_FLAG;
        FragmentSetting owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean debugMode = ApplicationDelegate.debugMode;
        // The application context is enough because the fragment, not this context, starts the
        // activity.
        Context context = ApplicationDelegate.Companion.getAppContext();
        Intent intent = new Intent(context, ActivityLanguage.class);
        Bundle bundle = this.args;
        // The bundle goes to startActivity as activity options, not as intent extras, so the
        // language screen does not read it from its intent.
        owner.startActivity(intent, bundle);
    }
}
