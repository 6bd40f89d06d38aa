package app.ui5;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The lesson pager's previous (kind 0) and next (kind 1) buttons, launched on the screen's scope
 * (ProtocolTask): the pager turns from page to the page before or after it.
 */
public final class FieldComposables implements Function2 {
    public final PagerState pagerState;
    public final int page;
    public final int kind;

    public FieldComposables(PagerState pagerState, int page, Continuation continuation, int kind) {
        this.pagerState = pagerState;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        pagerState.scrollToPage(kind == 0 ? page - 1 : page + 1);
        return Unit.INSTANCE;
    }
}
