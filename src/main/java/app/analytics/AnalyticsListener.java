/*
 * Routes each incoming analytics message by origin: the bundle carries an event name and optional
 * params, and events whose params have "_o" equal to "clx" go to adsListener while all others go
 * to appListener. Either target is skipped while it is unset.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Locale;

public final class AnalyticsListener implements i8.a_2.a_3 {

    public p8.b_2 adsListener;
    public p8.b_2 appListener;

    @Override
    public final void a(final int messageId, final Bundle bundle) {
        b4.b_2.w0.Q0(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", messageId, bundle));

        // A message without a "name" entry is dropped without reaching any listener.
        final String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            // A missing params bundle becomes an empty one, so such an event is sent to
            // appListener with empty params.
            if (params == null) {
                params = new Bundle();
            }

            final p8.b_2 listener;
            if ("clx".equals(params.getString("_o"))) {
                listener = this.adsListener;
            } else {
                listener = this.appListener;
            }

            if (listener != null) {
                listener.g(name, params);
            }
        }
    }
}
