package app.model;

import androidx.datastore.preferences.protobuf.n_2;

public final class CropHolder extends BaseBuilderHolder<CropHolder.Builder> {

    /**
     * The builder goes to the superclass for its null check only.
     */
    public CropHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends n_2 {
    }
}
