/*
 * ContextWrapper that adds no behavior: every call is forwarded to the base context given to the
 * constructor.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps a context already configured for the saved locale (see ActivityMain.attachBaseContext), so
 * the activity's resources come in that language.
 */
public final class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }
}
