package app.ui.handler;

import cc.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import oc.Function0;
import pc.LambdaBase;

public final class CollectionAction extends LambdaBase implements Function0 {
    public final FragmentCollection collection;

    public CollectionAction(FragmentCollection collection) {
        super(0);
        this.collection = collection;
    }

    /**
     * Opens photo selection on the captured fragment; the returned Unit carries no value.
     */
    @Override
    public final Object invoke() {
        FragmentCollection.openSelectPhoto(this.collection);
        return Unit.INSTANCE;
    }
}
