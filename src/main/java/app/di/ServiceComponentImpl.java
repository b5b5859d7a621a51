package app.di;

/**
 * Holds only its parent components. Each call to ActivityRetainedComponentImpl.b() builds a new
 * one.
 */
public final class ServiceComponentImpl {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ServiceComponentImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
