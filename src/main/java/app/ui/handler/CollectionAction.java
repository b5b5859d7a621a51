/*
 * A no-argument Kotlin callback bound to one collection fragment. When invoked, it opens photo
 * selection on that fragment and returns Unit, as Function0 requires.
 */
package app.ui.handler;

import kotlin.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectionAction extends Lambda implements Function0 {
    public final FragmentCollection collection;

    public CollectionAction(FragmentCollection collection) {
        super(0);
        this.collection = collection;
    }

    @Override
    public final Object invoke() {
        // Uses the collection captured at construction, so the callback acts on that one fragment
        // instance.
        FragmentCollection.openSelectPhoto(this.collection);
        return Unit.INSTANCE;
    }
}
