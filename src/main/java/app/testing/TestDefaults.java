package app.testing;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import addressmatch.SwitchSupplier;

public abstract class TestDefaults {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        SwitchSupplier supplier = new SwitchSupplier(3);
        // The composition local is created but not kept.
        new StaticProvidableCompositionLocal<>(supplier);
    }
}
