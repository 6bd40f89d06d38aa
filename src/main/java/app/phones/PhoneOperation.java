/*
 * Phone operation in progress; isIdle holds only at NONE.
 */
package app.phones;

public enum PhoneOperation {
    NONE,
    ADDING,
    DELETING,
    SELECTING
}
