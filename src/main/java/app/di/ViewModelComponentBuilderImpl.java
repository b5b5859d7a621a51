/*
 * Builder for the view-model component: savedStateHandle and viewModelLifecycle may be set in
 * either order, and build checks both before creating a ChristmasCardViewModelComponent from the
 * two parent components.
 */
package app.di;

/**
 * Holds the two parent components. ActivityComponentImpl.getHiltInternalFactoryFactory() creates a
 * new one on each call.
 */
public final class ViewModelComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilderImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Both start null and stay null until their setters run; build is where a missing one is
     * caught.
     */
    public androidx.lifecycle.SavedStateHandle savedStateHandle;
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(final androidx.lifecycle.SavedStateHandle handle) {
        // checkNotNull rejects a null argument at once, before build.
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(final dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ChristmasCardViewModelComponent build() {
        // The checks run in this order, so with both missing the error names SavedStateHandle.
        dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(this.viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
        // The two inputs are only validated; the component receives just the parents.
        return new ChristmasCardViewModelComponent(this.applicationComponent, this.activityRetainedComponent);
    }
}
