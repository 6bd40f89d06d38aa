/*
 * Continuation for a suspending FileAgeTracker.computeAges call. When it resumes, it stores the
 * result, sets the sign bit of stateFlags and calls computeAges again, passing itself.
 */
package app.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComputeAgesContinuation extends ContinuationImpl {

    public final FileAgeTracker this$0;

    public int stateFlags;

    public Object pendingValue;

    public Object resumeValue;

    public ComputeAgesContinuation(FileAgeTracker agePresentation, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = agePresentation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        // Sets the highest bit, Integer.MIN_VALUE, and leaves the other bits unchanged before
        // computeAges reads the flags.
        this.stateFlags |= Integer.MIN_VALUE;

        return this.this$0.computeAges(this);
    }
}
