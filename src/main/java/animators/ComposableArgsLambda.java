/*
 * Packs up to three captured arguments and an int flag word into a Function2 that takes a Composer
 * and a changed value, then re-issues the one composable call chosen by kind. Each constructor
 * decides which field holds which argument, and three of them hard-code kind, so each constructor
 * must stay in step with the switch case that reads it. invoke casts first, second and third to
 * the types its case expects, so a mismatched kind or argument order fails with ClassCastException
 * only when invoked, not at construction. Most cases OR flags with 1 and pass the result through
 * RecomposeScopeImplKt.a; cases 1, 4, 6 and 11 treat flags differently.
 */
package animators;

import app.tasks.MaskFormatter;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import app.carinput.ItemCallbacks;
import app.carinput.ItemList;


import app.ui5.MenuItemData;
import app.ui5.ReferenceUiState;
import app.ui5.ResultCallback;
import app.ui5.ScreenComposables;

import app.dialog.ListParams;
import app.dialog.PhoneInputHandler;
import app.dialog.PhoneScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsLambda implements Function2 {
    // Selects which composable call invoke restarts with the captured arguments.
    public final int kind;
    public final Object first;
    /**
     * Most cases OR in 1 before passing this on; cases 1, 4 and 11 instead pass it unchanged as an
     * ordinary positional argument of the target call.
     */
    public final int flags;
    public final Object second;
    public final Object third;

    /**
     * Generic constructor; flags sits between second and third here, mirroring the argument order
     * of the calls in cases 1 and 11, while kind comes last.
     */
    public ComposableArgsLambda(Object first, Object second, int flags, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    /**
     * Always builds a kind 4 instance; the trailing int becomes flags, which case 4 passes as a
     * separate final argument rather than folding it into the changed word.
     */
    public ComposableArgsLambda(Modifier modifier, ContextMenuColors contextMenuColors, Function1 function1, int changed, int flags) {
        this.kind = 4;
        this.first = modifier;
        this.second = contextMenuColors;
        this.third = function1;
        this.flags = flags;
    }

    /**
     * Always kind 5; the colors go into second and the modifier into first, the reverse of
     * parameter order, which is how case 5 reads them back.
     */
    public ComposableArgsLambda(ContextMenuColors contextMenuColors, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int flags) {
        this.kind = 5;
        this.second = contextMenuColors;
        this.first = modifier;
        this.third = composableLambdaImpl;
        this.flags = flags;
    }

    /**
     * Always kind 6: the lambda itself is kept in third, and first and second become its two
     * arguments when invoked.
     */
    public ComposableArgsLambda(ComposableLambdaImpl composableLambdaImpl, Object first, Object second, int flags) {
        this.kind = 6;
        this.third = composableLambdaImpl;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case casts changedArg to Integer only as a null and type check; the number is
        // discarded and the changed word is rebuilt from flags or a constant.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) this.second;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Example: flags 4 becomes 4 | 1 = 5 before RecomposeScopeImplKt.a receives it.
                BasicTextContextMenuProviderKt.a(modifier, providableCompositionLocal, composableLambdaImpl, composer, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.first;
                String title = (String) this.second;
                Function2 function2 = (Function2) this.third;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here the changed word comes from a fixed constant, and flags travels as the
                // third argument of groupHeader instead.
                int changed = RecomposeScopeImplKt.a(3457);
                components.ListItems.groupHeader(modifier2, title, this.flags, function2, composer2, changed);
                return Unit.INSTANCE;
            case 2:
                OffsetProvider offsetProvider = (OffsetProvider) this.first;
                Alignment alignment = (Alignment) this.second;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.third;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                AndroidSelectionHandles_androidKt.a(offsetProvider, alignment, composableLambdaImpl2, composer3, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                String number = (String) this.first;
                MaskFormatter maskFormatter = (MaskFormatter) this.second;
                ItemCallbacks itemCallbacks = (ItemCallbacks) this.third;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ItemList.NumberKeypad(number, maskFormatter, itemCallbacks, composer4, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Modifier modifier3 = (Modifier) this.first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.second;
                Function1 function1 = (Function1) this.third;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Case 4 passes RecomposeScopeImplKt.a(1) as the changed word and flags as an
                // extra trailing argument.
                ContextMenuUiKt.b(modifier3, contextMenuColors, function1, composer5, RecomposeScopeImplKt.a(1), this.flags);
                return Unit.INSTANCE;
            case 5:
                ContextMenuColors contextMenuColors2 = (ContextMenuColors) this.second;
                Modifier modifier4 = (Modifier) this.first;
                ComposableLambdaImpl composableLambdaImpl3 = (ComposableLambdaImpl) this.third;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ContextMenuUiKt.a(contextMenuColors2, modifier4, composableLambdaImpl3, composer6, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                ComposableLambdaImpl composableLambdaImpl4 = (ComposableLambdaImpl) this.third;
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other cases, the OR with 1 is applied to the result of
                // RecomposeScopeImplKt.a rather than its input; with flags 4 the call receives 4
                // and bit 1 is set afterwards.
                int changed2 = RecomposeScopeImplKt.a(this.flags) | 1;
                // The captured lambda is invoked directly, with first and second as its two
                // parameters.
                composableLambdaImpl4.f(this.first, this.second, composer7, changed2);
                return Unit.INSTANCE;
            case 7:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) this.second;
                Function1 function12 = (Function1) this.third;
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LifecycleEffectKt.b(lifecycleOwner, lifecycleStartStopEffectScope, function12, composer8, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                MenuItemData menuItemData = (MenuItemData) this.first;
                ReferenceUiState referenceUiState = (ReferenceUiState) this.second;
                PaddingValues paddingValues = (PaddingValues) this.third;
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScreenComposables.linkedDescription(menuItemData, referenceUiState, paddingValues, composer9, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                ResultCallback resultCallback = (ResultCallback) this.first;
                ReferenceUiState referenceUiState2 = (ReferenceUiState) this.second;
                PaddingValues paddingValues2 = (PaddingValues) this.third;
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScreenComposables.itemListOrLoading(resultCallback, referenceUiState2, paddingValues2, composer10, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                PhoneInputHandler phoneInputHandler = (PhoneInputHandler) this.first;
                ListParams listParams = (ListParams) this.second;
                PaddingValues paddingValues3 = (PaddingValues) this.third;
                Composer composer11 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PhoneScreenKt.phoneList(phoneInputHandler, listParams, paddingValues3, composer11, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) this.first;
                Composer composer12 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed3 = RecomposeScopeImplKt.a(1);
                // flags is passed as a plain int between second and third, and the changed word is
                // derived from the constant 1.
                LazyLayoutItemContentFactoryKt.a(lazyLayoutItemProvider, this.second, this.flags, this.third, composer12, changed3);
                return Unit.INSTANCE;
            case 12:
                TextLinkScope textLinkScope = (TextLinkScope) this.first;
                Object[] objArr = (Object[]) this.second;
                Function1 function13 = (Function1) this.third;
                Composer composer13 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // second must be an Object array, and the call is made on the captured
                // TextLinkScope itself.
                textLinkScope.b(objArr, function13, composer13, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            // Reached for kind 13 and for any value outside 0 to 12.
            default:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) this.first;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) this.second;
                Function0 function0 = (Function0) this.third;
                Composer composer14 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuSession, textContextMenuDataProvider, function0, composer14, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the generic constructor but with flags and kind leading; callers still have
     * to match kind to the runtime types of first, second and third.
     */
    public ComposableArgsLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
}
