// Stand-in for Firebase (not served here): only the members the app calls.
// Analytics: logEvent records each event (name and parameters) and writes it to the log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    /** Every event logged in this process, oldest first. */
    public static final List<Event> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Any name is recorded here, even null or a reserved or overlong one; Firebase Analytics
        // rejects such event names.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        loggedEvents.add(new Event(name, copy));
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + copy);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
