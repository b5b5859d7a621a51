/*
 * Abstract base of ActivityComponentImpl bundling the injection contracts it implements with the
 * Hilt entry points for view model factories and fragment builders; it adds no members, so a new
 * contract needs both an interface here and a method there.
 */
package app.di;

import app.review.EditCallback;
import app.review.LanguageCallback;
import app.review.MainInjector;
import app.review.PhotoViewInjector;
import app.review.SelectPhotoCallback;
import app.review.SplashCallback;
import app.review.TutorialCallback;
import app.review.ChristmasCardCallback;
import app.review.ChristmasCardCallbackInterface;

public abstract class ComponentBase implements EditCallback, LanguageCallback, MainInjector, PhotoViewInjector, SelectPhotoCallback, SplashCallback, TutorialCallback, ChristmasCardCallback, ChristmasCardCallbackInterface, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
