package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;

/**
 * Injects at most once; the activity must really be a ChristmasCardActivity.
 */
public final class ChristmasCardInjector implements b.b_2 {
    public final HiltActivityBase activity;

    public ChristmasCardInjector(HiltActivityBase hiltActivityBase) {
        this.activity = hiltActivityBase;
    }

    @Override
    public final void a() {
        HiltActivityBase hiltActivityBase = this.activity;
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            // The component from c() must implement ChristmasCardCallback, or this cast throws.
            ChristmasCardCallback callback = (ChristmasCardCallback) hiltActivityBase.c();
            callback.onChristmasCardReady((ChristmasCardActivity) hiltActivityBase);
        }
    }
}
