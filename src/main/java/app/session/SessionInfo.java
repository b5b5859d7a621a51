/*
 * Value object for one session: its ids, index, event timestamp in microseconds, data collection
 * status and installation id. equals, hashCode and toString all cover the same six fields.
 */
package app.session;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    /**
     * The only mutable field, starting empty. Because equals and hashCode include it, changing it
     * after the instance is placed in a hash-based collection changes its hash.
     */
    public String firebaseInstallationId;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        firebaseInstallationId = "";
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order starting from sessionId's hash times 31; the
        // timestamp's hash is added straight onto the running value.
        int result = sessionId.hashCode() * 31;
        result = androidx.activity.x_2.b(firstSessionId, result, 31);
        result = androidx.datastore.preferences.protobuf.e_2.e(sessionIndex, result, 31);
        result = Long.hashCode(eventTimestampUs) + result;
        result = result * 31 + dataCollectionStatus.hashCode();
        result = result * 31 + firebaseInstallationId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SessionInfo(sessionId=" + sessionId + ", firstSessionId=" + 
            firstSessionId + ", sessionIndex=" + sessionIndex + ", eventTimestampUs=" + 
            eventTimestampUs + ", dataCollectionStatus=" + dataCollectionStatus + 
            ", firebaseInstallationId=" + firebaseInstallationId + ')';
    }
    
    @Override
    public boolean equals(Object other) {
        // Identity shortcut; after it, null or any object that is not a SessionInfo fails the
        // instanceof test and returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionInfo)) {
            return false;
        }

        SessionInfo that = (SessionInfo) other;

        if (!pc.j_2.a(this.sessionId, that.sessionId)) {
            return false;
        }
        if (!pc.j_2.a(this.firstSessionId, that.firstSessionId)) {
            return false;
        }
        if (!(this.sessionIndex == that.sessionIndex)) {
            return false;
        }
        // The two primitive fields are compared with ==, and the other four through pc.j_2.a.
        if (!(this.eventTimestampUs == that.eventTimestampUs)) {
            return false;
        }
        if (!pc.j_2.a(this.dataCollectionStatus, that.dataCollectionStatus)) {
            return false;
        }
        if (!pc.j_2.a(this.firebaseInstallationId, that.firebaseInstallationId)) {
            return false;
        }

        return true;
    }
}
