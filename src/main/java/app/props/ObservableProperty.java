/*
 * Holds one value for a Kotlin delegated property. getValue returns the stored value, and c runs
 * the hook a before storing the new one, so a subclass that overrides a still sees the old value.
 * Here a only checks the property argument.
 */
package app.props;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> {
    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    public void a(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final V getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    /**
     * The cast is unchecked, so a value of the wrong type is stored and fails only where it is
     * later read as V.
     */
    public final void c(Object newValue, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        a(property);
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
