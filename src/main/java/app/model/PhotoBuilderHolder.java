package app.model;

import androidx.datastore.preferences.protobuf.n_2;

import pc.Intrinsics;

public final class PhotoBuilderHolder
        extends BaseBuilderHolder<PhotoBuilderHolder.Builder> {

    /**
     * The superclass constructor has already rejected a null builder before this second check.
     */
    public PhotoBuilderHolder(Builder builder) {
        super(builder);
        Intrinsics.checkNotNullParameter("builder", builder);
    }

    public static final class Builder extends n_2 {
    }
}
