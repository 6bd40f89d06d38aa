package app.carinput;

import addressmatch.SwitchSupplier;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import app.res.ids.StringRes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The icons on the plate keypad's keys. */
public final class KeypadIcons {
    private KeypadIcons() {
    }

    public static final Lazy backspaceIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(15));

    /** The backspace key's content: the backspace icon, described as deleting. */
    public static final ComposableLambdaImpl backspace = new ComposableLambdaImpl(-1617209361,
            (Function3) (scope, composerArg, changedArg) -> {
                ComposerImpl composer = (ComposerImpl) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                    IconKt.b(backspaceIcon.getValue(), StringResources_androidKt.a(StringRes.Delete, composer), null, 0L,
                            composer, 0, 4);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }, false);
}
