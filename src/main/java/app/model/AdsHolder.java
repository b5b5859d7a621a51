/*
 * Ad event record whose constructor copies each Builder value into a final field tagged with its
 * logged parameter name.
 */
package app.model;

/** An ad event (ev2_g1_ads_load, ev2_g1_ads_show): which ad, whether it loaded, how the show went. */
public final class AdsHolder extends BaseBuilderHolder<AdsHolder.Builder> {

    /**
     * adType and loadStatus are the required keys; the other four may stay null.
     */
    @EventKey(key = "ad_type", required = true)
    public final Integer adType;
    @EventKey(key = "ad_unit")
    public final String adUnit;
    @EventKey(key = "load_status", required = true)
    public final ResultCode loadStatus;
    @EventKey(key = "show_status")
    public final ResultCode showStatus;
    @EventKey(key = "error_code")
    public final Integer errorCode;
    @EventKey(key = "screen")
    public final ScreenRoute screen;

    /**
     * Reassigning a Builder field after this runs does not change the event.
     */
    public AdsHolder(Builder builder) {
        super(builder);
        this.adType = builder.adType;
        this.adUnit = builder.adUnit;
        this.loadStatus = builder.loadStatus;
        this.showStatus = builder.showStatus;
        this.errorCode = builder.errorCode;
        this.screen = builder.screen;
    }

    /**
     * Fields are public and assigned directly; only the shared values have setters, inherited from
     * EventBuilder.
     */
    public static final class Builder extends EventBuilder {
        public Integer adType;
        public String adUnit;
        public ResultCode loadStatus;
        public ResultCode showStatus;
        public Integer errorCode;
        public ScreenRoute screen;
    }
}
