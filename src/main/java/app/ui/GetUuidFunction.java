package app.ui;

import android.content.Context;

import app.AppUtils;

import functions.FunctionRef;

import kotlin.jvm.functions.Function2;

/**
 * Shared two-argument function reference to AppUtils.getUUID(Context, boolean).
 */
public final class GetUuidFunction extends FunctionRef implements Function2 {
    public static final GetUuidFunction instance = new GetUuidFunction(2, AppUtils.class, "getUUID", "getUUID(Landroid/content/Context;Z)Ljava/lang/String;", 1);

    public GetUuidFunction(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Both arguments are cast, so wrong types throw ClassCastException.
        return AppUtils.loadOrCreateUuid((Context) arg1, (Boolean) arg2);
    }
}
