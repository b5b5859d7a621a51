package app.review;

public abstract class PhotoSelectHiltActivity extends BannerAdActivity implements wb.b_2 {
    public final Object componentLock = new Object();
    /**
     * volatile keeps double-checked locking from exposing a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected;

    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.c();
    }

    public PhotoSelectHiltActivity() {
        injected = false;
        // Registered at construction; injected is reset first so the listener's first call
        // injects.
        J(new SelectPhotoInjectListener(this));
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 K() {
        return tb.a_2.a(this, super.K());
    }
}
