package app.assetcache;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazy value chosen by kind (app.model2.Defaults holds kind 10). No caller reads a value of it
 * yet: each kind's value is written where its readers are.
 */
public final class ConfigProvider implements Function0 {
    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("no value of kind " + this.kind);
    }
}
