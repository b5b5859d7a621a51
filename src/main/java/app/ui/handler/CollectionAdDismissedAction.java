/*
 * A no-argument Kotlin function object that holds a FragmentCollection. Calling it opens photo
 * selection on that fragment through the static FragmentCollection.openSelectPhoto.
 */
package app.ui.handler;

import kotlin.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectionAdDismissedAction extends Lambda
        implements Function0 {

    public final FragmentCollection collection;

    public CollectionAdDismissedAction(FragmentCollection collection) {
        // super(0) sets the lambda's arity: it takes no arguments, matching Function0.
        super(0);
        this.collection = collection;
    }

    /**
     * Opens photo selection, exactly as CollectionAction and CollectionAdFailedAction do; it returns Unit.
     */
    @Override
    public final Object invoke() {
        FragmentCollection.openSelectPhoto(this.collection);
        return Unit.INSTANCE;
    }
}
