package app.model;

import androidx.datastore.preferences.protobuf.n_2;

public final class PreviewHolder extends BaseBuilderHolder<PreviewHolder.Builder> {

    /**
     * The superclass null-checks the builder; no field holds it afterwards.
     */
    public PreviewHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends n_2 {
    }
}
