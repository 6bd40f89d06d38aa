package app.coroutines;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.profile.FlowEmitter;
import app.profile.ProfileDataViewModel;

public final class LifecycleAction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
	public final int kind;

	public LifecycleAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
		super(arity, receiver, owner, name, signature, flags);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Kind 0 expects an ActivityHolder receiver and discards the isSplitScreenAllowed result.
		// Any other kind expects a ProfileDataViewModel and launches FlowEmitter in its
		// viewModelScope.
		switch (this.kind) {
			case 0:
				((ActivityHolder)this.receiver).activity.isSplitScreenAllowed();
				return Unit.INSTANCE;
			default:
				ProfileDataViewModel receiver = (ProfileDataViewModel)this.receiver;
				CoroutineLauncher.launch(ViewModelKt.getViewModelScope(receiver), null, null, new FlowEmitter(receiver, null, 7), 3);
				return Unit.INSTANCE;
		}
	}
}
