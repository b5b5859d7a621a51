/*
 * View-model-level component whose only binding is ChristmasCardViewModel: the Hilt factory looks
 * the view model up by class name in getHiltViewModelMap() and calls the provider, which builds it
 * over a new repository backed by the shared API service.
 */
package app.di;

import com.dalmenix.relight.viewmodel.ChristmasCardViewModel;

import cards.ChristmasCardRepository;

public final class ChristmasCardViewModelComponent extends ViewModelComponentBase {

    public final ApplicationComponentImpl applicationComponent;
    /**
     * One provider per component, created in the constructor; it holds no instance, so each get()
     * builds a new view model and repository.
     */
    public ViewModelProvider christmasCardViewModelProvider;

    public ChristmasCardViewModelComponent(
            final ApplicationComponentImpl applicationComponent,
            final ActivityRetainedComponentImpl activityRetainedComponent) {

        this.applicationComponent = applicationComponent;
        this.christmasCardViewModelProvider = new ViewModelProvider<>(this);
    }

    @Override
    public final java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        final ViewModelProvider provider = this.christmasCardViewModelProvider;
        // Pairs the view model class name with its provider. The name matches the key listed by
        // ActivityComponentImpl.getHiltInternalFactoryFactory().
        return java.util.Collections.singletonMap("com.dalmenix.relight.viewmodel.ChristmasCardViewModel", provider);
    }

    public static final class ViewModelProvider<T> implements javax.inject.Provider<T> {

        public final ChristmasCardViewModelComponent component;

        public ViewModelProvider(final ChristmasCardViewModelComponent component) {
            this.component = component;
        }

        @Override
        public final T get() {
            // The API service comes from the memoized application provider, so all view models
            // share one Retrofit-backed service while each gets its own repository.
            return (T) new ChristmasCardViewModel(new ChristmasCardRepository(this.component.applicationComponent.apiProvider.get()));
        }
    }
}
