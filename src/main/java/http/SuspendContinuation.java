/*
 * Holds continuation state for a suspending call. invokeSuspend stores the resumed result and
 * re-enters RequestUtils.awaitCall, passing itself.
 */
package http;

import buffers.Buffer3;
import callbacks.CompletionCallback;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import network2.RequestSource;
import app.network2.RequestUtils;

public final class SuspendContinuation extends ContinuationImpl {

	public RequestSource source;
	public Buffer3 flow;
	public Object result;
	public int flags;
	
	public SuspendContinuation(CompletionCallback continuation) {
		super(continuation);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// Sets only the highest bit, leaving the lower flag bits as they were.
		flags |= 0x80000000;
		return RequestUtils.awaitCall(null, this);
	}

}
