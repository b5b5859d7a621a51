/*
 * An event that adds one required integer action to the base values. The builder's public action
 * field is copied in, so validate fails while that action is null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** The go-to-view event (ev2_g8_gotoview): how the photo view was left. */
public final class PhotoBuilderHolder
        extends BaseBuilderHolder<PhotoBuilderHolder.Builder> {

    @EventKey(key = "action", required = true)
    public final Integer action;

    public PhotoBuilderHolder(Builder builder) {
        super(builder);
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.action = builder.action;
    }

    public static final class Builder extends EventBuilder {
        public Integer action;
    }
}
