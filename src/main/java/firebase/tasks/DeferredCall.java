/*
 * Carries a target, an argument and a timestamp into a later call, in one of two roles chosen by
 * the constructor used.
 */
package firebase.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class DeferredCall implements Continuation, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object argument;
    public final long timestamp;

    /**
     * Uploader role: execute passes these values to Uploader.g, and calling then on this instance
     * fails its casts.
     */
    public DeferredCall(Uploader uploader, TransportContext transportContext, long timestamp) {
        this.target = uploader;
        this.argument = transportContext;
        this.timestamp = timestamp;
    }

    @Override
    public Object execute() {
        return Uploader.g((Uploader) target, (TransportContext) argument, timestamp);
    }

    /**
     * Config-fetch role: then passes these values with the finished task to ConfigFetchHandler.e,
     * and execute fails its casts here.
     */
    public DeferredCall(ConfigFetchHandler configFetchHandler, long timestamp, HashMap map) {
        this.target = configFetchHandler;
        this.timestamp = timestamp;
        this.argument = map;
    }

    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.e((ConfigFetchHandler) target, timestamp, (HashMap) argument, task);
    }
}
