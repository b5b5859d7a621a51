/*
 * An event that carries only the base values copied from its empty builder.
 */
package app.model;

public final class ProfileHolder extends BaseBuilderHolder<ProfileHolder.Builder> {

    public ProfileHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends EventBuilder {

    }
}
