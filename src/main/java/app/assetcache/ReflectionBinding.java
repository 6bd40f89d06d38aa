package app.assetcache;

import android.content.Context;

import app.tasks.ApiClient;

/**
 * Passes host and class to ApiClient and adds nothing of its own.
 */
public class ReflectionBinding extends ApiClient {
    public ReflectionBinding(Context host, Class cls) {
        super(host, cls);
    }
}
