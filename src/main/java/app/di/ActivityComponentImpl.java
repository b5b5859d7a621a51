/*
 * Activity-level injection component: each inject method fills an activity's fields from providers
 * held by the application component, and the view model factory and fragment builder it returns
 * are assembled from the application and retained components it was constructed with. Fragment
 * builders also receive this component, so fragment, activity, retained and application levels
 * stay linked in one chain.
 */
package app.di;

import com.dalmenix.relight.activity.ActivityEdit;
import com.dalmenix.relight.activity.ActivityLanguage;
import com.dalmenix.relight.activity.ActivityMain;
import com.dalmenix.relight.activity.ActivityPhotoView;
import com.dalmenix.relight.activity.ActivitySelectPhoto;
import com.dalmenix.relight.activity.ActivitySplash;
import com.dalmenix.relight.activity.ActivityTutorial;
import com.dalmenix.relight.activity.ChristmasCardActivity;
import com.dalmenix.relight.activity.EditChristmasCardActivity;

import session.SessionManager;

/**
 * Per-activity component. Every inject method here sets interstitialManager, always taken from the
 * application's interstitialManagerProvider.
 */
public final class ActivityComponentImpl extends ComponentBase {

    /**
     * Owner of the application-scoped providers that every inject method reads; it is final and
     * never replaced after construction.
     */
    public final ApplicationComponentImpl applicationComponent;
    /**
     * Only passed on, to view model and fragment builders, so they sit under the same retained
     * component as this activity component.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;

    public ActivityComponentImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        // Self-reference handed to each FragmentComponentBuilderImpl that fragmentComponentBuilder()
        // builds.
        this.activityComponent = this;
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Only view models whose class name is in this set are created through the Hilt map; the
        // string must stay identical to the map key in ChristmasCardViewModelComponent or the view
        // model would not be found there.
        final java.util.Set<String> viewModelKeys = java.util.Collections.singleton("com.dalmenix.relight.viewmodel.ChristmasCardViewModel");

        final ActivityRetainedComponentImpl activityRetainedComponent = this.activityRetainedComponent;
        final ApplicationComponentImpl applicationComponent = this.applicationComponent;

        // A new ViewModelComponentBuilderImpl is built on each call, so each factory creates its
        // view model components separately.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys,
                new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent));
    }

    @Override
    public final FragmentComponentBuilderImpl fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(this.applicationComponent, this.activityRetainedComponent, this.activityComponent);
    }

    @Override
    public final void injectSelectPhoto(final ActivitySelectPhoto activity) {
        // The provider is wrapped in DoubleCheck by the application component, so every activity
        // injected here receives the same InterstitialManager instance.
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectChristmasCardActivity(final ChristmasCardActivity activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectEditChristmasCard(final EditChristmasCardActivity activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectEdit(final ActivityEdit activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectLanguage(final ActivityLanguage activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectMain(final ActivityMain activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectPhotoView(final ActivityPhotoView activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }

    @Override
    public final void injectSplash(final ActivitySplash activity) {
        final ApplicationComponentImpl applicationComponent = this.applicationComponent;
        activity.interstitialManager = applicationComponent.interstitialManagerProvider.get();

        // Calling get() creates the shared SessionManager on first use, which in turn creates the
        // AnalyticsLogger and the device id if they do not exist yet; the result is kept only in
        // this local.
        final SessionManager sessionManager = applicationComponent.sessionProvider.get();
    }

    @Override
    public final void injectTutorial(final ActivityTutorial activity) {
        activity.interstitialManager = this.applicationComponent.interstitialManagerProvider.get();
    }
}
