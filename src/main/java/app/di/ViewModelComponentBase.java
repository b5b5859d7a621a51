/*
 * Abstract base tying ChristmasCardViewModelComponent to the Hilt view model map entry point.
 */
package app.di;

public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
