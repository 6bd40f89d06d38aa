/*
 * Two-value enum with no fields or behaviour of its own.
 */
package app.tasks;

public enum OrderState {
    ORDER_WAS_CLOSED,
    ORDER_WAS_CHANGED;

    OrderState() {
    }
}
