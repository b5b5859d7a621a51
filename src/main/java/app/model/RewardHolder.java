/*
 * Rewarded-ad event record whose constructor copies each Builder value into a final field tagged
 * with its parameter name.
 */
package app.model;

/** The rewarded-ad event (ev2_g1_reward): the ad unit, whether it was approved, how it ended, where. */
public final class RewardHolder extends BaseBuilderHolder<RewardHolder.Builder> {

    @EventKey(key = "ad_unit")
    public final String adUnit;
    @EventKey(key = "approve")
    public final ResultCode approve;
    /**
     * status is the one required key; ad unit, approval, show result and screen may stay null.
     */
    @EventKey(key = "status", required = true)
    public final ResultCode status;
    @EventKey(key = "show")
    public final ResultCode show;
    @EventKey(key = "screen")
    public final ScreenRoute screen;

    public RewardHolder(Builder builder) {
        super(builder);
        this.adUnit = builder.adUnit;
        this.approve = builder.approve;
        this.status = builder.status;
        this.show = builder.show;
        this.screen = builder.screen;
    }

    /**
     * Public fields assigned directly; no chaining setters beyond EventBuilder's.
     */
    public static final class Builder extends EventBuilder {
        public String adUnit;
        public ResultCode approve;
        public ResultCode status;
        public ResultCode show;
        public ScreenRoute screen;
    }
}
