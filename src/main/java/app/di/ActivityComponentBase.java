package app.di;

/**
 * Base of ApplicationComponentImpl, which implements inject for the application.
 */
public abstract class ActivityComponentBase implements ApplicationInjector, rb.a_2,
        dagger.hilt.android.internal.managers.c_2.a_2, wb.a_2 {
}
