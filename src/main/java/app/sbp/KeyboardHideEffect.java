/*
 * Coroutine body that calls the helpers of the captured focus manager and optional keyboard
 * controller, then completes with Unit. create copies the captured fields into a fresh instance
 * bound to the given continuation. invoke runs that copy's invokeSuspend at once, so each run
 * works on its own instance. The kind field selects between branches that perform the same steps.
 */
package app.sbp;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.network2.RequestUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class KeyboardHideEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final int kind;

    public KeyboardHideEffect(FocusManager focusManagerVal, SoftwareKeyboardController keyboardControllerVal, Continuation completion, int kindVal) {
        // Arity 2 matches the two-argument invoke: the receiver plus the continuation.
        super(2, completion);
        this.kind = kindVal;
        this.focusManager = focusManagerVal;
        this.keyboardController = keyboardControllerVal;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.kind) {
            case 0:
                // Kind 0 stays 0 in the copy; any other kind becomes 1.
                return new KeyboardHideEffect(this.focusManager, this.keyboardController, completion, 0);
            default:
                return new KeyboardHideEffect(this.focusManager, this.keyboardController, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Continuation completion = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                // The first argument is handed to create but never stored, so the body does not
                // depend on it.
                return ((KeyboardHideEffect) this.create(obj1, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((KeyboardHideEffect) this.create(obj1, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        FocusManager focusManager = this.focusManager;
        switch (this.kind) {
            case 0:
                // Rethrows when resumed with a failure result, before either helper is called.
                kotlin.ResultKt.throwOnFailure(obj);
                FocusManager.a(focusManager);
                // A null controller is allowed; then only the focus manager is used.
                if (softwareKeyboardController != null) {
                    ((DelegatingSoftwareKeyboardController) softwareKeyboardController).a();
                }
                return Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                FocusManager.a(focusManager);
                if (softwareKeyboardController != null) {
                    ((DelegatingSoftwareKeyboardController) softwareKeyboardController).a();
                }
                return Unit.INSTANCE;
        }
    }
}
