/*
 * Runs member injection for a ChristmasCardHiltActivity the first time a context becomes
 * available. The injected flag is set before injecting, so later callbacks do nothing. The
 * activity must be a ChristmasCardActivity, or the cast in the injection call throws.
 */
package app.review;

import com.dalmenix.relight.activity.ChristmasCardActivity;

public final class ChristmasCardInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ChristmasCardHiltActivity activity;

    public ChristmasCardInjector(ChristmasCardHiltActivity christmasCardHiltActivity) {
        this.activity = christmasCardHiltActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        ChristmasCardHiltActivity christmasCardHiltActivity = this.activity;
        if (!christmasCardHiltActivity.injected) {
            christmasCardHiltActivity.injected = true;
            // The component from generatedComponent() must implement ChristmasCardCallback, or this cast throws.
            ChristmasCardCallback callback = (ChristmasCardCallback) christmasCardHiltActivity.generatedComponent();
            callback.injectChristmasCardActivity((ChristmasCardActivity) christmasCardHiltActivity);
        }
    }
}
