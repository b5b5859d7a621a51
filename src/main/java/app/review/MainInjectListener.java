/*
 * Injects a MainHiltActivity once when its context becomes available, casting the component to
 * MainInjector and the activity to ActivityMain.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityMain;

public final class MainInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainHiltActivity activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    MainHiltActivity activityMainHiltActivity = this.activity;
    // Only the first call injects; the flag is set before injection.
    if (!activityMainHiltActivity.injected) {
        activityMainHiltActivity.injected = true;
        ((MainInjector) activityMainHiltActivity.generatedComponent()).injectMain((ActivityMain) activityMainHiltActivity);
    }
    } public MainInjectListener(MainHiltActivity mainHiltActivity) { this.activity = mainHiltActivity;  }
}
