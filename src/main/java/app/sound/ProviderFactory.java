package app.sound;

import app.data.Settings;
import kotlin.jvm.functions.Function0;

/**
 * Builds the value of one of Globals' lazy singletons, chosen by kind: 13 the language flow the screens collect
 * (Globals.getSettings()), 16 the object Globals locks on. The other lazies no caller reads, and they are never built.
 */
public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 13:
                return new Settings();
            case 16:
                return new Object();
            default:
                return null;
        }
    }
}
