package app.ui.lambda;

import activities.LoginActivity2;
import app.connection.CountryItem;
import app.util2.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument lambda chosen by kind. Kind 1: the password reminder's reply offered no way to send the password,
 * so the request goes again for the phone (the argument) without a way (LoginActivity2, car digits, country).
 */
public final class ContactLambda implements Function1 {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public ContactLambda(Object target, Object value, Object extra, int kind) {
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        String phone = (String) arg;
        CountryItem country = (CountryItem) extra;
        ((LoginActivity2) target).sendRecoverRequest(phone, country != null ? country.id : 0, ErrorReporter.formatPhone(phone), (String) value, null);
        return Unit.INSTANCE;
    }
}
