/*
 * Continuation for DatabaseDownloader.decompressDb. Besides the result and a step counter, it
 * keeps the input and output streams, the RandomAccessFile, the current position, three file refs,
 * a StringBuilder and any caught error. These survive while decompressDb is suspended.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class FileCopyContinuation extends ContinuationImpl {

    public Throwable error;
    public int step;
    public Object result;
    public InputStream input;
    public RandomAccessFile file;
    public OutputStream output;
    public long position;
    public PlatformFileRef inputRef;
    public PlatformFileRef outputRef;
    public PlatformFileRef tempRef;
    public StringBuilder buffer;
    public final DatabaseDownloader owner;
    public int labelBits;

    public FileCopyContinuation(DatabaseDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters the static decompressDb with owner first and this continuation last. Setting
        // the sign bit leaves the low bits of labelBits intact.
        return DatabaseDownloader.decompressDb(this.owner, null, null, null, 0L, 0, null, this);
    }
}
