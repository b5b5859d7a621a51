/*
 * A builder that adds nothing to EventBuilder and is built from an int.
 */
package app.model;

public final class ModelCounter extends EventBuilder {

    public ModelCounter(int i) {
        super();
    }
}
