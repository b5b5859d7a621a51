/*
 * On the first context-available callback, marks the InjectableSplashActivity injected, then
 * passes it, cast to ActivitySplash, to the component's injectSplash. Setting the flag first makes
 * repeat callbacks do nothing; an instance that isn't an ActivitySplash makes the cast throw.
 */
package app.review;

public final class SplashActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableSplashActivity splashActivity;

    public SplashActivityInjector(InjectableSplashActivity injectableSplashActivity) {
        this.splashActivity = injectableSplashActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        InjectableSplashActivity injectableSplashActivity = this.splashActivity;
        if (!injectableSplashActivity.injected) {
            injectableSplashActivity.injected = true;
            // The component from generatedComponent() must implement SplashCallback, or this cast throws.
            SplashCallback splashActivity = (SplashCallback) injectableSplashActivity.generatedComponent();
            splashActivity.injectSplash((com.dalmenix.relight.activity.ActivitySplash) injectableSplashActivity);
        }
    }
}
