package app.text2;

import kotlin.jvm.functions.Function1;

public final class TimedRange {
    public final yf.case_ continuation;
    public final long end;
    public final CharNode node;
    public final long start;
    public final kotlin.coroutines.jvm.internal.SuspendLambda callback;

    /**
     * function1 is cast to kotlin.coroutines.jvm.internal.SuspendLambda here, so a Function1 of any other class fails at construction.
     */
    public TimedRange(yf.case_ cancellableContinuation, long start, long end, CharNode charNode, Function1 function1) {
        this.continuation = cancellableContinuation;
        this.start = start;
        this.end = end;
        this.node = charNode;
        this.callback = (kotlin.coroutines.jvm.internal.SuspendLambda) function1;
    }
}
