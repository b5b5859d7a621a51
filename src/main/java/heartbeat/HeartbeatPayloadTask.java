/*
 * Drains every stored heartbeat into one string: a JSON object with a heartbeats array of agent
 * and dates entries and version "2", gzip-compressed and then Base64-encoded. It runs under the
 * controller's lock, the same one BackgroundTask job 0 takes when storing.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadTask implements Callable {
    public final HeartbeatController controller;

    @Override
    public final Object call() throws IOException, JSONException {
        try {
            HeartbeatController owner = this.controller;
            synchronized (owner) {
                final HeartbeatStorage storage = owner.storage.get();
                final ArrayList<Heartbeat> collection = storage.getAllHeartbeats();
                // Storage is cleared before encoding, so if the JSON or stream steps throw, the
                // heartbeats read here are already gone; empty storage still yields a payload with
                // an empty array.
                storage.clearHeartbeats();
                final JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < collection.size(); ++i) {
                    final Heartbeat heartbeat = collection.get(i);
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("agent", heartbeat.getUserAgent());
                    jsonObject.put("dates", new JSONArray(heartbeat.getDates()));
                    jsonArray.put(jsonObject);
                }
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("heartbeats", jsonArray);
                jsonObject2.put("version", "2");
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // 11 = NO_PADDING | NO_WRAP | URL_SAFE
                try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                    // Gzip writes into the Base64 stream; closing gzip first flushes its trailer,
                    // then closing Base64 emits the final group, so the buffer is read only after
                    // both close.
                    try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gzipOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
                    }
                }
                // Base64 output is ASCII, so decoding the bytes as UTF-8 gives them back exactly.
                return byteArrayOutputStream.toString("UTF-8");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public HeartbeatPayloadTask(final HeartbeatController controller) {
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
