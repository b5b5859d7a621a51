package app.di;

import android.app.Application;

import com.dalmenix.relight.ApplicationDelegate;

public abstract class ComponentApplication extends Application implements wb.b_2 {
	public final dagger.hilt.android.internal.managers.d componentManager;
	public         boolean     injected         = false;

	{
		this.componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {
		});
	}

	@Override
	public void onCreate() {
		// The flag limits injection to a single run even if onCreate is invoked again.
		if (!injected) {
			injected = true;
			((ApplicationInjector) c()).inject((ApplicationDelegate) this);
		}

		// Injection happens before super.onCreate(), so injected fields are already set when it
		// runs.
		super.onCreate();
	}

	@Override
	public final Object c() {
		return componentManager.c();
	}
}
