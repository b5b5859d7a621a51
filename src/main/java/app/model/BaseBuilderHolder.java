package app.model;

import androidx.datastore.preferences.protobuf.n_2;

import java.util.ArrayList;

import e6.ViewBindings;
import ma.ValidationRules;
import pc.Intrinsics;
import vc.ValidationMethod;

public abstract class BaseBuilderHolder<T extends n_2> {

    public BaseBuilderHolder(T builder) {
        Intrinsics.checkNotNullParameter("builder", builder);
    }

    /**
     * Runs the required, range and format rules, in that order, on each validation method listed
     * for the concrete subclass.
     */
    public final void validate() {
        for (ValidationMethod method : (ArrayList<ValidationMethod>) ViewBindings.getValidationMethods(getClass())) {
            ValidationRules.required.apply(this, method);
            ValidationRules.range.apply(this, method);
            ValidationRules.format.apply(this, method);
        }
    }
}
