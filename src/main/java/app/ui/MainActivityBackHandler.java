/*
 * Handles a status result for MainActivity by clearing mapReady and hiding progress before passing
 * the response to the base handleResponse; shouldOpenExternal is true only while App.externalMode
 * is 0.
 */
package app.ui;

import activities.MainActivity;

import app.App;

import app.tasks.ConfigData;

import app.model2.StatusResponse;

public final class MainActivityBackHandler extends ResultHandler {
    public final MainActivity activity;

    public MainActivityBackHandler(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(Object result, ConfigData callback) {
        StatusResponse bool = (StatusResponse) result;
        MainActivity mainActivity = activity;
        // The map flag and the progress view are reset before the base handling runs, so both
        // happen whatever handleResponse does with the response.
        mainActivity.mapReady = false;
        mainActivity.setProgressVisibility(false);
        super.handleResponse(bool, callback);
    }

    @Override
    public final boolean shouldOpenExternal() {
        return App.externalMode == 0;
    }
}
