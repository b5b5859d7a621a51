package app.model;

import androidx.datastore.preferences.protobuf.n_2;

public final class ModelCounter extends n_2 {

    /**
     * The int argument is ignored; only the no-argument superclass constructor runs.
     */
    public ModelCounter(int i) {
        super();
    }
}
