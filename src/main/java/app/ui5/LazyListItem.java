/*
 * Renders one row of a lazy list of notice rules. Each call reads the rule at the given index and
 * draws an icon-and-text row for it. Clicks on that row pass the rule to the captured callback.
 * The row is marked not selected unless the rule's id equals selectedId.
 */
package app.ui5;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function4;
import app.model2.NoticeRule;
import app.ui2.RowComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyListItem implements Function4 {
    public final List entries;
    public final ImageVector icon;
    public final long selectedId;
    public final ResultCallback callbacks;

    public LazyListItem(List entries, ImageVector icon, long selectedId, ResultCallback callbacks) {
        this.entries = entries;
        this.icon = icon;
        this.selectedId = selectedId;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Object scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int flags = ((Number) p4).intValue();
        // Record which of the scope and index arguments changed.
        if ((flags & 6) == 0) {
            int scopeBits = (((ComposerImpl) composer).f(scope) ? 4 : 2);
            flags |= scopeBits;
        }
        if ((flags & 48) == 0) {
            int indexBits = (((ComposerImpl) composer).d(index) ? 32 : 16);
            flags |= indexBits;
        }
        // Example: flags 146 (2|16|128) gives 146 & 147 = 146, so debug is false; setting bit 0
        // (147) or clearing any of 2, 16 or 128 makes it true.
        boolean debug = (flags & 147) != 146;
        int forceBit = (flags & 1);
        ComposerImpl impl = (ComposerImpl) composer;
        if (!impl.O(forceBit, debug)) {
            impl.R();
        } else {
            NoticeRule rule = (NoticeRule) this.entries.get(index);
            impl.X(1830274530);
            String title = rule.title;
            // A null title is shown as an empty label.
            String label = title == null ? "" : title;
            long ruleId = rule.ruleId;
            boolean notSelected = true;
            if (ruleId == this.selectedId) {
                notSelected = false;
            }
            // Both h calls always run because | does not short-circuit. The click lambda is
            // rebuilt and stored when either call returns true or when L returns
            // Composer.Companion.a; otherwise the stored lambda is reused.
            boolean changed = impl.h(this.callbacks) | impl.h(rule);
            Object onClick = impl.L();
            if (changed || onClick == Composer.Companion.a) {
                ResultCallback callbacks = this.callbacks;
                onClick = (Function0) () -> {
                    callbacks.onResult(rule);
                    return Unit.INSTANCE;
                };
                impl.h0(onClick);
            }
            RowComponents.IconTextRow(null, 0, 0, label, null, true, false, null, null, this.icon, null, notSelected, 0.0F, null, (Function0) onClick, impl,
                    196608, 0, 56279);
            impl.p(false);
        }
        return Unit.INSTANCE;
    }

}
