/*
 * Resumption object for DefaultSettings.update: it keeps config, longValue, the last result and
 * the state label between suspensions. invokeSuspend records the result, sets the sign bit of
 * label and re-enters update with a null argument and this object.
 */
package app.carinput;

import app.tasks.ConfigData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for the suspending DefaultSettings.update call
public final class SettingsContinuation extends ContinuationImpl {
    public ConfigData config;
    public long longValue;
    public Object result;
    public int label;
    public final DefaultSettings owner;

    public SettingsContinuation(DefaultSettings owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR turns on the top bit while leaving the lower 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.update(null, this);
    }
}
