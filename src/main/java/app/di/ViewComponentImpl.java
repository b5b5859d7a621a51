package app.di;

public final class ViewComponentImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final ApplicationComponentImpl applicationComponent;

    /**
     * Only the application component is kept from these three parents.
     */
    public ViewComponentImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent,
            final ActivityComponentImpl activityComponent) {

        this.applicationComponent = applicationComponent;
    }

    public androidx.fragment.app.Fragment fragment;

    @Override
    public ViewComponentImpl fragment(final androidx.fragment.app.Fragment fragment) {
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentInjector build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, androidx.fragment.app.Fragment.class);
        return new FragmentInjector(this.applicationComponent);
    }
}
