/*
 * Coroutine continuation for CameraCaptureBase.runCapture that holds a label, the last result and
 * further file, reference, flag and coordinate fields across resumptions. When resumed,
 * invokeSuspend stores the incoming result, marks the label and calls runCapture again with this
 * object as its continuation, returning whatever runCapture returns.
 */
package app.ui;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File cacheFile;
    public int label;
    public final CameraCaptureBase owner;
    public Object result;
    public Runnable onComplete;
    public boolean isCompleted;
    public ObjectRef firstStep;
    public ObjectRef secondStep;
    public IntRef pendingStep;
    public boolean isCancelled;
    public boolean isRunning;
    public File inputFile;
    public File outputFile;
    public File tempFile;
    public float startX;
    public float startY;

    public ContinuationState(CameraCaptureBase owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runCapture(false, false, false, 0.0f, 0.0f, this);
    }
}
