/*
 * Builder for the activity-retained component; with no inputs to set, build has nothing to
 * validate.
 */
package app.di;

/**
 * Holds only the application component; ApplicationComponentImpl.retainedComponentBuilder() builds a new one on each
 * call.
 */
public final class ActivityRetainedComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    public final ApplicationComponentImpl applicationComponent;

    public ActivityRetainedComponentBuilderImpl(final ApplicationComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        // Each build makes a new component; nothing is cached between calls.
        return new ActivityRetainedComponentImpl(this.applicationComponent);
    }
}
