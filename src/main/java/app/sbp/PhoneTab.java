/*
 * The two phone-screen tabs: the user's own phones, and choosing the active phone.
 */
package app.sbp;

public enum PhoneTab {
    MY_PHONES,
    SET_ACTIVE_PHONE
}
