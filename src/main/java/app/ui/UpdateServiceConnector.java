/*
 * Binds to UpdateService and talks to it through Messengers. bind starts the connection.
 * onServiceConnected stores the service Messenger and sends a -1 message whose replyTo routes
 * answers to UpdateHandler on the main looper. run and checkForUpdate then send a CHECK request
 * with the update package name and beta URL. Sends return early while no service Messenger is
 * held, and a failed send tears the connection down through disconnect, the same path used when
 * the service is lost.
 */
package app.ui;

import activities.BaseActivity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.App;
import app.AppState;
import app.UpdateService;
import app.download.UpdateHandler;
import app.download.UpdateAction;
import app.download.UpdatePackageInfo;

import java.util.ArrayDeque;

public final class UpdateServiceConnector implements Runnable, ServiceConnection {
    public static int instanceCount;
    /**
     * Null until onServiceConnected and again after disconnect. bind and sendMessage use it as the
     * connected flag.
     */
    public Messenger serviceMessenger;
    /**
     * Sent as arg2 on every message. A value of 0 means no id is held, and disconnect then skips
     * its -2 message.
     */
    public int clientId;
    public UpdatePackageInfo packageInfo;
    public final BaseActivity context;
    public final Intent bindIntent;
    public final Messenger replyMessenger;
    public final ExceptionTrackerRef stateHolder;
    public final Object callback;

    public UpdateServiceConnector(BaseActivity baseActivity, ItemEventListener itemEventListener) {
        Intent intent = new Intent(baseActivity, (Class<?>) UpdateService.class);
        ExceptionTrackerRef tracker = ExceptionTrackerRef.INSTANCE;
        this.context = baseActivity;
        this.bindIntent = intent;
        new ArrayDeque();
        // Replies are handled on the main thread because the handler is built on the main Looper.
        this.replyMessenger = new Messenger(new UpdateHandler(this, Looper.getMainLooper()));
        this.stateHolder = tracker;
        this.callback = itemEventListener;
    }

    public final void bind() {
        // Skips binding once a service Messenger is held. Between bind and onServiceConnected the
        // field is still null, so a call in that gap binds again.
        if (this.serviceMessenger != null) {
            return;
        }
        BaseActivity baseActivity = this.context;
        try {
            // Binding goes through the application context. If bindService throws, unbindService
            // is tried and any error from it is swallowed.
            baseActivity.getApplicationContext().bindService(this.bindIntent, this, 1);
        } catch (Throwable bindError) {
            try {
                kotlin.Result.Companion marker = kotlin.Result.Companion;
                baseActivity.getApplicationContext().unbindService(this);
            } catch (Throwable unbindError) {
                kotlin.Result.Companion marker = kotlin.Result.Companion;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        checkForUpdate();
    }

    public final void checkForUpdate() {
        String packageName = App.updatePackageName;
        // A null or empty name is sent as null, and App.checkedPackageName records what was
        // requested; for example, "" becomes null in both places.
        if (packageName != null && packageName.length() != 0) {
            sendCheckRequest(packageName, AppState.getBetaBaseUrl());
            App.checkedPackageName = packageName;
        } else {
            sendCheckRequest(null, AppState.getBetaBaseUrl());
            App.checkedPackageName = null;
        }
    }

    public final void sendCheckRequest(String packageName, String updateUrl) {
        Bundle btl = null;
        // A Bundle is created only when there is something to put in it. With both values null,
        // the message carries null data.
        if (packageName != null || updateUrl != null) {
            btl = new Bundle();
            if (packageName != null) {
                btl.putString("package_name", packageName);
            }
            if (updateUrl != null) {
                btl.putString("update_url", updateUrl);
            }
        }
        sendMessage(UpdateAction.CHECK, btl);
    }

    public final void sendMessage(UpdateAction updateAction, Bundle bundle) {
        Messenger serviceMessenger = this.serviceMessenger;
        if (serviceMessenger == null) {
            return;
        }
        Message obtain = Message.obtain();
        // The action code goes in what, arg1 is always 0, and arg2 identifies this client.
        obtain.what = updateAction.code;
        obtain.arg1 = 0;
        obtain.arg2 = this.clientId;
        obtain.setData(bundle);
        try {
            // If the send throws, the connection is torn down, and later sends return early until
            // the service connects again.
            serviceMessenger.send(obtain);
        } catch (Throwable sendError) {
            disconnect();
            disconnect();
        }
    }

    public final void disconnect() {
        Messenger messenger = this.serviceMessenger;
        if (messenger == null) {
            return;
        }
        int id = this.clientId;
        // The -2 message with the client id is sent only when an id is held. Send errors are
        // ignored, and clientId goes back to 0 either way.
        if (id != 0) {
            try {
                kotlin.Result.Companion marker = kotlin.Result.Companion;
                Message obtain = Message.obtain();
                obtain.setTarget(null);
                obtain.what = -2;
                obtain.arg1 = 0;
                obtain.arg2 = id;
                messenger.send(obtain);
            } catch (Throwable sendError) {
                kotlin.Result.Companion marker = kotlin.Result.Companion;
            }
            this.clientId = 0;
        }
        // Cleared before unbinding so that any send from here on returns early. Unbind errors are
        // ignored.
        this.serviceMessenger = null;
        BaseActivity baseActivity = this.context;
        try {
            kotlin.Result.Companion marker = kotlin.Result.Companion;
            baseActivity.getApplicationContext().unbindService(this);
        } catch (Throwable unbindError) {
            kotlin.Result.Companion marker = kotlin.Result.Companion;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Messenger messenger = new Messenger(iBinder);
        this.serviceMessenger = messenger;
        Message message = new Message();
        // Registration message: -1 with replyTo so the service can answer through replyMessenger.
        // Unlike sendMessage, it carries no client id.
        message.what = -1;
        message.replyTo = this.replyMessenger;
        try {
            messenger.send(message);
        } catch (Throwable sendError) {
            disconnect();
            disconnect();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Service loss reuses disconnect, which also drops the binding.
        disconnect();
    }
}
