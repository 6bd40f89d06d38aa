package app.ui;

/**
 * The messages a screen shows while it waits on the server, each with its variant for when a VPN
 * is on (ConnectionErrorMapper picks one from a MessageKind).
 */
public enum ErrorMessage {
    PLEASE_WAIT,
    PLEASE_WAIT_WITH_VPN,
    CONNECTION_ERROR,
    CONNECTION_ERROR_WITH_VPN,
    SERVER_FAULT,
    SERVER_FAULT_RECOMMENDATION;
}
