/*
 * Adapts one of two stored argument sets to a Function2 that takes a Composer and an Integer, so
 * each call forwards the saved arguments to a fixed target. The kind field is set only by the
 * constructors, to 0 or 1. It picks both the cast applied to content and the target:
 * InputStep.showLoading for a String, or AndroidCursorHandle_androidKt.a for an OffsetProvider.
 */
package app.ui2;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdPosition implements Function2 {
    /**
     * Kind is 0 for the String constructor and 1 for the OffsetProvider one. invoke casts content
     * to match, so the two must stay in step.
     */
    public final int kind;
    public final Object content;
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int flags;

    public AdPosition(Modifier modifier, String content, long color, int changed, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.color = color;
        this.changed = changed;
        this.flags = flags;
    }

    public AdPosition(OffsetProvider content, Modifier modifier, long color, int changed, int flags) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                String content = (String) this.content;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                // The Integer from p2 is read but not forwarded. Only the stored changed value
                // reaches the callee, with its lowest bit set by changed | 1.
                InputStep.showLoading(modifier,
                        content, this.color, (Composer) $composer,
                        RecomposeScopeImplKt.a(changed | 1), flags);
                return Unit.INSTANCE;
            }
            default: {
                OffsetProvider content = (OffsetProvider) this.content;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                AndroidCursorHandle_androidKt.a(content,
                        modifier, this.color, $composer,
                        RecomposeScopeImplKt.a(changed | 1), flags);
                return Unit.INSTANCE;
            }
        }
    }
}
