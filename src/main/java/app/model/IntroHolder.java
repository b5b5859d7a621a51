/*
 * Onboarding event record whose constructor copies the Builder's four values into final fields
 * tagged with their parameter names.
 */
package app.model;

/** The onboarding event (ev2_g8_intro): how an intro step ended and the language chosen. */
public final class IntroHolder extends BaseBuilderHolder<IntroHolder.Builder> {

    /**
     * The only required key; status, language and step may stay null.
     */
    @EventKey(key = "result", required = true)
    public final ResultCode result;
    @EventKey(key = "status")
    public final ResultCode status;
    @EventKey(key = "language")
    public final String language;
    @EventKey(key = "step")
    public final Integer step;

    public IntroHolder(Builder builder) {
        super(builder);
        this.result = builder.result;
        this.status = builder.status;
        this.language = builder.language;
        this.step = builder.step;
    }

    /**
     * Public fields set directly; the shared values use EventBuilder's setters.
     */
    public static final class Builder extends EventBuilder {
        public ResultCode result;
        public ResultCode status;
        public String language;
        public Integer step;
    }
}
