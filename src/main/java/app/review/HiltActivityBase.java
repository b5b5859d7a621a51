package app.review;

/**
 * The component manager is created lazily, at most once per activity.
 */
public abstract class HiltActivityBase extends e.d implements wb.b_2 {
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	public HiltActivityBase() {
		J(new BaseActivityInjector(this));
	}

	@Override
	public final Object c() {
		// Double-checked locking: the volatile field plus the lock give at most one manager, and
		// other threads see it fully built.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return this.componentManager.c();
	}

	@Override
	public final androidx.lifecycle.l0_2.b_2 K() {
		return tb.a_2.a(this, super.K());
	}
}
