package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders mainScreen and any other kind renders titledScreen. Both get the same content,
 * stateHolder and enabled.
 */
public final class ContentWrapperLambda implements Function2 {
    public final int kind;
    public final ResultCallback content;
    public final MenuItemData stateHolder;
    public final boolean enabled;

    public ContentWrapperLambda(ResultCallback content, MenuItemData stateHolder,
                                boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.content = content;
        this.stateHolder = stateHolder;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                ((Number) flags).intValue();
                Composer cmp = (Composer) composer;
                // The changed value is always RecomposeScopeImplKt.a(7), whatever flags were
                // passed in.
                int changed = RecomposeScopeImplKt.a(7);
                ScreenComposables.mainScreen(content, stateHolder, enabled, cmp, changed);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) flags).intValue();
                Composer cmp = (Composer) composer;
                int changed = RecomposeScopeImplKt.a(7);
                ScreenComposables.titledScreen(content, stateHolder, enabled, cmp, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
