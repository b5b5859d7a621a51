/*
 * Zero-argument function whose invoke returns Unit.INSTANCE and does nothing else; instance is one
 * shared object for reuse.
 */
package app.review;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitResultLambda extends Lambda implements Function0 {

    public static final UnitResultLambda instance = new UnitResultLambda();

    public UnitResultLambda() {
        super(0);
    }

    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
