package app.review;

import com.dalmenix.relight.activity.ActivityLanguage;

public final class LanguageInjectListener implements b.b_2 {
    public final LanguageHiltActivity activity;
    @Override
    public final void a() {
    LanguageHiltActivity activityLanguageHiltActivity = this.activity;
    // Injects once; later calls see injected set. The cast requires an ActivityLanguage instance.
    if (!activityLanguageHiltActivity.injected) {
        activityLanguageHiltActivity.injected = true;
        ((LanguageCallback) activityLanguageHiltActivity.c()).injectLanguage((ActivityLanguage) activityLanguageHiltActivity);
    }
    } public LanguageInjectListener(LanguageHiltActivity languageHiltActivity) { this.activity = languageHiltActivity;  }
}
