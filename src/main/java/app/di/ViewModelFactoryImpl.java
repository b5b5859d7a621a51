package app.di;

/**
 * Holds the two parent components. ActivityComponentImpl.b() creates a new one on each call.
 */
public final class ViewModelFactoryImpl implements sb.a_2 {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelFactoryImpl(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
