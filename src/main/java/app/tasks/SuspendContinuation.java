/*
 * Saved state of a suspended ApiClient.executeRequest call: timing, retry and cancel flags, the
 * key, payload, running Job and the ConfigData for the reply, kept while the request is suspended.
 */
package app.tasks;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiClient apiClient;
    public Payload payload;
    public Object result;
    public boolean finished;
    public boolean retried;
    public boolean cancelled;
    public int label;
    public long startMillis;
    public long endMillis;
    public long deadlineMillis;
    public int index;
    public boolean hasCache;
    public int step;
    public kotlinx.coroutines.Job task;
    public String key;
    public ConfigData config;
    public SuspendContinuation(ApiClient apiClient, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells executeRequest it is resuming this object rather than
        // starting a fresh call.
        this.label |= 0x80000000;
        return apiClient.executeRequest(false, null, null, false, null, 0, null, null, null, false, this);
    }
}
