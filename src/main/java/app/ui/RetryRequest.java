/*
 * Handles the answer to a driver sync request for a messages activity and keeps the activity's
 * failure counters. A failed or empty answer schedules the request again through retryPolicy until
 * five failures in a row, then shows or stores the server error. A good answer resets the counters
 * and then, by its success code, restarts the request, shows a phone number or applies the driver
 * data.
 */
package app.ui;

import app.AppState;
import app.App;
import app.callback.TaskRunner;
import app.model2.AppConfig;
import app.model2.Driver;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.util2.MainThread;

public final class RetryRequest extends PendingRequest {
    public final BaseMessagesActivity owner;
    public final long requestId;
    public final String phone;
    public final Driver request;
    public final Object data;
    public final String tag;
    public final TaskRunner retryPolicy;

    @Override
    public final void onResult(final Object result, final ConfigData status) {
        final AppConfig config = (AppConfig) result;
        boolean success = status.notifyOnChange;
        if (!(success) || config == null) {
            ApiClient.resetState();
            // errorCount lives on the owning activity; for example, a count of 4 becomes 5 here,
            // and that fifth failure in a row stops the retries.
            final boolean limitReached = ++this.owner.errorCount >= 5;
            if (limitReached) {
                this.owner.pendingError = status;
                // While the activity is paused, the error is only stored in pendingError.
                if (!this.owner.paused) {
                    this.owner.showServerError(status);
                }

            } else {
                // The retry waits 5000 ms when status.vibrate is set and 1000 ms otherwise.
                MainThread.postDelayed2(status.vibrate ? 5000L : 1000L, this.retryPolicy);
            }
        } else {
            App.syncErrorCount = 0;
            this.owner.errorCount = 0;
            this.owner.retryAttempts = 0;
            this.owner.syncInProgress = false;
            final int code = config.success;
            if (code > 0) {
                // Code 2 marks the status's userId as invalid and restarts with the same requestId
                // and phone.
                if (code == 2) {
                    AppState.rememberInvalidId(this.owner, status.userId);
                    this.start(this.requestId, this.phone);
                    return;
                }

                final String configPhone = config.message;
                // A positive code with a non-empty message shows that message as the phone number;
                // otherwise control falls through to the sync below.
                if (configPhone != null && configPhone.length() != 0) {
                    this.owner.showPhoneNumber(config, this.requestId, true, configPhone);
                    return;
                }
            }

            final Driver driver = this.request;
            // Phone and token are cleared on the driver before it is applied.
            driver.phone = null;
            driver.token = null;
            this.owner.applySyncResponse(driver, this.data, -1L, this.tag, false);
        }
    }

    public RetryRequest(final BaseMessagesActivity owner, final long requestId, final String phone, final Driver request, final Object data, final String tag) {
        super(owner, AppConfig.class, true);
        this.owner = owner;
        this.requestId = requestId;
        this.phone = phone;
        this.request = request;
        this.data = data;
        this.tag = tag;
        this.retryPolicy = new TaskRunner(10, owner, this);
    }
}
