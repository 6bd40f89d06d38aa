package app.text2;

import kotlin.jvm.functions.Function1;

public final class TimedRange {
    public final yf.case_ continuation;
    public final long end;
    public final CharNode node;
    public final long start;
    public final ve.nul callback;

    /**
     * function1 is cast to ve.nul here, so a Function1 of any other class fails at construction.
     */
    public TimedRange(yf.case_ cancellableContinuation, long start, long end, CharNode charNode, Function1 function1) {
        this.continuation = cancellableContinuation;
        this.start = start;
        this.end = end;
        this.node = charNode;
        this.callback = (ve.nul) function1;
    }
}
