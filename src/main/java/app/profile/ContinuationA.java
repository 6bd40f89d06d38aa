/*
 * Suspension frame for ProfileSyncCollector.emit that keeps the config, a long value, the result
 * and the resume label across a suspension. Resuming re-enters emit with this same frame.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


import app.tasks.ConfigData;

public final class ContinuationA extends ContinuationImpl {
    public ConfigData config;
    public long longValue;
    public Object result;
    public int label;
    public final ProfileSyncCollector collector;

    public ContinuationA(ProfileSyncCollector collector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only the sign bit set, so the OR keeps the low bits of label and
        // sets the top one; for example, label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
