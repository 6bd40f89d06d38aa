/*
 * A Kotlin callback that takes a Boolean and enables the button when the value is false and
 * disables it when true. Both $id branches compute the same result, because true ^ z equals !z.
 */
package app.ui;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonEnableListener implements Function1 {

    public final int $id;
    public final Button button;

    public ButtonEnableListener(Button button, int i) {
        this.$id = i;
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = ((Boolean) obj).booleanValue();
        switch (this.$id) {
            case 0:
                this.button.setEnabled(!z);
                return Unit.INSTANCE;
            default:
                this.button.setEnabled(true ^ z);
                return Unit.INSTANCE;
        }
    }
}
