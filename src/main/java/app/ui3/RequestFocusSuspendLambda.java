/*
 * Packs several Kotlin coroutine blocks into one SuspendLambda of arity 2, which the Kotlin
 * runtime drives through create, invoke and invokeSuspend. The fields do double duty. receiver
 * holds a MainPagerAdapter or a FocusRequester, and controller holds an ImageAsset or a
 * SoftwareKeyboardController. Every cast therefore depends on label. invoke builds a fresh copy
 * bound to the new continuation and runs it to the end in one call, since no branch returns a
 * suspension marker.
 */
package app.ui3;


import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;


import kotlin.coroutines.Continuation;

import app.model2.ImageAsset;

import app.network2.RequestUtils;

import app.ui.MainPagerAdapter;


import app.util2.ErrorReporter;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One coroutine body serving several blocks, chosen by label. Labels 0 to 3 pass asset and flag to
 * onBannerLoadMiss on a MainPagerAdapter; any other label runs the focus and keyboard block.
 */
public final class RequestFocusSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction. It decides how receiver and controller are cast in every method, so
     * an instance whose label does not match its constructor throws ClassCastException when run.
     */
    public final int label;
    public final Object receiver;
    public final boolean flag;
    public final Object controller;

    /**
     * This constructor always sets label 4, so it lands in the default branch of each switch.
     */
    public RequestFocusSuspendLambda(FocusRequester requester, boolean flag, SoftwareKeyboardController controller, Continuation completion) {
        super(2, completion);
        this.label = 4;
        this.receiver = requester;
        this.flag = flag;
        this.controller = controller;
    }

    /**
     * caseNumber must be 0 to 3. A higher value sends the adapter into the default branch, where
     * the FocusRequester cast fails.
     */
    public RequestFocusSuspendLambda(MainPagerAdapter receiver, ImageAsset imageAsset, boolean someFlag, Continuation completion, int caseNumber) {
        super(2, completion);
        this.label = caseNumber;
        this.receiver = receiver;
        this.controller = imageAsset;
        this.flag = someFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Returns a copy with the same captured values bound to the new completion, because a
        // SuspendLambda instance serves one continuation. The value argument is never stored.
        switch (this.label) {
            case 0: {
                return new RequestFocusSuspendLambda((MainPagerAdapter) this.receiver, (ImageAsset) this.controller, this.flag, completion, 0);
            }
            case 1: {
                return new RequestFocusSuspendLambda((MainPagerAdapter) this.receiver, (ImageAsset) this.controller, this.flag, completion, 1);
            }
            case 2: {
                return new RequestFocusSuspendLambda((MainPagerAdapter) this.receiver, (ImageAsset) this.controller, this.flag, completion, 2);
            }
            case 3: {
                return new RequestFocusSuspendLambda((MainPagerAdapter) this.receiver, (ImageAsset) this.controller, this.flag, completion, 3);
            }
            default: {
                FocusRequester focusRequester = (FocusRequester) this.receiver;
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.controller;
                return new RequestFocusSuspendLambda(focusRequester, this.flag, keyboardController, completion);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int label = this.label;
        // The scope cast only checks the type, because none of the blocks reads it. All five cases
        // do the same thing: create a copy, then run it with Unit.
        CoroutineScope scope = (CoroutineScope) value;
        Continuation cont = (Continuation) completion;
        switch (label) {
            case 0: {
                return ((RequestFocusSuspendLambda) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((RequestFocusSuspendLambda) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((RequestFocusSuspendLambda) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((RequestFocusSuspendLambda) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((RequestFocusSuspendLambda) this.create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int label = this.label;
        Object controller = this.controller;
        boolean flag = this.flag;
        Object receiver = this.receiver;
        switch (label) {
            case 0: {
                // Rethrows if the incoming result is a failure. On the first step it is Unit, so
                // execution continues.
                ResultKt.throwOnFailure(result);
                MainPagerAdapter holder = (MainPagerAdapter) receiver;
                ImageAsset asset = (ImageAsset) controller;
                // Labels 0 to 3 make the same call. They differ only in the label value stored at
                // construction.
                holder.onBannerLoadMiss(asset, flag);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                MainPagerAdapter holder = (MainPagerAdapter) receiver;
                ImageAsset asset = (ImageAsset) controller;
                holder.onBannerLoadMiss(asset, flag);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                MainPagerAdapter holder = (MainPagerAdapter) receiver;
                ImageAsset asset = (ImageAsset) controller;
                holder.onBannerLoadMiss(asset, flag);
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                MainPagerAdapter holder = (MainPagerAdapter) receiver;
                ImageAsset asset = (ImageAsset) controller;
                holder.onBannerLoadMiss(asset, flag);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                FocusRequester requester = (FocusRequester) receiver;
                Object logResult;
                try {
                    // If FocusRequester.a throws, the throwable is wrapped in Result.Failure. The
                    // error is then reported and the keyboard step still runs.
                    logResult = FocusRequester.a(requester);
                } catch (Throwable t) {
                    logResult = new kotlin.Result.Failure(t);
                }
                // Only a Failure yields an exception; any other return value of FocusRequester.a
                // is ignored.
                Throwable logError = logResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) logResult).exception : null;
                if (logError != null) {
                    ErrorReporter.report(logError);
                }
                SoftwareKeyboardController keyboard = (SoftwareKeyboardController) controller;
                // flag true calls a and false calls b on the keyboard controller. A null
                // controller skips both calls. A non-null controller must be a
                // DelegatingSoftwareKeyboardController, or the cast throws.
                if (flag) {
                    if (keyboard != null) {
                        DelegatingSoftwareKeyboardController dk = (DelegatingSoftwareKeyboardController) keyboard;
                        dk.a();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                if (keyboard != null) {
                    DelegatingSoftwareKeyboardController dk2 = (DelegatingSoftwareKeyboardController) keyboard;
                    dk2.b();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
