/*
 * The kinds of status message a screen can show, such as please-wait.
 */
package app.ui;

public enum MessageKind {

    PLEASE_WAIT,
    CONNECTION_ERROR,
    SERVER_FAULT,
    SERVER_FAULT_RECOMMENDATION;
}
