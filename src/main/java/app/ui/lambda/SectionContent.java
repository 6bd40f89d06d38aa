package app.ui.lambda;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import app.res.ids.StringRes;
import app.sbp.ScreenViewModel;

import components.ListItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Sections of the SBP screen's lists: kind 11 the header over the driver's phones (BankListContent),
 * kind 12 the bank list header's progress while the banks load (BankNoteItem's trailing slot).
 */
public final class SectionContent implements Function3 {
    public final Object target;
    public final int kind;

    public SectionContent(Resources resources, int kind) {
        this.target = resources;
        this.kind = kind;
    }

    public SectionContent(ScreenViewModel presenter, int kind) {
        this.target = presenter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        int flags = (Integer) changed;
        if (kind == 11) {
            if (c.O(flags & 1, (flags & 17) != 16)) {
                ListItems.groupHeader(null, ((Resources) target).getString(StringRes.SbpPhoneNote), 1, null, c, 0);
            } else {
                c.R();
            }
        } else {
            ProgressIndicatorKt.a(SizeKt.g(Modifier.Companion.a, 24), 0L, 2, 0L, 0, 0.0F, c, 0, 30);
        }
        return Unit.INSTANCE;
    }
}
