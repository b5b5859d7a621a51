package session;

import android.content.Context;

import events.AnalyticsLogger;

/**
 * The app's session: one per process, built by the application component from the application
 * context and the analytics logger, whose session id names it.
 */
public final class SessionManager {
    public final Context context;
    public final AnalyticsLogger eventTrackingManager;

    public SessionManager(Context context, AnalyticsLogger eventTrackingManager) {
        this.context = context;
        this.eventTrackingManager = eventTrackingManager;
    }
}
