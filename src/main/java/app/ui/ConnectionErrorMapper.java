package app.ui;

import app.util.Checks;

/**
 * Maps a message kind to the error message to show, using the VPN variants where they exist.
 */
public final class ConnectionErrorMapper {
    public static ErrorMessage mapError(MessageKind kind, boolean vpnActive) {
        // The switch uses the ordinal, so this mapping depends on the declaration order of
        // MessageKind. Reordering the constants changes which message is shown.
        int ordinal = kind.ordinal();
        switch (ordinal) {
            case 0:
                return vpnActive ? ErrorMessage.PLEASE_WAIT_WITH_VPN
                        : ErrorMessage.PLEASE_WAIT;
            case 1:
                return vpnActive ? ErrorMessage.CONNECTION_ERROR_WITH_VPN
                        : ErrorMessage.CONNECTION_ERROR;
            case 2:
                return ErrorMessage.SERVER_FAULT;
            case 3:
                return ErrorMessage.SERVER_FAULT_RECOMMENDATION;
            default:
                // Reached only for kinds beyond the first four, where Checks.unreachable throws.
                Checks.unreachable(); // no branch matched
                return null;
        }
    }
}
