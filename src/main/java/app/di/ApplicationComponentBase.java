/*
 * Abstract base collecting the application-level contracts: injecting the application delegate,
 * building retained components, and the Hilt fragment context flag.
 */
package app.di;

public abstract class ApplicationComponentBase implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
