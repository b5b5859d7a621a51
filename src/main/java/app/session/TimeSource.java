/*
 * Supplies two clock readings in microseconds: wall-clock time and monotonic time.
 */
package app.session;

public interface TimeSource {
    long getWallClockMicros();
    long getMonotonicMicros();
}
