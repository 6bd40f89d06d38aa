/*
 * Continuation frame for StorageUtils.copyDbFromAssets. Its fields include three DbStatus values,
 * four ke.aux references, a name, a name list, counters and a success flag. On resume it re-enters
 * that method with 0, null and this frame.
 */
package app.text2;

import java.io.Serializable;

public final class SwitchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DbStatus finalStatus;
    public ke.aux backup;
    public int index;
    public Serializable nameList;
    public DbStatus previousStatus;
    public int state;
    public ke.aux target;
    public int count;
    public ke.aux source;
    public String name;
    public ke.aux tempFile;
    public DbStatus status;
    public boolean success;
    public Object result;

    public SwitchContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR adds only the top bit and leaves the lower 31 bits of state unchanged, so
        // whatever they held survives the re-entry.
        this.state |= Integer.MIN_VALUE;
        return StorageUtils.copyDbFromAssets(0, null, this);
    }
}
