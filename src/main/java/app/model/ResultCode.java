package app.model;

/**
 * Ordinals follow declaration order, so NULL is 0 and NOK is 3.
 */
public enum ResultCode {
    NULL,
    CANCEL,
    OK,
    NOK
}
