/*
 * Holds the resumable state for BaseActivity.load: each resumption records the result and hands
 * this same object back to load, whose public fields can carry values between resumptions.
 */
package fileload;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final BaseActivity loader;
    public int state;

    public Object result;
    public Context context;
    public String fileName;
    public Function1 onProgress;
    public byte[] buffer;
    public File tempFile;
    public String url;
    public File outputFile;
    public String cachePath;

    public LoadContinuation(BaseActivity loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set the sign bit of the state before calling back into the loader
        this.state |= Integer.MIN_VALUE;
        // Passing this object rather than a new one lets load read result and the saved fields;
        // whatever load returns is returned unchanged.
        return this.loader.load(this);
    }
}
