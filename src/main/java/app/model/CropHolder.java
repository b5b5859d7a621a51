/*
 * An event that carries only the base values copied from its empty builder.
 */
package app.model;

public final class CropHolder extends BaseBuilderHolder<CropHolder.Builder> {

    public CropHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends EventBuilder {
    }
}
