package app.ui;

import app.util.Checks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import config.TrackerType;
import app.AppState;

public final class TrackerApiKeyGetter extends FunctionReferenceImpl implements Function1 {
    /**
     * Function1 reference to AppState.getTrackerApiKey, taking a TrackerType.
     */
    public static final TrackerApiKeyGetter TRACKER_API_KEY_GETTER = new TrackerApiKeyGetter(1, AppState.class,
            "getTrackerApiKey", "getTrackerApiKey(Ltrackers/TrackerType;)Ljava/lang/String;", 1);

    public TrackerApiKeyGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object arg) {
        TrackerType type = (TrackerType) arg;

        int ordinal = type.ordinal();
        // The first three TrackerType ordinals all return the same constant. Any other ordinal
        // reaches Checks.unreachable.
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            return "";
        } else {
            Checks.unreachable();
            return null;
        }
    }
}
