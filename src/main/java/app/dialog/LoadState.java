/*
 * Loading progress of the phone screen; PhoneViewModel.startLoading moves it to LOADING.
 */
package app.dialog;

public enum LoadState {
    NONE, LOADING, LOADED
}
