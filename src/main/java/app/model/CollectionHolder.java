/*
 * An analytics event that carries only the shared sequence, city and age group values from its
 * builder.
 */
package app.model;

public final class CollectionHolder
        extends BaseBuilderHolder<CollectionHolder.Builder> {

    public CollectionHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends EventBuilder {
    }
}
