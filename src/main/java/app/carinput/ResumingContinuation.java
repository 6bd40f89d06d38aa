/*
 * Resumption state for the suspend function TextInputInterceptor.interceptTextInput. It stores the
 * delivered result and calls that function again with itself, passing null for the other two
 * arguments.
 */
package app.carinput;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final TextInputInterceptor owner;
	
	public ResumingContinuation(final TextInputInterceptor owner, final ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Marks the continuation as resumed before re-entering the suspend function.
		this.label |= Integer.MIN_VALUE;
		return owner.interceptTextInput(null, null, this);
	}
}
