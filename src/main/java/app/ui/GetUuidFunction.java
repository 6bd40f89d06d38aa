/*
 * Kotlin function-reference object for a two-argument UUID lookup. Its metadata names
 * AppState.getUUID, while invoke casts its two arguments to Context and Boolean and delegates to
 * AppState.loadOrCreateUuid.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function2;
import app.AppState;

/**
 * Shared two-argument function reference to AppState.getUUID(Context, boolean).
 */
public final class GetUuidFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 matches invoke(Object, Object), and the signature string is the JVM descriptor of a
     * (Context, boolean) method returning String, which serves reflection and reference equality.
     */
    public static final GetUuidFunction instance = new GetUuidFunction(2, AppState.class, "getUUID", "getUUID(Landroid/content/Context;Z)Ljava/lang/String;", 1);

    public GetUuidFunction(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // An argument of the wrong type throws ClassCastException here.
        return AppState.loadOrCreateUuid((Context) arg1, (Boolean) arg2);
    }
}
