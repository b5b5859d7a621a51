package app.review;

import com.dalmenix.relight.activity.ActivityMain;

/**
 * Implemented by the component from generatedComponent(); MainInjectListener calls it for ActivityMain.
 */
public interface MainInjector {
    void injectMain(ActivityMain activityMain);
}
