package app.ui.handler;

import cc.Unit;

import com.dalmenix.relight.fragment.FragmentCollection;

import oc.Function0;
import pc.LambdaBase;

public final class ReloadAction extends LambdaBase
        implements Function0 {

    public final FragmentCollection collection;

    public ReloadAction(FragmentCollection collection) {
        super(0);
        this.collection = collection;
    }

    /**
     * Opens photo selection, exactly as CollectionAction and ClearAction do; it returns Unit.
     */
    @Override
    public final Object invoke() {
        FragmentCollection.openSelectPhoto(this.collection);
        return Unit.INSTANCE;
    }
}
