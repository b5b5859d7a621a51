package app.model;

/**
 * Ordinals follow declaration order, so NULL is 0 and NOK is 3.
 */
public enum ResultCode {
    NULL,
    CANCEL,
    OK,
    NOK,
    // Outcomes of the permission screen: granted, denied by the system dialog, rejected on the screen.
    SUCCESS,
    ERROR,
    FAIL;

    /** The value sent with events: the ordinal. */
    public int getValue() {
        return ordinal();
    }
}
