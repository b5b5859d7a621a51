/*
 * Application base that creates the application component through ApplicationComponentManager and
 * injects the application delegate in onCreate before calling the platform's onCreate.
 */
package app.di;

import android.app.Application;

import com.dalmenix.relight.ApplicationDelegate;

public abstract class ComponentApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;
	public         boolean     injected         = false;

	{
		this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
			@Override
			public Object get() {
				// The component's context module wraps this application, so every Context it
				// provides is this application.
				return new ApplicationComponentImpl(new dagger.hilt.android.internal.modules.ApplicationContextModule(ComponentApplication.this));
			}
		});
	}

	@Override
	public void onCreate() {
		// The flag stops a second onCreate from injecting again; the cast in the next step throws
		// ClassCastException unless this object is an ApplicationDelegate.
		if (!injected) {
			injected = true;
			((ApplicationInjector) generatedComponent()).inject((ApplicationDelegate) this);
		}

		super.onCreate();
	}

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}
}
