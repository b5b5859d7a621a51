/*
 * On the first context-available callback, marks the InjectableTutorialActivity injected, then
 * passes it, cast to ActivityTutorial, to the component's injectTutorial. Setting the flag first
 * makes repeat callbacks do nothing; an instance that isn't an ActivityTutorial makes the cast
 * throw.
 */
package app.review;

public final class TutorialInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableTutorialActivity activity;

    public TutorialInjector(InjectableTutorialActivity injectableTutorialActivity) {
        this.activity = injectableTutorialActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        InjectableTutorialActivity injectableTutorialActivity = this.activity;
        if (!injectableTutorialActivity.injected) {
            injectableTutorialActivity.injected = true;
            // The component from generatedComponent() must implement TutorialCallback, or this cast throws.
            TutorialCallback callback = (TutorialCallback) injectableTutorialActivity.generatedComponent();
            callback.injectTutorial((com.dalmenix.relight.activity.ActivityTutorial) injectableTutorialActivity);
        }
    }
}
