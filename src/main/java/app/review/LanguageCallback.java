package app.review;

import com.dalmenix.relight.activity.ActivityLanguage;

/**
 * Implemented by the component from generatedComponent(); LanguageInjectListener calls it once per activity.
 */
public interface LanguageCallback {
    void injectLanguage(ActivityLanguage activityLanguage);
}
