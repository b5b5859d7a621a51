/*
 * Holds the analytics sink, logger and pending event list, starting with q8.c_2 and q_2 defaults,
 * and registers with the provider a subscriber built around this manager; volatile makes writes to
 * sink and logger visible across threads.
 */
package app.analytics;

import java.util.ArrayList;

import l8.s_2;

import z3.q_2;

public final class AnalyticsManager {

    public volatile q8.b_2 dataSink;

    public final ArrayList pendingEvents;

    public volatile p8.a_2 eventLogger;

    public AnalyticsManager(final i9.a_2<i8.a_2> provider) {
        final q8.c_2 dataSink = new q8.c_2();
        final q_2 eventLogger = new q_2(6);
        this.dataSink = dataSink;
        this.pendingEvents = new ArrayList();
        this.eventLogger = eventLogger;

        final a0.q_2 subscriber = new a0.q_2(3, this);
        ((s_2) provider).a(subscriber);
    }
}
