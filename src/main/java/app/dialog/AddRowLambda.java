package app.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import app.res.ids.StringRes;
import app.ui2.RowComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The Sberbank phone list's trailing rows (ActionLambda 7): kind 1 adds a phone, kind 0 a card. A
 * press opens the number dialog (SberbankPhoneActivity.addPhone); while another action runs the
 * row is disabled.
 */
public final class AddRowLambda implements Function3 {
    public final PaymentAction action;
    public final PhoneInputHandler handler;
    public final int kind;

    public AddRowLambda(PaymentAction action, PhoneInputHandler handler, int kind) {
        this.action = action;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        int flags = ((Number) changed).intValue();
        if (impl.O(flags & 1, (flags & 0x11) != 16)) {
            String title = StringResources_androidKt.a(kind == 0 ? StringRes.SberbankCardNumber : StringRes.AddPhoneNumber, impl);
            Function0 onClick = () -> {
                handler.activity.addPhone(kind == 0);
                return Unit.INSTANCE;
            };
            RowComponents.IconTextRow(null, 0, 0, title, null, action == PaymentAction.NONE, false, null, null, null, null,
                    false, 0.0F, null, onClick, impl, 0, 0, 0);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
