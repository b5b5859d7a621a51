/*
 * Injects a LanguageHiltActivity when its context becomes available, using the component cast to
 * LanguageCallback; the activity must be an ActivityLanguage or the cast throws.
 */
package app.review;

import com.dalmenix.relight.activity.ActivityLanguage;

public final class LanguageInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final LanguageHiltActivity activity;
    @Override
    public final void onContextAvailable(android.content.Context context) {
    LanguageHiltActivity activityLanguageHiltActivity = this.activity;
    // injected is set first, so later dispatches to the same activity do nothing.
    if (!activityLanguageHiltActivity.injected) {
        activityLanguageHiltActivity.injected = true;
        ((LanguageCallback) activityLanguageHiltActivity.generatedComponent()).injectLanguage((ActivityLanguage) activityLanguageHiltActivity);
    }
    } public LanguageInjectListener(LanguageHiltActivity languageHiltActivity) { this.activity = languageHiltActivity;  }
}
