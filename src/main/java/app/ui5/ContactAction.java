package app.ui5;

/**
 * How a lesson's map button reaches the client. MapButtonState parcels it by name; PhoneItem lays
 * the buttons out by declaration order (text button, phone icon, wide text button).
 */
public enum ContactAction {
   CHAT,
   CALL,
   HASTEN;
}
