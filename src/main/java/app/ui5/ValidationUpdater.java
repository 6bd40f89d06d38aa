package app.ui5;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.activity.ItemLookupLambda;
import app.activity.LazyItemContent;
import app.ui.lambda.ComposeLambda;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reference screen's list of lessons (kind 2, ScreenComposables.lazyItemList): one row per
 * lesson (keyed by its id; a click opens it), then the recommendations row while the state offers
 * it (a click opens the rules).
 */
public final class ValidationUpdater implements Function1 {
    public final ReferenceUiState reference;
    public final ImmutableList lessons;
    public final ImageVector arrowIcon;
    public final ResultCallback callbacks;
    public final MenuItemData viewModel;

    public ValidationUpdater(ReferenceUiState reference, ImmutableList lessons, ImageVector arrowIcon,
            ResultCallback callbacks, MenuItemData viewModel, int kind) {
        this.reference = reference;
        this.lessons = lessons;
        this.arrowIcon = arrowIcon;
        this.callbacks = callbacks;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        scope.items(lessons.size(), new ItemLookupLambda(lessons, 3), null,
                new ComposableLambdaImpl(-1154823473, new LazyItemContent(lessons, arrowIcon, viewModel, 2), true));
        if (reference.getShowRecommendations()) {
            LazyListScope.a(scope, "recommendations",
                    new ComposableLambdaImpl(1519226415, new ComposeLambda(13, arrowIcon, callbacks), true), 2);
        }
        return Unit.INSTANCE;
    }
}
