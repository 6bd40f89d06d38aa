/*
 * Packs the arguments of one of six composable calls into a Function2 and makes that call when
 * invoked, with mode choosing which one. Mode 0 emits a box layout node holding a
 * clickable-looking icon drawn from a vector resource. Modes 1 and 2 call ItemList.SummaryList and
 * ItemList.CarContent. Mode 3 invokes a stored composable lambda with three arguments. Mode 4
 * calls LifecycleEffectKt.a. Any other mode calls ScreenComposables.lazyItemList. The four Object
 * fields hold different types per mode, and each branch casts them back in the order its
 * constructor stored them.
 */
package app.ui2;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import app.carinput.CarInputState;
import app.carinput.ItemList;
import app.carinput.ItemCallbacks;
import app.theme.ThemeColors;
import app.theme.TopBarDimensions;
import app.ui5.MenuItemData;
import app.ui5.ReferenceUiState;
import app.ui5.ResultCallback;
import app.ui5.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Picks the invoke branch. The second constructor always sets 0, while the first takes it from
     * the caller, so values from 1 up come only through the first constructor.
     */
    public final int mode;
    public final Object primary, interactionSource,
            secondary, tertiary;
    /**
     * Recompose flags for modes 1 and up. In mode 0 it holds the drawable resource id instead,
     * because the second constructor stores res here.
     */
    public final int changed;

    /**
     * General constructor. The field names only fit some modes; for example, in mode 4
     * interactionSource carries LifecycleEffectKt.a's second argument, whatever its type.
     */
    public ComposeLambda(
            Object o,
            Object interactionSource,
            Object context,
            Object item,
            int changed,
            int mode
    ) {
        this.mode = mode;
        this.primary = o;
        this.interactionSource = interactionSource;
        this.secondary = context;
        this.tertiary = item;
        this.changed = changed;
    }

    /**
     * Mode 0 constructor. The resource id goes into changed and the theme colors into tertiary.
     */
    public ComposeLambda(TopBarDimensions closeIconDimensions,
                         MutableInteractionSource interactionSource,
                         IndicationFactory indicationFactory,
                         int res,
                         ThemeColors primaryColor) {
        this.mode = 0;
        this.primary = closeIconDimensions;
        this.interactionSource = interactionSource;
        this.secondary = indicationFactory;
        this.changed = res;
        this.tertiary = primaryColor;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                TopBarDimensions closeIconDimensions = (TopBarDimensions)
                        primary;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.interactionSource;
                IndicationFactory indicationFactory = (IndicationFactory) secondary;
                int res = this.changed;
                ThemeColors primaryColor = (ThemeColors) this.tertiary;
                int i = (Integer) changed;
                ComposerImpl composer1 = (ComposerImpl) composer;
                // When the check fails, the composer skips this group and the box is not emitted
                // again.
                if (composer1.O(i & 1, (i & 3) != 2)) {
                    MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.e, false);
                    int hashCodeOfInt = java.lang.Long.hashCode(composer1.T);
                    PersistentCompositionLocalMap localMap = composer1.l();
                    Modifier modifier = ComposedModifierKt.d(composer1, SizeKt.b);
                    ComposeUiNode.P.getClass();
                    Function0 function0 = ComposeUiNode.Companion.b;
                    // Opens the layout node. One branch hands over the node factory and the other
                    // does not; either way the node is closed by the p(true) call after the icon.
                    composer1.a0();
                    if (composer1.S) {
                        composer1.k(function0);
                    } else {
                        composer1.k0();
                    }
                    // These Updater calls hand the box measure policy, the composition-local map,
                    // the hash, and finally the modifier to the node, in that order.
                    Updater.c(composer1, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composer1, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer1, hashCodeOfInt, ComposeUiNode.Companion.h);
                    Updater.b(composer1, ComposeUiNode.Companion.i);
                    Updater.c(composer1, modifier, ComposeUiNode.Companion.c);
                    float iconStartPadding = closeIconDimensions.iconStartPadding;
                    // The end padding is 4 less than the theme value; for example, 16 becomes 12.
                    // The start padding is used unchanged.
                    float iconEndPadding = closeIconDimensions.iconEndPadding - 4;
                    // The icon has an empty content description and is tinted with the theme's
                    // iconTint. Its modifier adds the padding, then an indication tied to the
                    // stored interaction source and IndicationFactory.
                    IconKt.b(
                            VectorResources_androidKt.b(res, composer1),
                            "",
                            IndicationKt.a(
                                    PaddingKt.k(Modifier.Companion.a, iconStartPadding, 0.0f, iconEndPadding, 0.0f, 10), interactionSource, indicationFactory),
                            primaryColor.iconTint,
                            composer1,
                            48,
                            0);

                    // Closes the node opened above; it must stay paired with a0 on this path.
                    composer1.p(true);
                } else {
                    composer1.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CarInputState carInputState = (CarInputState)
                        primary;
                ItemCallbacks itemCallbacks = (ItemCallbacks) interactionSource;
                PaddingValues paddingValues = (PaddingValues) secondary;
                LayoutDirection layoutDirection = (LayoutDirection) tertiary;
                Composer composer1 = (Composer) composer;
                // Bit 0 is ORed into the stored flags before conversion, as in modes 2, 4 and the
                // default.
                ItemList.SummaryList(carInputState, itemCallbacks, paddingValues, layoutDirection, composer1, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                CarInputState carInputState = (CarInputState)
                        primary;
                ItemCallbacks itemCallbacks = (ItemCallbacks) interactionSource;
                Modifier modifier = (Modifier) secondary;
                MutableState mutableState = (MutableState) tertiary;
                Composer composer1 = (Composer) composer;
                ItemList.CarContent(carInputState, itemCallbacks, modifier, mutableState, composer1, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)
                        primary;
                Composer composer1 = (Composer) composer;
                // Here 1 is ORed after RecomposeScopeImplKt.a converts the flags, unlike the other
                // modes, and the three remaining fields are passed as the lambda's arguments in
                // field order.
                composableLambdaImpl.h(interactionSource, secondary, tertiary, composer1, RecomposeScopeImplKt.a(this.changed) | 1);
                return Unit.INSTANCE;
            }
            case 4: {
                java.lang.Boolean bool = (java.lang.Boolean)
                        primary;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) secondary;
                Function1 function1 = (Function1) tertiary;
                Composer composer1 = (Composer) composer;
                // The stored Boolean is the first argument, and the interactionSource field,
                // whatever it holds, is the second.
                LifecycleEffectKt.a(bool, interactionSource, lifecycleOwner, function1, composer1, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for mode 5 and any other mode above 4.
            default: {
                ResultCallback resultCallback = (ResultCallback)
                        primary;
                MenuItemData menuItemData = (MenuItemData) interactionSource;
                ReferenceUiState referenceUiState = (ReferenceUiState) secondary;
                PaddingValues paddingValues = (PaddingValues) tertiary;
                Composer composer1 = (Composer) composer;
                ScreenComposables.lazyItemList(resultCallback, menuItemData, referenceUiState, paddingValues, composer1, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
