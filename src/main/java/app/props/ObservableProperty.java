package app.props;

import pc.j_2;

import vc.k_2;

/**
 * Holds the value of a delegated property. c runs the hook a before storing, so an override of a
 * still sees the old value.
 */
public abstract class ObservableProperty<V> {
    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    /**
     * The default hook does nothing beyond checking property.
     */
    public void a(k_2 property) {
        j_2.f("property", property);
    }

    public final V getValue(Object thisRef, k_2<?> property) {
        j_2.f("property", property);
        return this.value;
    }

    public final void c(Object newValue, k_2 property) {
        j_2.f("property", property);
        a(property);
        // This cast is unchecked, so a value of the wrong type is stored here without error.
        this.value = (V) newValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ObservableProperty(value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
