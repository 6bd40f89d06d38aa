/*
 * Current phone screen action; PhoneInputHandler sets SELECTING_NONE or SELECTING_ITEM on input.
 */
package app.dialog;

public enum PaymentAction {
    NONE,
    ADDING_PHONE,
    ADDING_CARD,
    DELETING,
    SELECTING_NONE,
    SELECTING_ITEM
}
