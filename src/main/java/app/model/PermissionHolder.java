/*
 * Permission-screen event record: the Builder collects values through chaining setters, and the
 * constructor copies each into a final field tagged with the parameter name it is logged under.
 */
package app.model;

/** The permission-screen event (ev2_g8_permission): how often it was shown, from where, and who. */
public final class PermissionHolder extends BaseBuilderHolder<PermissionHolder.Builder> {

    /**
     * The only required key; every other field may stay null.
     */
    @EventKey(key = "show_count", required = true)
    public final Integer showCount;
    @EventKey(key = "from_home")
    public final String fromHome;
    @EventKey(key = "app_id")
    public final String appId;
    @EventKey(key = "mobile_id")
    public final String mobileId;
    @EventKey(key = "country")
    public final String country;
    @EventKey(key = "time")
    public final String time;
    @EventKey(key = "date")
    public final String date;
    @EventKey(key = "session_id")
    public final String sessionId;
    @EventKey(key = "result")
    public final ResultCode result;

    /**
     * Builder fields never set are copied as null.
     */
    public PermissionHolder(Builder builder) {
        super(builder);
        this.showCount = builder.showCount;
        this.fromHome = builder.fromHome;
        this.appId = builder.appId;
        this.mobileId = builder.mobileId;
        this.country = builder.country;
        this.time = builder.time;
        this.date = builder.date;
        this.sessionId = builder.sessionId;
        this.result = builder.result;
    }

    public static final class Builder extends EventBuilder {
        /**
         * Package-private, so code outside app.model sets them only through the setters below,
         * unlike the public fields of the other event Builders.
         */
        Integer showCount;
        String fromHome;
        String appId;
        String mobileId;
        String country;
        String time;
        String date;
        String sessionId;
        ResultCode result;

        /**
         * Each setter returns Builder and chains; the inherited sequence, city and ageGroup
         * setters return EventBuilder, so call them last or cast.
         */
        public Builder showCount(int showCount) { this.showCount = showCount; return this; }

        /**
         * Stored as text: true becomes "true" and false becomes "false".
         */
        public Builder fromHome(boolean fromHome) { this.fromHome = String.valueOf(fromHome); return this; }

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder mobileId(String mobileId) { this.mobileId = mobileId; return this; }

        public Builder country(String country) { this.country = country; return this; }

        public Builder time(String time) { this.time = time; return this; }

        public Builder date(String date) { this.date = date; return this; }

        public Builder sessionId(String sessionId) { this.sessionId = sessionId; return this; }

        /** SUCCESS granted, ERROR denied in the system dialog, FAIL rejected on the screen. */
        public Builder result(ResultCode result) { this.result = result; return this; }
    }
}
