package app.ui;


public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public Object result;
	public final ActivityState owner;
	
	public ResumeContinuation(ActivityState state, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.owner = state;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit on label marks this as a resumption when awaitResume is re-entered.
		this.label |= Integer.MIN_VALUE;
		return owner.awaitResume(this);
	}

}
