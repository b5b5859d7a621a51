/*
 * Builder for the fragment component: fragment must be set first, then build creates the component
 * from the application component alone.
 */
package app.di;

public final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final ApplicationComponentImpl applicationComponent;

    /**
     * Only the application component is kept from these three parents.
     */
    public FragmentComponentBuilderImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent,
            final ActivityComponentImpl activityComponent) {

        this.applicationComponent = applicationComponent;
    }

    public androidx.fragment.app.Fragment fragment;

    @Override
    public FragmentComponentBuilderImpl fragment(final androidx.fragment.app.Fragment fragment) {
        // A null fragment is rejected here by checkNotNull.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Throws if fragment was never set; the fragment is validated but never handed to the
        // component.
        dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, androidx.fragment.app.Fragment.class);
        return new FragmentComponentImpl(this.applicationComponent);
    }
}
