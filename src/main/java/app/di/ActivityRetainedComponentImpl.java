/*
 * Retained-scope component sitting between the application and activity levels: it builds activity
 * components with itself as parent and hands out one lifecycle object for as long as it lives.
 */
package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ApplicationComponentImpl applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * DoubleCheck keeps the first value get() returns, so every caller of
     * getActivityRetainedLifecycle() on this component shares one RetainedLifecycleImpl.
     */
    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedComponentImpl(
            final ApplicationComponentImpl applicationComponent) {

        // Self-reference handed to each ActivityComponentBuilderImpl that activityComponentBuilder()
        // builds.
        this.activityRetainedComponent = this;
        this.applicationComponent = applicationComponent;

        // Wrapped once at construction, and getActivityRetainedLifecycle() always reads through this
        // field.
        this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(
                new ActivityRetainedComponentImpl.RetainedLifecycleProvider<>());
    }

    @Override
    public final ActivityComponentBuilderImpl activityComponentBuilder() {
        // A new builder is made per call, so repeated calls yield separate activity components
        // that share this retained parent.
        return new ActivityComponentBuilderImpl(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.retainedLifecycleProvider.get();
    }

    /**
     * Unscoped on its own: each get() makes a fresh RetainedLifecycleImpl, so sharing depends on
     * the DoubleCheck wrapper set up in the constructor.
     */
    public static final class RetainedLifecycleProvider<T> implements javax.inject.Provider<T> {
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
