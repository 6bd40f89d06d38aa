package app.ui;

import activities.MyOrderActivity;

import app.tasks.ConfigData;
import app.util2.MainThread;

/**
 * Handles a string result on the order screen: re-enables the buttons, shows
 * a non-empty message on success and otherwise posts a refresh task.
 */
public final class MyOrderCallback extends PendingRequest {

    public final MyOrderActivity activity;

    public MyOrderCallback(MyOrderActivity owner) {
        super(owner, String.class, true);
        this.activity = owner;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        String msg = (String) result;
        MyOrderActivity myOrderActivity = this.activity;
        boolean send = true;
        // The buttons are re-enabled for every result, including failures.
        myOrderActivity.setButtonsEnabled(send);
        // A non-empty message is shown, and an empty one shows nothing. A null result or
        // notifyOnChange false posts ActivityTask mode 1 instead.
        if (msg != null && config.notifyOnChange) {
            if (msg.length() > 0) {
                myOrderActivity.showMessage(msg);
            }
        } else {
            MainThread.post2(new ActivityTask(myOrderActivity, 1));
        }
    }
}
