package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;

/**
 * Injects at most once; the activity must really be a ChristmasCardActivity.
 */
public final class ChristmasCardInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ChristmasCardInjector(HiltActivityBase hiltActivityBase) {
        this.activity = hiltActivityBase;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        HiltActivityBase hiltActivityBase = this.activity;
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            // The component from c() must implement ChristmasCardCallback, or this cast throws.
            ChristmasCardCallback callback = (ChristmasCardCallback) hiltActivityBase.generatedComponent();
            callback.onChristmasCardReady((ChristmasCardActivity) hiltActivityBase);
        }
    }
}
