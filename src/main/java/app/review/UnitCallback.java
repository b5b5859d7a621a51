package app.review;

public final class UnitCallback extends pc.l_2 implements oc.a_2 {
    /**
     * Shared no-op callback; reuse INSTANCE rather than creating new ones.
     */
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public final Object h() {
        return cc.n_2.a;
    }

    public UnitCallback() { super(0);  }
}
