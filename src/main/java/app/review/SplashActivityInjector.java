package app.review;

/**
 * Injects the splash activity at most once; the injected flag makes later calls do nothing.
 */
public final class SplashActivityInjector implements b.b_2 {
    public final InjectableSplashActivity splashActivity;

    public SplashActivityInjector(InjectableSplashActivity injectableSplashActivity) {
        this.splashActivity = injectableSplashActivity;
    }

    @Override
    public final void a() {
        InjectableSplashActivity injectableSplashActivity = this.splashActivity;
        if (!injectableSplashActivity.injected) {
            injectableSplashActivity.injected = true;
            // The component from c() must implement SplashCallback, or this cast throws.
            SplashCallback splashActivity = (SplashCallback) injectableSplashActivity.c();
            splashActivity.onSplashReady((com.dalmenix.relight.activity.ActivitySplash) injectableSplashActivity);
        }
    }
}
