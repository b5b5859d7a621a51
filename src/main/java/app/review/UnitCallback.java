/*
 * No-argument callback that does nothing and returns Unit; the shared INSTANCE avoids creating a
 * new object per use.
 */
package app.review;

public final class UnitCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public UnitCallback() { super(0);  }
}
