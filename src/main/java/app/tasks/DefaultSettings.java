/*
 * An api.ApiRequest built by one of two constructors: a "confirm_push" call with the key hint as
 * query, four attempts and no body, or a "status" call carrying the status text and a byte body
 * with zero attempts. ApiClient.send takes it and reads it back through path, query, maxAttempts
 * and body.
 */
package app.tasks;

import app.App;
import app.AppState;
import app.assetcache.ServerResponseTask;

public final class DefaultSettings implements api.ApiRequest {
    public final ApiClient owner;
    public final String action;
    public final String data;
    public final int maxAttempts;
    public final boolean ready;
    public final boolean pushEnabled;
    public final byte[] bytes;

    public DefaultSettings(ApiClient service, String keyHint) {
        this.owner = service;
        this.action = "confirm_push";
        this.data = keyHint;
        this.maxAttempts = 4;
        // The connectivity state is read once, at construction, so a request built earlier keeps
        // the value it saw then.
        this.ready = AppState.getConnectivityState(service.configKey, App.instance);
        this.pushEnabled = true;
        this.bytes = null;
    }

    /**
     * Sends the call on the IO dispatcher and returns without waiting for it.
     */
    public final void execute() {
        this.owner.send(this);
    }

    @Override
    public String path() {
        return this.action;
    }

    @Override
    public String query() {
        return this.data;
    }

    @Override
    public int maxAttempts() {
        return this.maxAttempts;
    }

    @Override
    public Object body() {
        return this.bytes;
    }

    @Override
    public int streamLength() {
        return 0;
    }

	public DefaultSettings(ServerResponseTask service, String status, byte[] bytes) {
        this.owner = service;
        this.action = "status";
        this.data = status;
        this.maxAttempts = 0;
        this.ready = AppState.getConnectivityState(service.configKey, App.instance);
        this.pushEnabled = false;
        this.bytes = bytes;
    }
}
