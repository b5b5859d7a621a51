/*
 * Callback taking a SessionState and a continuation argument, returning an Object.
 */
package app.session;

public interface SuspendCallback {
    Object run(SessionState session, gc.d<? super cc.n_2> continuation);
}
