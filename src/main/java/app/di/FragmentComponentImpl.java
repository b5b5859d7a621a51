/*
 * Fragment component whose one injection fills a collection fragment's interstitialManager from
 * the application component.
 */
package app.di;

import com.dalmenix.relight.fragment.FragmentCollection;

public final class FragmentComponentImpl extends FragmentComponentBase {

    public final ApplicationComponentImpl applicationComponent;

    public FragmentComponentImpl(final ApplicationComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    /**
     * Fragments get interstitialManager from the same source as activities: the application's
     * interstitialManagerProvider.
     */
    @Override
    public final void injectCollection(final FragmentCollection fragment) {
        // get() runs on every injection, so whether fragments share one manager depends on how
        // that provider is scoped.
        fragment.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }
}
