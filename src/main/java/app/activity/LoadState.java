/*
 * Loading phases; CarsViewModel.startLoading moves the state to LOADING.
 */
package app.activity;

public enum LoadState {
    NONE,
    LOADING,
    LOADED
}
