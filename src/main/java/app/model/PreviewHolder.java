/*
 * An event that adds five optional values to the base ones: language, open time, device model, OS
 * version and app version. Each is copied from the builder's public field of the same meaning.
 * None of the five is required, so validate checks only the inherited sequence.
 */
package app.model;

/** The open-app event (ev2_g8_openapp) that the create-new tab sends once: language and device. */
public final class PreviewHolder extends BaseBuilderHolder<PreviewHolder.Builder> {

    @EventKey(key = "language")
    public final String language;
    /**
     * A boxed Long, so an unset open time stays null instead of zero.
     */
    @EventKey(key = "open_time")
    public final Long openTime;
    @EventKey(key = "device_model")
    public final String deviceModel;
    @EventKey(key = "os_version")
    public final String osVersion;
    @EventKey(key = "app_version")
    public final String appVersion;

    public PreviewHolder(Builder builder) {
        super(builder);
        this.language = builder.language;
        this.openTime = builder.openTime;
        this.deviceModel = builder.deviceModel;
        this.osVersion = builder.osVersion;
        this.appVersion = builder.appVersion;
    }

    public static final class Builder extends EventBuilder {
        public String language;
        public Long openTime;
        public String deviceModel;
        public String osVersion;
        public String appVersion;
    }
}
