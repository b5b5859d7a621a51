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

/**
 * Gathers every activity-level inject interface, so one component type serves all the activities
 * injected by ActivityComponentImpl.
 */
public abstract class ComponentBase implements EditCallback, LanguageCallback, MainInjector, PhotoViewInjector, SelectPhotoCallback, SplashCallback, TutorialCallback, ChristmasCardCallback, ChristmasCardCallbackInterface, tb.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, wb.a_2 {
}
