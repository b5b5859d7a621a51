/*
 * A no-argument Kotlin function object that holds a FragmentCollection and, when called, runs
 * FragmentCollection.openSelectPhoto on it.
 */
package app.ui.handler;

import kotlin.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectionAdFailedAction extends Lambda implements Function0 {
    public final FragmentCollection collection;

    public CollectionAdFailedAction(FragmentCollection collection) {
        // The arity of 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.collection = collection;
    }

    /**
     * Clears nothing itself; it only opens photo selection on the captured fragment.
     */
    @Override
    public final Object invoke() {
        FragmentCollection.openSelectPhoto(this.collection);
        return Unit.INSTANCE;
    }
}
