package app.di;

public final class ActivityRetainedComponentImpl extends ServiceComponentBase {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public yb.a_2<pb.a_2> storeProvider;

    public ActivityRetainedComponentImpl(
            final ApplicationComponentImpl applicationComponent) {

        // Self-reference handed to each ServiceComponentImpl that b() builds.
        this.activityRetainedComponent = this;
        this.applicationComponent = applicationComponent;

        // Wrapped once at construction, and a() always reads through this field.
        this.storeProvider = xb.a_2.a(
                new ActivityRetainedComponentImpl.ObjectProvider<>());
    }

    @Override
    public final ServiceComponentImpl b() {
        return new ServiceComponentImpl(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final pb.a_2 a() {
        return this.storeProvider.get();
    }

    /**
     * Returns a new instance on every get().
     */
    public static final class ObjectProvider<T> implements yb.a_2<T> {
        @Override
        public final T get() {
            return (T) new tb.d();
        }
    }
}
