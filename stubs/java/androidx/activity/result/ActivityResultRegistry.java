// Stand-in for AndroidX Activity's ActivityResultRegistry: the results of launched requests go to the callbacks
// registered for their request codes; only the members the app's code calls.
package androidx.activity.result;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    private final Map<Integer, ActivityResultCallback<Object>> callbacks = new HashMap<>();

    public void register(int requestCode, ActivityResultCallback<Object> callback) {
        callbacks.put(requestCode, callback);
    }

    /** A result already known when launching: handed to the request's callback, if one is registered. */
    public boolean dispatchResult(int requestCode, Object result) {
        ActivityResultCallback<Object> callback = callbacks.get(requestCode);
        if (callback == null) return false;
        callback.onActivityResult(result);
        return true;
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return dispatchResult(requestCode, (Object) data);
    }
}
