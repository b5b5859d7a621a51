/*
 * Runs one of several jobs in call(), chosen by taskId, against target cast to the type that job
 * needs. Job 0 stores a heartbeat for the current time and the agent string from
 * agentProvider.get().a(), under the HeartbeatController's lock; persistHeartbeats submits it to
 * the executor. Job 1 returns m.c(), and any other id reads a JSON file through
 * holder.a.openFileInput and converts it with b_2.a.
 */
package heartbeat;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import p9.m;

public final class BackgroundTask implements Callable {
    public final Object target;
    public final int taskId;

    @Override
    public final Object call() throws IOException {
        try {
            switch (taskId) {
                case 0:
                    HeartbeatController controller = (HeartbeatController) target;
                    // HeartbeatPayloadTask reads and clears storage under this same lock, so a
                    // store cannot fall between its read and clear.
                    synchronized (controller) {
                        controller.storage.get().storeHeartbeat(System.currentTimeMillis(), controller.agentProvider.get().a());
                    }
                    return null;

                case 1:
                    return ((m) target).c();

                // Any taskId other than 0 and 1 lands here.
                default:
                    q9.h_2 holder = (q9.h_2) target;
                    synchronized (holder) {
                        FileInputStream stream = null;
                        try {
                            stream = holder.a.openFileInput(holder.b);
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes, 0, bytes.length);
                            String jsonString = new String(bytes, "UTF-8");
                            JSONObject json = new JSONObject(jsonString);
                            return com.google.firebase.remoteconfig.internal.b_2.a(json);
                        } catch (JSONException | FileNotFoundException e) {
                            // a missing or malformed file yields null
                        } finally {
                            // Runs on every path, including the return from inside the try.
                            if (stream != null) {
                                stream.close();
                            }
                        }
                        return null;
                    }
            }
        } catch (Throwable t) {
            // I/O failures other than a missing file leave through here unwrapped.
            throw rethrow(t);
        }
    }

    public BackgroundTask(final int taskId, final Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
