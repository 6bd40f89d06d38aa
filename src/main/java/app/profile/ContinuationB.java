/*
 * Second suspension frame for ProfileSyncCollector.emit, carrying its own config, long value,
 * result and label so a separate suspension point can resume emit with this object.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


import app.tasks.ConfigData;

public final class ContinuationB extends ContinuationImpl {
    public ConfigData config;
    public long longValue;
    public Object result;
    public int label;
    public final ProfileSyncCollector collector;

    public ContinuationB(ProfileSyncCollector collector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in MIN_VALUE sets only the sign bit: label 2 becomes 0x80000002, while the low
        // bits that locate the resume point stay as they were.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
