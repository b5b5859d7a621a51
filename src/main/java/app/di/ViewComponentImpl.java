package app.di;

public final class ViewComponentImpl {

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
}
