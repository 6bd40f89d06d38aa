/*
 * Stateless pointer input handler, shared through INSTANCE, that runs a new PointerEventLoop on
 * the scope it is given.
 */
package app.sbp;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class PointerGestureHandler implements PointerInputEventHandler {

  public static final PointerGestureHandler INSTANCE = new PointerGestureHandler();

  @Override
  public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation2) {
    PointerEventLoop pointerEventLoop = new PointerEventLoop(2, null);
    // The scope must be a SuspendingPointerInputModifierNodeImpl. The COROUTINE_SUSPENDED marker
    // is returned as is, so the caller's coroutine suspends; any completed result becomes Unit.
    Object result = ((SuspendingPointerInputModifierNodeImpl) pointerInputScope).m1(pointerEventLoop, continuation2);
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

}
