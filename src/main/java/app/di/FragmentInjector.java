package app.di;

import com.dalmenix.relight.fragment.FragmentCollection;

public final class FragmentInjector extends FragmentComponentBase {

    public final ApplicationComponentImpl applicationComponent;

    public FragmentInjector(final ApplicationComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    /**
     * Fragments get interstitialManager from the same source as activities: the application's
     * configProvider.
     */
    @Override
    public final void onCollectionReady(final FragmentCollection fragment) {
        fragment.interstitialManager = this.applicationComponent.configProvider.get();
    }
}
