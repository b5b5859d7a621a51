package app.di;

/**
 * Base of ActivityRetainedComponentImpl; it only declares interfaces.
 */
public abstract class ServiceComponentBase implements qb.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, wb.a_2 {
}
