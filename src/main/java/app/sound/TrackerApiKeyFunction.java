/*
 * A one-argument function reference named for ApiKeys.getTrackerApiKey that maps a TrackerType to
 * a string by its ordinal.
 */
package app.sound;

import app.ApiKeys;
import config.TrackerType;
import kotlin.jvm.functions.Function1;

public final class TrackerApiKeyFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {

    public static final TrackerApiKeyFunction INSTANCE = new TrackerApiKeyFunction(1, ApiKeys.class, "getTrackerApiKey", "getTrackerApiKey(Ltrackers/TrackerType;)Ljava/lang/String;", 1);

    public TrackerApiKeyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        TrackerType type = (TrackerType) p1;
        // Ordinals 0, 1 and 2 all yield an empty string. Any other ordinal falls through to the
        // call below and returns null.
        switch (type.ordinal()) {
            case 0:
            case 1:
            case 2:
                return "";
        }

        pf.Byte.b();
        return null;
    }
}
