/*
 * Builder for the activity component: activity must be set before build, which then creates the
 * component from the two parent components.
 */
package app.di;

/**
 * Holds only its parent components. Each call to ActivityRetainedComponentImpl.activityComponentBuilder() builds a new
 * one.
 */
public final class ActivityComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilderImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Null until activity() is called.
     */
    public android.app.Activity activity;

    @Override
    public ActivityComponentBuilderImpl activity(final android.app.Activity activity) {
        // checkNotNull rejects a null activity here, before build is reached.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        // Throws if activity was never set; the activity is checked but not passed to the
        // component.
        dagger.internal.Preconditions.checkBuilderRequirement(this.activity, android.app.Activity.class);
        return new ActivityComponentImpl(this.applicationComponent, this.activityRetainedComponent);
    }
}
