package app.ui;

import ve.for_;

public final class ResumeContinuation extends for_ {
	public int label;
	public Object result;
	public final ActivityState owner;
	
	public ResumeContinuation(ActivityState state, for_ completion) {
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
