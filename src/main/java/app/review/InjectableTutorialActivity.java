package app.review;

/**
 * Hilt-style base for the tutorial screen with banner support: lazily creates its component and
 * runs injection once.
 */
public abstract class InjectableTutorialActivity extends BannerAdActivity implements wb.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by TutorialInjector so injection happens only once.
     */
    public boolean injected;

    public InjectableTutorialActivity() {
        this.injected = false;
        J(new TutorialInjector(this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: the volatile field plus the lock create exactly one component
        // manager under concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
