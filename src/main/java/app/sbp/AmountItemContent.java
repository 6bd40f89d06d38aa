/*
 * Renders the amount input as one lazy-list item. invoke casts its three arguments to the item
 * scope, the composer and the changed bits. It then either emits TextFieldKt2.TextField with the
 * stored amount, colors, length limit and enabled flag, or calls R instead. The field's change
 * callback is a ReceiverInvoker built with the setAmount name and signature of ScreenViewModel.
 */
package app.sbp;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.ui.ReceiverInvoker;
import kotlin.jvm.functions.Function3;
import app.ui2.TextFieldKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AmountItemContent implements Function3 {
    public final String amount;
    public final long amountColor;
    public final long amountBackground;
    public final int maxLength;
    public final ScreenViewModel viewModel;
    /**
     * enabled is forwarded to the field unchanged; the inline amount field in PaymentScreenContent
     * passes false in this position.
     */
    public final boolean enabled;

    public AmountItemContent(String amount, long amountColor, long amountBackground, int maxLength,
            ScreenViewModel viewModel, boolean enabled) {
        this.amount = amount;
        this.amountColor = amountColor;
        this.amountBackground = amountBackground;
        this.maxLength = maxLength;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object rawScope, Object rawComposer, Object rawChanged) {
        LazyItemScope scope = (LazyItemScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // changed = 16 gives 16 & 0x11 = 16, so shouldCompose is false and forceFlag is 0. changed
        // = 17 gives shouldCompose true and forceFlag 1. Only a true result from O leads to the
        // TextField.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            ScreenViewModel screenViewModel = this.viewModel;
            boolean viewModelChanged = composerImpl.h(screenViewModel);
            Object setAmount = composerImpl.L();
            // The invoker is rebuilt only when viewModel fails the h check or the value from L
            // equals Composer.Companion.a. On every other pass the object from L is reused, so
            // TextField gets the same callback object while the view model is unchanged.
            if (viewModelChanged || setAmount == Composer.Companion.a) {
                ReceiverInvoker invoker = new ReceiverInvoker(1, screenViewModel, ScreenViewModel.class, "setAmount",
                        "setAmount(Ljava/lang/String;)V", 0, 23);
                composerImpl.h0(invoker);
                setAmount = invoker;
            }
            Function1 onAmountChange = (Function1) (kotlin.reflect.KFunction) setAmount;
            Modifier modifier = PaddingKt.i(SizeKt.m(Modifier.Companion.a, 0.0F, 480, 1).A(SizeKt.a), 16, 0.0F, 2);
            TextFieldKt2.TextField(amount, amountColor, amountBackground, maxLength, onAmountChange, modifier, enabled,
                    null, null, null, composerImpl, 196608, 896);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
