package app.model;

import androidx.datastore.preferences.protobuf.n_2;

public final class SettingsHolder extends BaseBuilderHolder<SettingsHolder.Builder> {

    /**
     * The superclass only null-checks the builder; nothing here stores it.
     */
    public SettingsHolder(Builder builder) {
        super(builder);
    }

    public static final class Builder extends n_2 {
    }
}
