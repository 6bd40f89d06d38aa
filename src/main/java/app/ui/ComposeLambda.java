/*
 * Wraps a fixed name in a two-argument Kotlin function whose behaviour depends on the constructor
 * used. The one-argument constructor gives kind 0, which pairs a string key with the name and a
 * byte array. The two-argument constructor gives kind 1, which draws a Compose top bar through the
 * supplied Composer and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.ComposeHelpers;

public final class ComposeLambda implements Function2 {
    public final String name;
    public final int kind;
    public ComposeLambda(String name) {
        super();
        kind = 0;
        this.name = name;
    }
    /**
     * The int argument is not stored; calling this overload is what selects kind 1.
     */
    public ComposeLambda(String name, int i) {
        super();
        kind = 1;
        this.name = name;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        switch (kind) {
            case 0: {
                String key = (String) obj1;
                byte[] value = (byte[]) obj2;
                return new Pair<>(key, new Pair<>(name, value));
            }
            default: {
                Composer composer = (Composer) obj1;
                // Kind 1 renders ComposeHelpers.TopBar with name as the title.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                String title = name;
                ComposeHelpers.TopBar(title, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
