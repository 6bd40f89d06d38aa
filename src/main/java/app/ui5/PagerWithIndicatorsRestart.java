package app.ui5;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls pagerWithIndicators again with the captured arguments.
 */
public final class PagerWithIndicatorsRestart implements Function2 {
    public final PagerState pagerState;
    public final Modifier modifier;
    public final MenuItemData themeHolder;
    public final ResultCallback viewModel;
    public final boolean sidePanel;
    public final Lesson screen;
    public final int changed;

    public PagerWithIndicatorsRestart(PagerState pagerState, Modifier modifier, MenuItemData themeHolder,
            ResultCallback viewModel, boolean sidePanel, Lesson screen, int changed) {
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.themeHolder = themeHolder;
        this.viewModel = viewModel;
        this.sidePanel = sidePanel;
        this.screen = screen;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ScreenComposables.pagerWithIndicators(pagerState, modifier, themeHolder, viewModel, sidePanel, screen,
                (Composer) composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
