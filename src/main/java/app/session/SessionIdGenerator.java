/*
 * Keeps session settings and creates a session id at construction. The id is built from a UUID
 * supplied by SessionConfig.DEFAULT and is lowercased with Locale.ROOT.
 */
package app.session;

import java.util.Locale;
import java.util.UUID;

import clock.TimeSourceImpl;

public final class SessionIdGenerator {
    public final boolean collectEnabled;
    public final oc.a_2<UUID> uuidProvider;
    public final TimeSource timeSource;

    public SessionState pendingSession;
    public final String sessionId;
    public int sessionIndex;

    public SessionIdGenerator(boolean collectEnabled, TimeSourceImpl timeSource) {
        this.collectEnabled = collectEnabled;
        this.timeSource = timeSource;
        // Assigned before generateSessionId runs, because that call reads uuidProvider.
        this.uuidProvider = SessionConfig.DEFAULT;
        this.sessionId = generateSessionId();
        this.sessionIndex = -1;
    }

    /**
     * Generates a new random session id.
     */
    public final String generateSessionId() {
        UUID uuidVal = uuidProvider.h();

        String uuidString = uuidVal.toString();
        // Locale.ROOT makes the lowercasing the same whatever the device locale is.
        return gf.l_2.g1(uuidString, "-", "", false).toLowerCase(Locale.ROOT);
    }
}
