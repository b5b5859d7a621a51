/*
 * A base activity that lazily builds one Hilt ActivityComponentManager per instance and returns
 * that manager's component. It also sends default ViewModel creation through Hilt's activity
 * factory. The manager is created on the first generatedComponent call, under componentLock. The
 * injection listener is registered in the constructor, so it runs as soon as the activity's
 * context becomes available.
 */
package app.review;

public abstract class MainHiltActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * volatile keeps double-checked locking from exposing a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The unlocked null check skips the lock once the manager exists. The second check, inside
        // the lock, stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public MainHiltActivity() {
        injected = false;
        // Registered at construction; injected is reset first so the listener's first call
        // injects.
        addOnContextAvailableListener(new MainInjectListener(this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along as the fallback for view models that Hilt does
        // not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
