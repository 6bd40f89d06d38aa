/*
 * Pointer input handler that runs TapGestureDetectorKt.f with two pieces: a PressGestureCoroutine
 * bound to the interaction source, and a ComposeCallbackLambda bound to the state. Both receive
 * the same kind and pointer scope, so kind picks matching behavior in each.
 */
package app.ui2;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.textfield2.ComposeCallbackLambda;

import kotlin.Unit;

public final class TapHandler implements PointerInputEventHandler
{
	public final int kind;
	public final MutableInteractionSource interactionSource;
	public final MutableState state;

	public TapHandler(int kind, MutableInteractionSource interactionSource,
	                  MutableState state)
	{
		this.kind = kind;
		this.interactionSource = interactionSource;
		this.state = state;
	}

	@Override
	public final Object invoke(PointerInputScope pointerInputScope,
	                     Continuation continuation2)
	{
		MutableInteractionSource interactionSource = this.interactionSource;
		int kind = this.kind;
		PressGestureCoroutine pressGesture = new PressGestureCoroutine(kind, pointerInputScope, interactionSource, null);
		MutableState state = this.state;
		Object obj = TapGestureDetectorKt.f(pointerInputScope, pressGesture, new ComposeCallbackLambda(kind, pointerInputScope, state), continuation2, 3);
		// The detector's suspended marker must be returned as is so the coroutine machinery
		// resumes later; any other result ends with Unit.
		if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) return obj;
		return Unit.INSTANCE;
	}
}
