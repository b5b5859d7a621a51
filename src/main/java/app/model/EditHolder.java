/*
 * An event that carries only the base values copied from its empty builder.
 */
package app.model;

public final class EditHolder extends BaseBuilderHolder<EditHolder.Builder> {

    public EditHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends EventBuilder {
    }
}
