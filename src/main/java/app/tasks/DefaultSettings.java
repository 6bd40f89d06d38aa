package app.tasks;

import app.App;
import app.AppState;
import push.PushClient;
import status.StatusClient;

public final class DefaultSettings {
    public final ApiClient owner;
    public final String action;
    public final String data;
    public final int maxAttempts;
    public final boolean ready;
    public final boolean pushEnabled;
    public final byte[] bytes;

    /**
     * Push confirmation allows up to 4 attempts and carries no bytes.
     */
    public DefaultSettings(PushClient service, String keyHint) {
        this.owner = service;
        this.action = "confirm_push";
        this.data = keyHint;
        this.maxAttempts = 4;
        // Connectivity is sampled once at construction and never refreshed.
        this.ready = AppState.getConnectivityState(service.configKey, App.instance);
        this.pushEnabled = true;
        this.bytes = null;
    }

    /**
     * Launches BackgroundTask2 on the IO dispatcher and returns without waiting for it.
     */
    public final void execute() {
        fg.new_ defaultDispatcher = yf.catch_.a;
        fg.Int ioDispatcher = fg.Int.a;
        BackgroundTask2 task = new BackgroundTask2(this, this.owner, null, 1);
        yf.lpt1.B(yf.static_.a, ioDispatcher, null, task, 2);
    }

	/**
	 * A status send allows 0 attempts and carries the given bytes.
	 */
	public DefaultSettings(StatusClient service, String status, byte[] bytes) {
        this.owner = service;
        this.action = "status";
        this.data = status;
        this.maxAttempts = 0;
        this.ready = AppState.getConnectivityState(service.configKey, App.instance);
        this.pushEnabled = false;
        this.bytes = bytes;
    }
}
