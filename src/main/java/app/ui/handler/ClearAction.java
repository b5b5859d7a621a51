package app.ui.handler;

import cc.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import oc.Function0;
import pc.LambdaBase;

public final class ClearAction extends LambdaBase implements Function0 {
    public final FragmentCollection collection;

    public ClearAction(FragmentCollection collection) {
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
