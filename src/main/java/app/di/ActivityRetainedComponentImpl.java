package app.di;

public final class ActivityRetainedComponentImpl extends ServiceComponentBase {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> storeProvider;

    public ActivityRetainedComponentImpl(
            final ApplicationComponentImpl applicationComponent) {

        // Self-reference handed to each ServiceComponentImpl that b() builds.
        this.activityRetainedComponent = this;
        this.applicationComponent = applicationComponent;

        // Wrapped once at construction, and a() always reads through this field.
        this.storeProvider = dagger.internal.DoubleCheck.provider(
                new ActivityRetainedComponentImpl.ObjectProvider<>());
    }

    @Override
    public final ServiceComponentImpl activityComponentBuilder() {
        return new ServiceComponentImpl(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.storeProvider.get();
    }

    /**
     * Returns a new instance on every get().
     */
    public static final class ObjectProvider<T> implements javax.inject.Provider<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
