/*
 * Runs one of several small composable bodies from a single Function3, picking the body from the
 * index fixed at construction: cases 0 to 7 take row, animated-visibility, context-menu and
 * lazy-item receivers, and any other index builds a Modifier. ButtonSlots and TextAndProgressSlots
 * wrap instances with indexes 0 to 3 in ComposableLambdaImpl. Most cases share one pattern: read
 * the Integer flag word, sometimes add a bit for the receiver, compute parametersChanged, and pass
 * forceBit and parametersChanged to impl.O, calling impl.R() when it returns false. Case 2 and the
 * default case build an object only when impl.L() returns the sentinel kept in empty.
 */
package app.ui2;

import addressmatch.SwitchSupplier;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.res.ids.StringRes;
import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;
import app.ui.SelectionHandleFunction;
import kotlin.jvm.functions.Function3;
import icons.IconsArrowRight;
import kotlin.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Composable lambda bodies, selected by index.
 */
public final class ComposeSlotLambda implements Function3 {
    /**
     * Chooses the switch branch on every call; values outside 0 to 7, negatives included, fall to
     * the default Modifier branch.
     */
    public final int index;

    public ComposeSlotLambda(int index) {
        this.index = index;
    }

    /**
     * The receiver's expected type depends on index, and a receiver of the wrong type throws
     * ClassCastException. Cases 0 to 7 return Unit.INSTANCE, while the default case returns a Modifier.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int index = this.index;
        // Sentinel compared with impl.L() results in case 2 and the default case to decide whether
        // a new object has to be built.
        Object empty = Composer.Companion.a;
        // Bit ORed into flags by cases 2, 5 and 7 when impl.f accepts the receiver; otherwise
        // those cases OR in 2.
        int changedFlag = 4;
        Modifier.Companion baseModifier = Modifier.Companion.a;
        // Value parametersChanged takes when the mask test matches, so that result is always
        // false.
        boolean fallback = false;
        switch (index) {
            case 0:
                {
                    RowScope scope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    // 0x11 keeps bits 0 and 4; only the masked value 16 (bit 4 set, bit 0 clear)
                    // gives false. Example: flags 16 gives false, while 17 or 0 give true.
                    boolean parametersChanged = (flags & 0x11) != 16 ? true : fallback;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceBit, parametersChanged)) {
                        // The fixed text is passed with every other StyledText argument set to
                        // zero, null or false.
                        StyledTextKt.StyledText("\u0422\u0435\u043a\u0441\u0442", null, 0L, 0L, 0.0F, null, 0L, null, 0L, 0,
                                false, 0, 0, null, impl, 6, 0, 262142);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The receiver is cast but not used, and the Integer is only checked for type
                    // and null.
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    Modifier modifier = SizeKt.g(baseModifier, 16);
                    StaticProvidableCompositionLocal localColors = AdaptiveThemeLocals.LocalStyle;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // The indicator color is the color field of the ThemeColors read through
                    // impl.j from AdaptiveThemeLocals.LocalStyle; TrailingIconSlot makes the same
                    // call with a stored ThemeColors instead.
                    ProgressIndicatorKt.a(modifier, ((ThemeColors) impl.j(localColors)).color, 2, 0L, 0, 0.0F, impl,
                            390, 56);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RowScope scope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    // A bit is added only when bits 1 and 2 (mask 6) are both clear: 4 when
                    // impl.f(scope) returns true, otherwise 2. Example: flags 0 becomes 2 or 4,
                    // while flags 2 stays 2.
                    if ((flags & 6) == 0) {
                        flags |= !((ComposerImpl) composer).f(scope) ? 2 : changedFlag;
                    }
                    // 0x13 keeps bits 0, 1 and 4; only the masked value 18 (bits 1 and 4 set, bit
                    // 0 clear) gives false. Example: flags 18 gives false, while 2 or 19 give
                    // true.
                    boolean parametersChanged = (flags & 0x13) != 18 ? true : fallback;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceBit, parametersChanged)) {
                        Object remembered = impl.L();
                        // A new SwitchSupplier(11) is made and passed to impl.h0 only when
                        // impl.L() returns the empty sentinel; otherwise the returned object is
                        // used as the Function0.
                        if (remembered == empty) {
                            remembered = new SwitchSupplier(11);
                            impl.h0(remembered);
                        }
                        // Bits 1 to 3 of flags (mask 0xe) are kept and 0x30 is added, e.g. flags 4
                        // gives 0x34 and flags 2 gives 0x32.
                        ButtonComponents.c(scope, (Function0) remembered, impl, flags & 0xe | 0x30);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    RowScope scope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    boolean parametersChanged = (flags & 0x11) != 16 ? true : fallback;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // Composes no content: the only work is the flag check and, when impl.O
                    // returns false, impl.R().
                    if (!impl.O(forceBit, parametersChanged)) {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RowScope scope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    boolean parametersChanged = (flags & 0x11) != 16 ? true : fallback;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceBit, parametersChanged)) {
                        // The arrow icon is taken from the Lazy in IconsArrowRight on each pass
                        // through this branch and passed with a null second argument.
                        IconKt.b((ImageVector) ((Lazy) IconsArrowRight.lazyIcon).getValue(), null, null, 0L, impl, 48, 12);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ContextMenuColors colors = (ContextMenuColors) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    if ((flags & 6) == 0) {
                        // Same flag step as case 2, applied to the ContextMenuColors receiver
                        // instead of a scope.
                        flags |= !((ComposerImpl) composer).f(colors) ? 2 : changedFlag;
                    }
                    // Written without fallback, but it gives the same result as the row cases:
                    // false only for the masked value 18.
                    boolean parametersChanged = (flags & 0x13) != 18;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceBit, parametersChanged)) {
                        // The modifier chain starts from the plain Modifier and goes through
                        // PaddingKt.i, .A(SizeKt.a), SizeKt.c and BackgroundKt.a, using
                        // ContextMenuSpec.l, ContextMenuSpec.k and RectangleShapeKt.a; colors.c_3
                        // is the only value taken from the receiver.
                        BoxKt.a(BackgroundKt.a(SizeKt.c(PaddingKt.i(baseModifier, 0.0F, ContextMenuSpec.l, 1).A(SizeKt.a),
                                ContextMenuSpec.k), colors.c_3, RectangleShapeKt.a), impl, 0);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    RowScope scope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    boolean parametersChanged = (flags & 0x11) != 16 ? true : fallback;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // Like case 3, composes nothing beyond the flag check.
                    if (!impl.O(forceBit, parametersChanged)) {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LazyItemScope scope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    if ((flags & 6) == 0) {
                        flags |= !((ComposerImpl) composer).f(scope) ? 2 : changedFlag;
                    }
                    boolean parametersChanged = (flags & 0x13) != 18;
                    int forceBit = flags & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceBit, parametersChanged)) {
                        // The column's modifier is derived from the LazyItemScope receiver through
                        // LazyItemScope.a.
                        Modifier modifier = LazyItemScope.a(scope);
                        ColumnMeasurePolicy policy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
                        // The hash of impl.T, the local map and the materialized modifier are all
                        // taken before impl.a0() and then handed to the Updater calls below.
                        int hashCode = java.lang.Long.hashCode(impl.T);
                        PersistentCompositionLocalMap map = impl.l();
                        Modifier materialized = ComposedModifierKt.d(impl, modifier);
                        ComposeUiNode.P.getClass();
                        Function0 factory = ComposeUiNode.Companion.b;
                        impl.a0();
                        // impl.S selects between impl.k(factory), the only call that receives
                        // ComposeUiNode.Companion.b, and impl.k0().
                        if (impl.S) {
                            impl.k(factory);
                        } else {
                            impl.k0();
                        }
                        // The Updater calls run in a fixed order (measure policy, local map, hash,
                        // Updater.b with ComposeUiNode.Companion.i, then the materialized
                        // modifier), and TrailingIconSlot repeats the same sequence.
                        Updater.c(impl, policy, ComposeUiNode.Companion.f);
                        Updater.c(impl, map, ComposeUiNode.Companion.e);
                        Updater.a(impl, hashCode, ComposeUiNode.Companion.h);
                        Updater.b(impl, ComposeUiNode.Companion.i);
                        Updater.c(impl, materialized, ComposeUiNode.Companion.c);
                        // The column's single child is a NoteText whose string comes from a
                        // resource id resolved through StringResources_androidKt.a, with 4,
                        // TextStyle.d and flags 3456 passed as given.
                        RowComponents.NoteText(null, StringResources_androidKt.a(StringRes.SberbankOnlineNote, impl), 4,
                                TextStyle.d, impl, 3456);
                        // impl.p(true) comes after the child, matching the impl.a0() call made
                        // before the node was created.
                        impl.p(true);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    float handleSize = AndroidCursorHandle_androidKt.a;
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.X(-2126899193);
                    // The handle color is field a of the TextSelectionColors read through impl.j
                    // from TextSelectionColorsKt.a.
                    long handleColor = ((TextSelectionColors) impl.j(TextSelectionColorsKt.a)).a;
                    boolean colorChanged = impl.e(handleColor);
                    Object remembered = impl.L();
                    // Rebuilt when colorChanged is true or impl.L() returned the sentinel, so a
                    // new handle color always produces a fresh SelectionHandleFunction carrying
                    // it.
                    if (colorChanged || remembered == empty) {
                        remembered = new SelectionHandleFunction(handleColor, 1);
                        impl.h0(remembered);
                    }
                    // The draw function is attached to a plain Modifier through DrawModifierKt.c,
                    // and the result is combined with the receiver through modifier.A.
                    Modifier drawn = modifier.A(DrawModifierKt.c(baseModifier, (Function1) remembered));
                    // No return sits between impl.X and this impl.p(false), so every call through
                    // this branch reaches both.
                    impl.p(false);
                    return drawn;
                }
        }
    }
}
