/*
 * Three result values; SwitchContinuation keeps three fields of this type across suspension.
 */
package app.text2;

public enum DbStatus {
    SUCCESS,
    ERROR,
    DB_NOT_PRESENT
}
