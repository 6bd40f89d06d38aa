package app.ui.lambda;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dialog.PaymentAction;
import app.dialog.PhoneInputHandler;
import app.dialog.SberbankPhoneUiState;
import app.model2.PhoneNumber;
import app.res.ids.StringRes;
import app.ui2.RowComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Kind 3: the Sberbank phone list's "None" row (ActionLambda 7). It is checked while no phone of the
 * list is selected (flag bit 1); a press chooses no phone (PhoneInputHandler with an empty number).
 */
public final class ComposeStateLambda implements Function3 {
    public final SberbankPhoneUiState state;
    public final PaymentAction action;
    public final PhoneInputHandler handler;
    public final int kind;

    public ComposeStateLambda(SberbankPhoneUiState state, PaymentAction action, PhoneInputHandler handler, int kind) {
        this.state = state;
        this.action = action;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        int flags = ((Number) changed).intValue();
        if (impl.O(flags & 1, (flags & 0x11) != 16)) {
            boolean selected = false;
            for (PhoneNumber phone : state.phones) {
                if ((phone.flags & 1) != 0) {
                    selected = true;
                    break;
                }
            }
            boolean none = action == PaymentAction.NONE;
            Function0 onClick = () -> {
                handler.onInput(new PhoneNumber("", 0));
                return Unit.INSTANCE;
            };
            RowComponents.CheckboxRow(StringResources_androidKt.a(StringRes.None, impl), "", none, !selected, false, true,
                    false, action == PaymentAction.SELECTING_NONE, null, onClick, null, impl, 0, 0, 0);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
