/*
 * Base splash activity that creates its activity component on first demand. Its constructor
 * registers SplashActivityInjector, so injection runs once a context is available. The view-model
 * factory is the superclass default, wrapped by Hilt's activity factory.
 */
package app.review;

public abstract class InjectableSplashActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public InjectableSplashActivity() {
        this.injected = false;
        addOnContextAvailableListener(new SplashActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field yields one ActivityComponentManager per
        // activity, even when called from several threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
