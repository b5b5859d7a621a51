/*
 * Records heartbeats into a HeartbeatStorage and hands them back as an encoded payload, doing both
 * on the given executor. persistHeartbeats submits BackgroundTask job 0 and getHeartbeats submits
 * HeartbeatPayloadTask; both tasks synchronize on this controller, so storing and draining never
 * interleave.
 */
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import l1.k_2;

import o6.l_2;
import o6.v_2;

public final class HeartbeatController implements HeartbeatInfo, HeartbeatRecorder {
    public final Context context;
    public final i9.b_2<HeartbeatStorage> storage;
    public final Set<HeartbeatListener> heartbeatListeners;
    public final Executor executor;
    public final i9.b_2<o9.g_2> agentProvider;
    public HeartbeatController(final Context context, final String storageName, final Set<HeartbeatListener> heartbeatListeners, final i9.b_2<o9.g_2> agentProvider, final Executor executor) {
        // Each get() builds a new HeartbeatStorage for storageName rather than reusing one.
        this.storage = () -> new HeartbeatStorage(context, storageName);
        this.heartbeatListeners = heartbeatListeners;
        this.executor = executor;
        this.agentProvider = agentProvider;
        this.context = context;
    }
    @Override
    public final v_2 getHeartbeats() {
        if (!k_2.a(this.context)) {
            return l_2.e("");
        }
        return l_2.c(this.executor, new HeartbeatPayloadTask(this));
    }
    public final void persistHeartbeats() {
        // With no listeners nothing is stored; the call returns after l_2.e(null).
        if (this.heartbeatListeners.size() <= 0) {
            l_2.e(null);
            return;
        }
        if (!k_2.a(this.context)) {
            l_2.e(null);
            return;
        }
        l_2.c(this.executor, new BackgroundTask(0, this));
    }
    public HeartbeatController() {
        throw null;
    }
}
