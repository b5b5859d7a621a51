/*
 * Callable that, only when enabled was true at construction, builds a z_2 task from the store and
 * request and hands it, together with the store's Executor and a new j_2, to that Executor. call()
 * returns null in both cases and reads no result from the submitted work.
 */
package app.analytics;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import o6.j_2;

import r8.b0_2;
import r8.n0_2;
import r8.z_2;

public final class ConditionalTask implements Callable {
    public final boolean enabled;
    public final b0_2 store;
    public final y8.e_2 request;

    public ConditionalTask(final boolean enabled, final b0_2 store, final y8.e_2 request) {
        this.enabled = enabled;
        this.store = store;
        this.request = request;
    }

    @Override
    public final Object call() {
        if (this.enabled) {
            final b0_2 store = this.store;
            // getClass() throws NullPointerException when store is null, before any task is built.
            store.getClass();
            final y8.e_2 request = this.request;
            final z_2 task = new z_2(store, request);
            final ExecutorService executorService = n0_2.a;
            final j_2 completionSource = new j_2<>();
            final Executor executor = store.l;
            executor.execute(new androidx.fragment.app.d(task, executor, completionSource, 2));
        }
        return null;
    }
}
