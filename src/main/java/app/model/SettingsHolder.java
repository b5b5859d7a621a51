package app.model;

/** The go-to-menu event (ev2_g8_gotomenu): what was chosen in the settings menu and the action code. */
public final class SettingsHolder extends BaseBuilderHolder<SettingsHolder.Builder> {

    @EventKey(key = "value")
    public final String value;
    @EventKey(key = "action", required = true)
    public final Integer action;

    public SettingsHolder(Builder builder) {
        super(builder);
        this.value = builder.value;
        this.action = builder.action;
    }

    public static final class Builder extends EventBuilder {
        public String value;
        public Integer action;
    }
}
