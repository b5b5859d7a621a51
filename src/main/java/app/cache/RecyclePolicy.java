/*
 * Int constants for the recycle policy plus a helper that maps them to zero-based positions.
 */
package app.cache;

/**
 * The cache's bitmap recycle policy, kept as an int (1 disabled, 2 pre-Honeycomb only, 3 always;
 * 0 none). ordinal gives the policy's position: 0, 1 or 2.
 */
public final class RecyclePolicy {
    public static final int DISABLED = 1;
    public static final int PRE_HONEYCOMB_ONLY = 2;
    public static final int ALWAYS = 3;

    private RecyclePolicy() {
    }

    public static int ordinal(int policy) {
        // Subtracts one: ALWAYS (3) gives 2, and 0 gives -1.
        return policy - 1;
    }
}
