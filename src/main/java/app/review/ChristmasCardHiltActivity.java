/*
 * Base activity that injects itself when its context becomes available, builds its component
 * through a lazily created ActivityComponentManager, and supplies view models through Hilt's
 * activity factory.
 */
package app.review;

/**
 * The component manager is created lazily, at most once per activity.
 */
public abstract class ChristmasCardHiltActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	public ChristmasCardHiltActivity() {
		// Registered in the constructor so the listener is in place before the framework first
		// delivers the context.
		addOnContextAvailableListener(new ChristmasCardInjector(this));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field plus the lock give at most one manager, and
		// other threads see it fully built.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// super's factory is passed in as the fallback the Hilt factory wraps.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
