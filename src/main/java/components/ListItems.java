/*
 * Builds Jetpack Compose list rows. There is a single-line item with an animated leading box, a
 * group header with an optional trailing composable, a toggle row with an animated checkbox area
 * and an optional trailing IconButton, a checkbox row with an optional image, and a general item
 * with a leading icon, title, subtitle and an animated trailing slot. Each function first packs
 * per-parameter change bits into ints and tests them with a mask. It then either lays out its Row,
 * Box and Column nodes or takes the branch that calls composerImpl.R(). Finally it stores an
 * object capturing its arguments on the scope from composerImpl.r(). Every function reads
 * dimensions, typography and colours from AdaptiveThemeLocals and shapes from AppShapes.shapes.
 * Draw lambdas, click actions, interaction sources and a Boolean state object are kept in the
 * composer between passes and rebuilt only under the conditions each function checks.
 */
package components;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;

import com.google.common.primitives.Floats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import actions.SwitchAction;
import animators.ComposableArgsLambda;
import app.LocalizedApplication;
import icons.IconsArrowRight;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.AppShapes;
import app.theme.ListItemDimensions;
import app.theme.RoundedShapes;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.ui2.AnimatedIconContent;
import app.ui2.BorderDrawLambda;
import app.ui2.BorderDrawer;
import app.ui2.TransitionFrameLambda;
import app.ui2.ButtonComposables;
import app.ui2.CheckboxLoadingTransition;
import app.ui2.DelayedFlagCoroutine;
import app.ui2.FallbackInvokeLambda;
import app.ui2.MenuItemContentLambda;
import app.ui2.ParamsRecomposeLambda;
import app.ui2.StyledTextKt;
import app.ui2.TrailingIconSlot;

/**
 * Holds only static composable functions; the class declares no fields or constructor of its own,
 * so all state lives in the composer and in the theme locals it reads.
 */
public abstract class ListItems {
    /**
     * Single-line row: a 48-by-48 leading box with animated content, the text, then an end spacer,
     * drawn by BorderDrawLambda and clipped to shapes.large. Each parameter owns three bits of dirty,
     * starting at bit 1, where 4 means changed and 2 means same. text uses 4/2, enabled 256/128,
     * animated 2048/1024 and onClick 131072/65536.
     */
    public static final void simpleItem(String text, Modifier modifier, boolean enabled, boolean animated,
            boolean selected, Function0 onClick, Composer composer, int changed) {
        // The Composer argument is cast to ComposerImpl, so a caller passing any other Composer
        // implementation fails here with ClassCastException before anything is laid out.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1746018781);
        // change flags of the parameters
        int dirty = (composerImpl.f(text) ? 4 : 2) | changed | 0x30 | (composerImpl.g(enabled) ? 256 : 128);
        // The animated group (bits 10-12) is only filled in when the caller left those bits of
        // changed at zero; otherwise the caller's bits stand unchanged. onClick follows the same
        // rule for bits 16-17 just below. The modifier group is forced to 0x30 with no check, so
        // it always carries the bit the mask tests.
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(animated) ? 2048 : 1024;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.h(onClick) ? 131072 : 65536;
        }
        Modifier usedModifier;
        // 0x12493 keeps bit 0 plus the low bit of six three-bit groups (2, 16, 128, 1024, 8192,
        // 65536). The masked value equals 74898 (0x12492) only when all six low bits are set and
        // bit 0 is clear, which makes the second argument false. For example, a text that reports
        // 4 instead of 2 leaves bit 1 clear, so the comparison gives true. When O returns false,
        // the else branch calls composerImpl.R() and passes the caller's modifier on to the
        // restart object.
        if (composerImpl.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            // LocalDimens is read as AppDimensions, LocalShape as Typography2 and LocalStyle as
            // ThemeColors. The casts, not the local names, fix which type each one carries, so a
            // theme change must keep those types in place.
            ListItemDimensions dimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).listItemDimensions;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            ThemeColors colors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            TextFieldColors textFieldColors = colors.textFieldColors;
            RoundedShapes shapes = AppShapes.shapes;
            float dividerWidth = dimensions.dividerDp;
            // This row uses heightLarge, as toggleItem and checkboxItem do; only groupHeader and
            // listItem choose a height from an argument.
            float height = dimensions.heightLarge;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier sized = SizeKt.j(companion, 0.0F, height, 480, 0.0F, 9);
            // Non-short-circuit | keeps all three calls running on every pass; with || the later
            // ones would be skipped once an earlier one is true.
            boolean invalid = composerImpl.f(colors) | composerImpl.c(dividerWidth) | composerImpl.g(selected);
            // The drawer is rebuilt when colors, dividerWidth or selected report a change, or when
            // the object returned by composerImpl.L() is the same as empty. Otherwise the stored
            // BorderDrawLambda is reused, so it keeps the selected value and colours from its last
            // rebuild.
            Object drawer = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (invalid || drawer == empty) {
                drawer = new BorderDrawLambda(selected, colors, dividerWidth, 0);
                composerImpl.h0(drawer);
            }
            // The draw modifier is built on the sized modifier first and the clip to shapes.large
            // is added around it; the click and padding calls below wrap this result in turn.
            Modifier clipped = ClipKt.a(DrawModifierKt.d(sized, (Function1) drawer), shapes.large);
            // 131072 in bits 17-19 is the "changed" mark that line 83 writes for onClick. The
            // FallbackInvokeLambda is rebuilt only then or when nothing is stored yet, so an unchanged
            // callback keeps the same action object.
            int clickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
            Object clickAction = composerImpl.L();
            if (clickChanged != 0 || clickAction == empty) {
                clickAction = new FallbackInvokeLambda(0, onClick);
                composerImpl.h0(clickAction);
            }
            // enabled goes to the click call with the stored action and also to
            // AnimatedIconContent further down, so one flag drives both the click argument and the
            // leading content.
            Modifier rowModifier = PaddingKt.k(ClickableKt.c(clipped, enabled, null, (Function0) clickAction, 14), 4,
                    0.0F, 0.0F, 0.0F, 14);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            // RowKt.a receives Arrangement.a, the vertical alignment and 48 as its change int. The
            // values it returns, together with the hash and locals read next, are written into the
            // node by the setter calls below.
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            // The hash is read from composerImpl.T before a0 is called and written through setHash
            // afterwards. The same sequence (read hash, locals and modifier, call a0, call k or
            // k0, then five Updater calls in one fixed order) repeats for every Box, Row and
            // Column in this class.
            int rowHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rowLocals = composerImpl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(composerImpl, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            // composerImpl.S selects k(constructor) on one path and k0() on the other. Both paths
            // fall through into the same Updater calls, so the setters run whichever one was
            // taken.
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, rowLocals, setLocals);
            Integer rowHashValue = rowHash;
            Function2 setHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, rowHashValue, setHash);
            Function1 applyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyHash);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, rowMaterialized, setModifier);
            // The leading box is a fixed 48 by 48 regardless of dimensions; checkboxItem gives its
            // checkbox and listItem its leading icon box the same size.
            float boxSize = 48;
            Modifier boxModifier = SizeKt.j(companion, boxSize, boxSize, 0.0F, 0.0F, 12);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
            int boxHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap boxLocals = composerImpl.l();
            Modifier boxMaterialized = ComposedModifierKt.d(composerImpl, boxModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, boxPolicy, setMeasurePolicy);
            Updater.c(composerImpl, boxLocals, setLocals);
            Updater.a(composerImpl, Integer.valueOf(boxHash), setHash);
            Updater.b(composerImpl, applyHash);
            Updater.c(composerImpl, boxMaterialized, setModifier);
            // The Boolean state is created once as FALSE and kept in the composer across passes.
            // Apart from the DelayedFlagCoroutine it is handed to, only the non-animated branch
            // below writes to it.
            Object stateObject = composerImpl.L();
            if (stateObject == empty) {
                stateObject = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                composerImpl.h0(stateObject);
            }
            MutableState visible = (MutableState) stateObject;
            // On the animated path the effect object is created only once, and its key is
            // Unit.INSTANCE, a constant that never differs between passes. The non-animated path
            // writes FALSE on every pass, so turning animated from true to false brings the flag
            // back to FALSE.
            if (animated) {
                composerImpl.X(-1903647128);
                Unit unit = Unit.INSTANCE;
                Object effect = composerImpl.L();
                if (effect == empty) {
                    effect = new DelayedFlagCoroutine(visible, null, 1);
                    composerImpl.h0(effect);
                }
                EffectsKt.d(composerImpl, unit, (Function2) effect);
                composerImpl.p(false);
            } else {
                // The two branches open groups with different keys, and each one is followed by
                // p(false) before the branch ends, so both arms leave the same pairing of calls.
                composerImpl.X(-1903510356);
                composerImpl.p(false);
                visible.setValue(java.lang.Boolean.FALSE);
            }
            // The flag is read here, after either branch has run, and becomes the first argument
            // of AnimatedContentKt.b. The content lambda is keyed -2081403882 and captures colors
            // and enabled, but not the flag itself.
            java.lang.Boolean value = (java.lang.Boolean) visible.getValue();
            AnimatedContentKt.b(value, null, null, null, "", null,
                    ComposableLambdaKt.b(-2081403882, new AnimatedIconContent(colors, enabled), composerImpl),
                    composerImpl, 1597440);
            // Pairs with the a0 of the leading box; the text and spacer after it are placed in the
            // row, not the box.
            composerImpl.p(true);
            // dirty & 0xe hands the text group (bits 1-3) straight through as StyledText's change
            // bits, so a changed text arrives as 4 and an unchanged one as 2. The colour is
            // textFieldColors.b and the size is dimensions.text.
            StyledTextKt.StyledText(text, RowScopeInstance.a.c(companion, 1.0F), textFieldColors.b,
                    dimensions.text, 0.0F, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl,
                    dirty & 0xe, 0, 131056);
            // The end spacer width comes from dimensions.textFieldPaddingRight, not from the
            // smallFieldPadding values the other rows use. The p(true) after it pairs with the
            // row's a0.
            SpacerKt.a(composerImpl, SizeKt.k(companion, dimensions.textFieldPaddingRight));
            composerImpl.p(true);
            usedModifier = companion;
        } else {
            composerImpl.R();
            usedModifier = modifier;
        }
        // composerImpl.r() may return null, in which case no restart object is stored. The object
        // gets the raw changed value rather than dirty, so the next run recomputes every bit from
        // the caller's input.
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ParamsRecomposeLambda(text, usedModifier, enabled, animated, selected, onClick, changed);
        }
    }

    /**
     * Header row whose height comes from heightType, with the title in header size and an optional
     * trailing composable after it. The modifier group is forced to 6, and title uses 32/16 in
     * bits 4-6.
     */
    public static final void groupHeader(Modifier modifier, String title, int heightType, Function2 trailing,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(220885535);
        int dirty = changed | 6 | (composerImpl.f(title) ? 32 : 16);
        Modifier usedModifier;
        // 0x493 keeps bit 0 and the low bit of four groups (2, 16, 128, 1024). The result matches
        // 1170 (0x492) only when all four are set and bit 0 is clear. The forced 6 supplies the 2
        // and an unchanged title supplies 16, so 128 and 1024 have to come from changed for the
        // comparison to match.
        if (composerImpl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ListItemDimensions dimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).listItemDimensions;
            float height = dimensions.height;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            TextFieldColors textFieldColors = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).textFieldColors;
            // heightType 0 gives heightTiny, 1 heightSmall, 2 heightSmall2 and 4 heightLarge; 3
            // and any other value keep dimensions.height. listItem also maps 3 to height, but
            // sends every unlisted value, 4 included, to heightLarge, so the same number can give
            // different heights in the two functions.
            switch (heightType) {
                case 0:
                    height = dimensions.heightTiny;
                    break;
                case 1:
                    height = dimensions.heightSmall;
                    break;
                case 2:
                    height = dimensions.heightSmall2;
                    break;
                case 4:
                    height = dimensions.heightLarge;
                    break;
            }
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier sized = SizeKt.j(companion, 0.0F, height, 480, 0.0F, 9);
            // SwitchAction(12) depends on no argument, so it is created the first time and reused
            // on every later pass without any rebuild check.
            Object clickAction = composerImpl.L();
            if (clickAction == Composer.Companion.a) {
                clickAction = new SwitchAction(12);
                composerImpl.h0(clickAction);
            }
            // false is passed where the other rows pass enabled or clickable, and the padding
            // comes from dimensions.headerPadding instead of the fixed 4 the other rows use.
            Modifier rowModifier = PaddingKt.f(ClickableKt.c(sized, false, null, (Function0) clickAction, 12),
                    dimensions.headerPadding);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            int rowHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rowLocals = composerImpl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(composerImpl, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, rowLocals, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, rowHash, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, rowMaterialized, ComposeUiNode.Companion.c);
            FillElement fillMaxWidth = SizeKt.a;
            Modifier textModifier = RowScopeInstance.a.c(fillMaxWidth, 1.0F);
            long textSize = dimensions.header;
            // dirty >> 3 & 0xe moves the title group from bits 4-6 down to bits 1-3: a changed
            // title (32) arrives as 4 and an unchanged one (16) as 2. The colour is
            // textFieldColors.C, the one the subtitle lines of toggleItem and listItem use.
            StyledTextKt.StyledText(title, textModifier, textFieldColors.C, textSize, 0.0F, null, 0L, null, 0L, 0,
                    false, 0, 0, textStyle, composerImpl, dirty >> 3 & 0xe, 0, 131056);
            // The two branches open a group each with a different key, and the single p(false)
            // after them pairs with whichever X ran. A non-null trailing is invoked with the
            // composer and 6 as its change int.
            if (trailing == null) {
                composerImpl.X(172963606);
            } else {
                composerImpl.X(-132967861);
                trailing.invoke(composerImpl, 6);
            }
            composerImpl.p(false);
            // Pairs with the row's a0, so the trailing content is the last child of the row.
            composerImpl.p(true);
            usedModifier = companion;
        } else {
            composerImpl.R();
            usedModifier = modifier;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // ComposableArgsLambda receives changed rather than dirty, plus a trailing 1 alongside
            // the arguments.
            recomposeScope.d = new ComposableArgsLambda(usedModifier, title, heightType, trailing, changed, 1);
        }
    }

    /**
     * Row with a checkbox area that switches through animated content, a title with an optional
     * subtitle, and an optional trailing IconButton. The ten parameters from title to onClick take
     * three-bit groups in changed, from bits 1-3 up to bits 28-30, and onTrailingClick takes bits
     * 1-3 of changed1. Bit n of defaults marks parameter n (title = 0) as defaulted: 2 subtitle,
     * 0x10 clickable, 0x20 showTrailingButton, 0x80 animated, 0x100 trailingIcon.
     */
    public static final void toggleItem(String title, String subtitle, boolean checked, boolean disabled,
            boolean clickable, boolean showTrailingButton, boolean selected, boolean animated,
            ImageVector trailingIcon, Function0 onClick, Function0 onTrailingClick, Composer composer, int changed,
            int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(2099734424);
        // change flags of the parameters; "defaults" marks the parameters left at their default
        int dirty = changed | (composerImpl.f(title) ? 4 : 2);
        int subtitleDefault = defaults & 2;
        String subtitleValue;
        // All three branches give subtitleValue the argument; only the bits differ. A defaulted
        // subtitle gets 0x30, one without caller bits gets a check, and otherwise the caller's
        // bits stand. The null default itself is applied later, in the branch that resolves
        // defaults.
        if (subtitleDefault != 0) {
            dirty |= 0x30;
            subtitleValue = subtitle;
        } else if ((changed & 0x30) == 0) {
            subtitleValue = subtitle;
            dirty |= composerImpl.f(subtitle) ? 32 : 16;
        } else {
            subtitleValue = subtitle;
        }
        // clickable and showTrailingButton are checked only when not defaulted. For a defaulted
        // one the && is false before the check runs, so it gets the lower mark (8192 or 65536).
        int dirtyFlags = dirty | (composerImpl.g(checked) ? 256 : 128) | (composerImpl.g(disabled) ? 2048 : 1024)
                | ((defaults & 0x10) == 0 && composerImpl.g(clickable) ? 16384 : 8192);
        if ((changed & 0x30000) == 0) {
            dirtyFlags |= (defaults & 0x20) == 0 && composerImpl.g(showTrailingButton) ? 131072 : 65536;
        }
        // selected gets both bits 19 and 20 (0x180000) with no check. A defaulted animated adds
        // 0xd80000, which is that same 0x180000 plus 0xc00000 in bits 22-23.
        int withSelected = 0x180000 | dirtyFlags;
        int animatedDefault = defaults & 0x80;
        int withAnimated;
        if (animatedDefault != 0) {
            withAnimated = dirtyFlags | 0xd80000;
        } else {
            withAnimated = withSelected | (composerImpl.g(animated) ? 8388608 : 4194304);
        }
        int iconFlag;
        ImageVector icon;
        // A defaulted trailingIcon gets 33554432 with no check; the actual default icon is chosen
        // only when defaults are resolved further down.
        if ((defaults & 0x100) == 0) {
            icon = trailingIcon;
            if (composerImpl.f(trailingIcon)) {
                iconFlag = 67108864;
            } else {
                iconFlag = 33554432;
            }
        } else {
            icon = trailingIcon;
            iconFlag = 33554432;
        }
        int flags = withAnimated | iconFlag;
        if ((changed & 0x30000000) == 0) {
            flags |= composerImpl.h(onClick) ? 536870912 : 268435456;
        }
        int flags1;
        // onTrailingClick is the only parameter in changed1; it is checked only when bits 1-2 of
        // changed1 are clear.
        if ((changed1 & 6) == 0) {
            flags1 = changed1 | (composerImpl.h(onTrailingClick) ? 4 : 2);
        } else {
            flags1 = changed1;
        }
        // 0x12492493 covers bit 0 and the low bit of ten groups, matching 306783378 (0x12492492)
        // when all ten are set and bit 0 is clear. The second clause adds onTrailingClick's group,
        // whose low two bits must read 2. Either test failing makes the argument true.
        if (composerImpl.O(flags & 1, (flags & 0x12492493) != 306783378 || (flags1 & 3) != 2)) {
            composerImpl.T();
            // First branch: the passed arguments are kept and only the slot bits of defaulted
            // parameters are cleared. Second branch: the defaults are computed. subtitle becomes
            // null, clickable and showTrailingButton follow !disabled, animated becomes false and
            // the icon comes from IconsArrowRight.lazyIcon.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                if ((defaults & 0x10) != 0) {
                    flags &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    flags &= ~0x70000;
                }
                // Clearing bits 25-27 for a defaulted icon means the icon group shifted into
                // IconButton's change int reads 0, since that value did not come from the caller.
                // Bits 13-15 and 16-18 are cleared the same way for clickable and
                // showTrailingButton.
                flags = (defaults & 0x100) != 0 ? flags & 0xf1ffffff : flags;
            } else {
                if (subtitleDefault != 0) {
                    subtitleValue = null;
                }
                if ((defaults & 0x10) != 0) {
                    // clickable and showTrailingButton both default to !disabled. A disabled row
                    // therefore passes false to the click call and hides the trailing button,
                    // unless the caller sets them.
                    clickable = !disabled;
                    flags &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    showTrailingButton = !disabled;
                    flags &= ~0x70000;
                }
                if (animatedDefault != 0) {
                    animated = false;
                }
                if ((defaults & 0x100) != 0) {
                    // IconsArrowRight.lazyIcon is read only on this path, when trailingIcon was
                    // defaulted and the defaults are being resolved.
                    icon = (ImageVector) IconsArrowRight.lazyIcon.getValue();
                    flags &= 0xf1ffffff;
                    selected = true;
                } else {
                    selected = true;
                }
            }
            composerImpl.q();
            ListItemDimensions dimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).listItemDimensions;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            ThemeColors colors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            TextFieldColors textFieldColors = colors.textFieldColors;
            CheckboxColors checkboxColors = colors.checkboxColors;
            RoundedShapes shapes = AppShapes.shapes;
            // The interaction source is created once, kept in the composer and handed to
            // CheckboxLoadingTransition; it is not among this function's parameters.
            Object sourceObject = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (sourceObject == empty) {
                sourceObject = InteractionSourceKt.a();
                composerImpl.h0(sourceObject);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) sourceObject;
            float dividerWidth = dimensions.dividerDp;
            float height = dimensions.heightLarge;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier sized = SizeKt.j(companion, 0.0F, height, 480, 0.0F, 9);
            boolean invalid = composerImpl.f(colors) | composerImpl.c(dividerWidth);
            Object drawer = composerImpl.L();
            if (invalid || drawer == empty) {
                // The last constructor argument here is 1, where simpleItem passes 0. The drawer
                // is rebuilt only when colors or dividerWidth report a change, or when nothing is
                // stored yet.
                drawer = new BorderDrawLambda(selected, colors, dividerWidth, 1);
                composerImpl.h0(drawer);
            }
            Modifier clipped = ClipKt.a(DrawModifierKt.d(sized, (Function1) drawer), shapes.large);
            // onClick sits in bits 28-30, so its changed mark is 4 << 27 = 536870912. Only that
            // mark or an empty slot rebuilds the FallbackInvokeLambda.
            int clickChanged = (flags & 0x70000000) == 536870912 ? 1 : 0;
            Object clickAction = composerImpl.L();
            if (clickChanged != 0 || clickAction == empty) {
                clickAction = new FallbackInvokeLambda(2, onClick);
                composerImpl.h0(clickAction);
            }
            // clickable, not !disabled directly, reaches the click call. disabled itself goes only
            // to CheckboxLoadingTransition and, through the defaults, to clickable and
            // showTrailingButton.
            Modifier rowModifier = PaddingKt.k(ClickableKt.c(clipped, clickable, null, (Function0) clickAction, 14),
                    4, 0.0F, 0.0F, 0.0F, 14);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            int rowHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rowLocals = composerImpl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(composerImpl, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, rowLocals, setLocals);
            Integer rowHashValue = rowHash;
            Function2 setHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, rowHashValue, setHash);
            Function1 applyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyHash);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, rowMaterialized, setModifier);
            Object stateObject = composerImpl.L();
            if (stateObject == empty) {
                stateObject = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                composerImpl.h0(stateObject);
            }
            MutableState visible = (MutableState) stateObject;
            // animated defaults to false, so a caller that omits it gets FALSE written back to the
            // flag on every pass.
            if (animated) {
                composerImpl.X(-459627052);
                Unit unit = Unit.INSTANCE;
                Object effect = composerImpl.L();
                if (effect == empty) {
                    effect = new DelayedFlagCoroutine(visible, null, 2);
                    composerImpl.h0(effect);
                }
                EffectsKt.d(composerImpl, unit, (Function2) effect);
                composerImpl.p(false);
            } else {
                composerImpl.X(-459499053);
                composerImpl.p(false);
                visible.setValue(java.lang.Boolean.FALSE);
            }
            java.lang.Boolean value = (java.lang.Boolean) visible.getValue();
            // CheckboxLoadingTransition captures disabled, checked, the theme's checkbox colours,
            // the stored interaction source and colors. The Boolean flag is passed separately as
            // the first argument of AnimatedContentKt.b.
            AnimatedContentKt.b(value, null, null, null, "", null,
                    ComposableLambdaKt.b(886208593,
                            new CheckboxLoadingTransition(disabled, checked, checkboxColors, interactionSource, colors),
                            composerImpl),
                    composerImpl, 1597440);
            Modifier columnWidth = SizeKt.k(companion, 0);
            Modifier columnModifier = RowScopeInstance.a.c(columnWidth, 1.0F);
            // The title and subtitle stack inside this column; the p(true) after the subtitle
            // branch pairs with its a0, and the later p(true) pairs with the row.
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.m, composerImpl, 6);
            int columnHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap columnLocals = composerImpl.l();
            Modifier columnMaterialized = ComposedModifierKt.d(composerImpl, columnModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, columnPolicy, setMeasurePolicy);
            Updater.c(composerImpl, columnLocals, setLocals);
            Updater.a(composerImpl, Integer.valueOf(columnHash), setHash);
            Updater.b(composerImpl, applyHash);
            Updater.c(composerImpl, columnMaterialized, setModifier);
            // flags & 0xe passes the title group; by then the slot bits of defaulted parameters
            // may already be cleared, but the title is never defaulted.
            StyledTextKt.StyledText(title, null, textFieldColors.b, dimensions.text, 0.0F, null, 0L, null, 0L, 0,
                    false, 0, 0, textStyle, composerImpl, flags & 0xe, 0, 131058);
            // An empty subtitle is handled like null: neither draws the second line, and both
            // branches still open and close a group so the pairing stays the same.
            if (subtitleValue != null && subtitleValue.length() != 0) {
                composerImpl.X(-2080624600);
                // flags >> 3 & 0xe moves the subtitle group from bits 4-6 to bits 1-3. The line
                // uses textFieldColors.C and dimensions.comment instead of the title's colour and
                // size.
                StyledTextKt.StyledText(subtitleValue, null, textFieldColors.C, dimensions.comment, 0.0F, null,
                        0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, flags >> 3 & 0xe, 0, 131058);
                composerImpl.p(false);
            } else {
                composerImpl.X(-2080474684);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            // The button is wrapped in two spacers, smallFieldPadding0 before it and
            // smallFieldPadding1 after it, and all three are left out when showTrailingButton is
            // false.
            if (showTrailingButton) {
                composerImpl.X(-458362283);
                SpacerKt.a(composerImpl, SizeKt.k(companion, dimensions.smallFieldPadding0));
                // The shifts move three groups into IconButton's int. Icon bits 25-27 move to 7-9
                // (>> 18 & 0x380), checked bits 7-9 move to 10-12 (<< 3 & 0x1c00), and
                // onTrailingClick bits 1-3 move to 19-21 (<< 18 & 0x380000). With all three
                // changed, 67108864, 256 and 4 become 256, 2048 and 1048576, giving 1050880.
                ButtonComposables.IconButton(null, null, icon, checked, false, null, onTrailingClick, composerImpl,
                        flags >> 18 & 0x380 | flags << 3 & 0x1c00 | flags1 << 18 & 0x380000, 51);
                SpacerKt.a(composerImpl, SizeKt.k(companion, dimensions.smallFieldPadding1));
                composerImpl.p(false);
            } else {
                composerImpl.X(-458153746);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // ToggleItemRestart receives whatever subtitleValue, clickable, showTrailingButton,
            // selected, animated and icon hold at this point. After the layout branch these are
            // the resolved values, and after the R() branch they are the arguments. The original
            // changed, changed1 and defaults are passed along too.
            recomposeScope.d = new ToggleItemRestart(title, subtitleValue, checked, disabled, clickable,
                    showTrailingButton, selected, animated, icon, onClick, onTrailingClick, changed, changed1,
                    defaults);
        }
    }

    /**
     * Row with a 48-by-48 checkbox, the text in a column and an optional image between two
     * spacers. Only imageModifier (defaults bit 2) has a default, which resolves to
     * Modifier.Companion.a. The modifier group is forced to 6.
     */
    public static final void checkboxItem(Modifier modifier, Modifier imageModifier, String text, boolean checked,
            Painter image, MutableInteractionSource interactionSource, Function0 onClick, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-933585236);
        // change flags of the parameters; "defaults" marks the parameters left at their default
        int dirtyBase = changed | 6;
        int imageModifierDefault = defaults & 2;
        int dirty;
        Modifier imageModifierValue;
        // 0x36 is the forced 6 plus 0x30 for the defaulted imageModifier. Otherwise the
        // imageModifier group gets a check, with 32 or 16 added to the 6.
        if (imageModifierDefault != 0) {
            dirty = changed | 0x36;
            imageModifierValue = imageModifier;
        } else {
            imageModifierValue = imageModifier;
            dirty = dirtyBase | (composerImpl.f(imageModifier) ? 32 : 16);
        }
        // text is tracked in bits 7-9 and checked in bits 13-15. The shifts further down read them
        // from those positions, not from positions that follow the parameter order.
        int dirtyFlags = dirty | (composerImpl.f(text) ? 256 : 128) | (composerImpl.g(checked) ? 16384 : 8192);
        // image is checked only when changed bits 19-20 are clear, and bit 21 of changed picks
        // composerImpl.h over composerImpl.f for that check. 0xc00000 is set without a check, and
        // onClick takes bits 25-27.
        int flags = ((changed & 0x180000) == 0
                ? dirtyFlags | (((changed & 0x200000) == 0 ? composerImpl.f(image) : composerImpl.h(image))
                        ? 1048576 : 524288)
                : dirtyFlags) | 0xc00000
                | (composerImpl.h(onClick) ? 67108864 : 33554432);
        Modifier usedModifier;
        MutableInteractionSource usedSource;
        // 0x2492493 covers bit 0 and the low bit of each group up to bits 25-27. It matches
        // 38347922 (0x2492492) only when all nine are set and bit 0 is clear.
        if (composerImpl.O(flags & 1, (0x2492493 & flags) != 38347922)) {
            Modifier.Companion companion = Modifier.Companion.a;
            // The default for imageModifier is applied only on this branch; after R() the argument
            // passes through unchanged.
            if (imageModifierDefault != 0) {
                imageModifierValue = companion;
            }
            Object sourceObject = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (sourceObject == empty) {
                sourceObject = InteractionSourceKt.a();
                composerImpl.h0(sourceObject);
            }
            usedSource = (MutableInteractionSource) sourceObject;
            ListItemDimensions dimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).listItemDimensions;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            ThemeColors colors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            TextFieldColors textFieldColors = colors.textFieldColors;
            CheckboxColors checkboxColors = colors.checkboxColors;
            RoundedShapes shapes = AppShapes.shapes;
            float dividerWidth = dimensions.dividerDp;
            Modifier sized = SizeKt.j(companion, 0.0F, dimensions.heightLarge, 480, 0.0F, 9);
            boolean invalid = composerImpl.f(colors) | composerImpl.c(dividerWidth);
            Object drawer = composerImpl.L();
            if (invalid || drawer == empty) {
                // TransitionFrameLambda takes colors and dividerWidth but no selected flag. It is
                // rebuilt under the same colors and dividerWidth test the other rows use.
                drawer = new TransitionFrameLambda(colors, dividerWidth, 0);
                composerImpl.h0(drawer);
            }
            Modifier clipped = ClipKt.a(DrawModifierKt.d(sized, (Function1) drawer), shapes.large);
            // A checked row passes false to the click call and an unchecked one passes true, so
            // onClick is only reachable while unchecked.
            boolean clickable = !checked;
            // 67108864 is 4 << 24, the changed mark for onClick's group in bits 25-27.
            int clickChanged = (0xe000000 & flags) == 67108864 ? 1 : 0;
            Object clickAction = composerImpl.L();
            if (clickChanged != 0 || clickAction == empty) {
                clickAction = new FallbackInvokeLambda(1, onClick);
                composerImpl.h0(clickAction);
            }
            Modifier rowModifier = PaddingKt.k(ClickableKt.c(clipped, clickable, null, (Function0) clickAction, 14),
                    4, 0.0F, 0.0F, 0.0F, 14);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            int rowHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rowLocals = composerImpl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(composerImpl, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, rowLocals, setLocals);
            Integer rowHashValue = rowHash;
            Function2 setHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, rowHashValue, setHash);
            Function1 applyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyHash);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, rowMaterialized, setModifier);
            float checkboxSize = 48;
            Modifier checkboxModifier = SizeKt.j(companion, checkboxSize, checkboxSize, 0.0F, 0.0F, 12);
            // textFlags holds flags shifted by 6, so textFlags & 0xe below brings the text group
            // from bits 7-9 down to bits 1-3.
            int textFlags = flags >> 6;
            // flags >> 12 & 0xe brings the checked group from bits 13-15 to bits 1-3; a changed
            // checked (16384) arrives as 4. 0x30db0 fills the remaining groups with fixed bits,
            // and the checkbox gets the stored interaction source.
            CheckboxKt.a(checked, checkboxModifier, true, checkboxColors, usedSource, composerImpl,
                    flags >> 12 & 0xe | 0x30db0);
            Modifier columnWidth = SizeKt.k(companion, 0);
            Modifier columnModifier = RowScopeInstance.a.c(columnWidth, 1.0F);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.m, composerImpl, 6);
            int columnHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap columnLocals = composerImpl.l();
            Modifier columnMaterialized = ComposedModifierKt.d(composerImpl, columnModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, columnPolicy, setMeasurePolicy);
            Updater.c(composerImpl, columnLocals, setLocals);
            Updater.a(composerImpl, Integer.valueOf(columnHash), setHash);
            Updater.b(composerImpl, applyHash);
            Updater.c(composerImpl, columnMaterialized, setModifier);
            StyledTextKt.StyledText(text, null, textFieldColors.b, dimensions.text, 0.0F, null, 0L, null, 0L, 0,
                    false, 0, 0, textStyle, composerImpl, textFlags & 0xe, 0, 131058);
            // Pairs with the column's a0, so the image and spacers after it are children of the
            // row.
            composerImpl.p(true);
            // A null image skips both spacers as well as the image, so the text column runs to the
            // end of the row.
            if (image != null) {
                composerImpl.X(691501413);
                SpacerKt.a(composerImpl, SizeKt.k(companion, dimensions.smallFieldPadding0));
                // flags >> 18 & 0xe brings the image group from bits 19-21 to bits 1-3 for the
                // first argument. flags << 3 & 0x380 moves the imageModifier group from bits 4-6
                // up to 7-9, and 0x38 is fixed.
                ImageKt.a(image, imageModifierValue, null, null, 0.0F, null, composerImpl,
                        0xe & flags >> 18 | 0x38 | flags << 3 & 0x380, 120);
                SpacerKt.a(composerImpl, SizeKt.k(companion, dimensions.smallFieldPadding1));
                composerImpl.p(false);
            } else {
                composerImpl.X(691729170);
                composerImpl.p(false);
            }
            composerImpl.p(true);
            usedModifier = companion;
        } else {
            composerImpl.R();
            usedModifier = modifier;
            usedSource = interactionSource;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // MenuItemContentLambda receives imageModifierValue after default resolution on the
            // layout branch, usedSource, and the original changed and defaults.
            recomposeScope.d = new MenuItemContentLambda(usedModifier, imageModifierValue, text, checked, image,
                    usedSource, onClick, changed, defaults);
        }
    }

    /**
     * General row with a height chosen by heightType, a border drawer, an optional 48-by-48
     * leading icon, title and subtitle with a capped font scale, and an animated trailing slot.
     * The defaults bits and their values are: 2 heightType to 4, 4 textAlign to 1, 0x10 subtitle
     * to null, 0x40 animated to false, 0x80 leadingIcon to null, 0x1000 trailingModifier to
     * Modifier.Companion.a, 0x4000 maxFontScale to 1.5, and 0x8000 containerModifier.
     */
    public static final void listItem(ListItemDimensions dimensions, int heightType, int textAlign, String title,
            String subtitle, boolean enabled, boolean animated, ImageVector leadingIcon, Modifier leadingModifier,
            ImageVector trailingIcon, Modifier trailingModifier, boolean bordered, float maxFontScale,
            Modifier containerModifier, Function0 onClick, Composer composer, int changed, int changed1,
            int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1262238055);
        // change flags of the parameters; "defaults" marks the parameters left at their default
        int dirty = changed | 2;
        int heightDefault = defaults & 2;
        if (heightDefault != 0) {
            dirty = changed | 0x32;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(heightType) ? 32 : 16;
        }
        // textAlign is checked only when not defaulted, through composerImpl.d as heightType is.
        // title takes bits 10-12 with 2048 or 1024.
        int dirtyAlign = dirty | ((defaults & 4) == 0 && composerImpl.d(textAlign) ? 256 : 128)
                | (composerImpl.f(title) ? 2048 : 1024);
        int subtitleDefault = defaults & 0x10;
        int dirtySubtitle;
        String subtitleValue;
        if (subtitleDefault != 0) {
            dirtySubtitle = dirtyAlign | 0x6000;
            subtitleValue = subtitle;
        } else {
            subtitleValue = subtitle;
            dirtySubtitle = dirtyAlign | (composerImpl.f(subtitle) ? 16384 : 8192);
        }
        // enabled (bits 16-18) is checked only when the caller gave no bits 16-17 for it.
        if ((changed & 0x30000) == 0) {
            dirtySubtitle |= composerImpl.g(enabled) ? 131072 : 65536;
        }
        int animatedDefault = defaults & 0x40;
        int dirtyAnimated;
        if (animatedDefault != 0) {
            dirtyAnimated = dirtySubtitle | 0x180000;
        } else {
            dirtyAnimated = dirtySubtitle | (composerImpl.g(animated) ? 1048576 : 524288);
        }
        int leadingIconDefault = defaults & 0x80;
        int dirtyIcon;
        ImageVector leadingIconValue;
        if (leadingIconDefault != 0) {
            dirtyIcon = dirtyAnimated | 0xc00000;
            leadingIconValue = leadingIcon;
        } else {
            leadingIconValue = leadingIcon;
            dirtyIcon = dirtyAnimated | (composerImpl.f(leadingIcon) ? 8388608 : 4194304);
        }
        // 0x36000000 fills bits 25-26 and 28-29 without any check, so those two groups always
        // carry their low bit for the mask.
        int flags = dirtyIcon | 0x36000000;
        // changed1 holds the rest. trailingIcon takes bits 1-3, bits 4-6 get a fixed 0x30, and
        // trailingModifier takes bits 7-9 (0x1b0 when defaulted). After that come bordered in bits
        // 10-12, maxFontScale in 13-15, containerModifier in 16-18 and onClick in 19-21.
        int trailingBase = changed1 | (composerImpl.f(trailingIcon) ? 4 : 2);
        int trailingWithModifier = trailingBase | 0x30;
        int trailingModifierDefault = defaults & 0x1000;
        int dirtyTrailing;
        if (trailingModifierDefault != 0) {
            dirtyTrailing = trailingBase | 0x1b0;
        } else {
            dirtyTrailing = trailingWithModifier | (composerImpl.f(trailingModifier) ? 256 : 128);
        }
        // bordered is checked only when changed1 bits 10-11 are clear; its group is read again
        // below to decide whether the drawer is rebuilt.
        int dirtyBordered = (changed1 & 0xc00) == 0 ? dirtyTrailing | (composerImpl.g(bordered) ? 2048 : 1024)
                : dirtyTrailing;
        int fontScaleDefault = defaults & 0x4000;
        int dirtyFontScale;
        if (fontScaleDefault != 0) {
            dirtyFontScale = dirtyBordered | 0x6000;
        } else {
            dirtyFontScale = dirtyBordered | (composerImpl.c(maxFontScale) ? 16384 : 8192);
        }
        int containerDefault = defaults & 0x8000;
        if (containerDefault != 0) {
            dirtyFontScale |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirtyFontScale |= composerImpl.f(containerModifier) ? 131072 : 65536;
        }
        // onClick is checked only when changed1 bits 19-20 are clear; its changed mark is 1048576.
        int flags1 = (changed1 & 0x180000) == 0 ? dirtyFontScale | (composerImpl.h(onClick) ? 1048576 : 524288)
                : dirtyFontScale;
        Modifier usedContainer;
        Modifier usedTrailingModifier;
        ListItemDimensions usedDimensions;
        Modifier usedLeadingModifier;
        // The second clause tests changed1 with 0x92493, covering bit 0 and the low bit of seven
        // groups up to bits 19-21. It matches 599186 (0x92492) only when all seven are set and bit
        // 0 is clear; a mismatch in either int makes the argument true.
        if (composerImpl.O(flags & 1, (flags & 0x12492493) != 306783378 || (0x92493 & flags1) != 599186)) {
            composerImpl.T();
            Modifier.Companion companion = Modifier.Companion.a;
            int resolvedFlags;
            Modifier trailingModifierValue;
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                usedDimensions = dimensions;
                usedLeadingModifier = leadingModifier;
                // On this path the arguments stand as given. resolvedFlags always drops bits 1-3,
                // and also drops textAlign's bits 7-9 (0x38e in place of 0xe) when textAlign was
                // defaulted.
                resolvedFlags = (defaults & 4) != 0 ? flags & ~0x38e : flags & ~0xe;
                trailingModifierValue = trailingModifier;
                usedContainer = containerModifier;
            } else {
                // On this branch dimensions is read from LocalDimens and used for every size
                // below, in place of the dimensions argument.
                usedDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).listItemDimensions;
                resolvedFlags = flags & ~0xe;
                if (heightDefault != 0) {
                    heightType = 4;
                }
                if ((defaults & 4) != 0) {
                    resolvedFlags = flags & ~0x38e;
                    textAlign = 1;
                }
                if (subtitleDefault != 0) {
                    subtitleValue = null;
                }
                if (animatedDefault != 0) {
                    animated = false;
                }
                if (leadingIconDefault != 0) {
                    leadingIconValue = null;
                }
                if (trailingModifierDefault != 0) {
                    trailingModifierValue = companion;
                } else {
                    trailingModifierValue = trailingModifier;
                }
                // A defaulted maxFontScale becomes 1.5, the cap applied to both text lines below.
                maxFontScale = fontScaleDefault != 0 ? 1.5F : maxFontScale;
                if (containerDefault != 0) {
                    usedContainer = SizeKt.m(companion, 0.0F, 480, 1);
                    usedLeadingModifier = companion;
                } else {
                    usedLeadingModifier = companion;
                    usedContainer = containerModifier;
                }
            }
            composerImpl.q();
            Density density = composerImpl.j(CompositionLocalsKt.h);
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            ThemeColors colors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            TextFieldColors textFieldColors = colors.textFieldColors;
            RoundedShapes shapes = AppShapes.shapes;
            float dividerWidth = usedDimensions.dividerDp;
            // heightType 0 gives heightTiny, 1 heightSmall, 2 heightSmall2 and 3 height. The
            // default 4, and any other value, gives heightLarge. The chosen height is the second
            // argument, with NaN as the third.
            Modifier sized = SizeKt.d(usedContainer,
                    heightType != 0 ? heightType != 1 ? heightType != 2 ? heightType != 3
                            ? usedDimensions.heightLarge : usedDimensions.height : usedDimensions.heightSmall2
                            : usedDimensions.heightSmall : usedDimensions.heightTiny,
                    java.lang.Float.NaN);
            // (flags1 & 0x1c00) == 2048 is true when bordered's group carries the changed mark, so
            // flipping bordered rebuilds the BorderDrawer. density, colors and dividerWidth are
            // checked alongside it.
            boolean invalid = (flags1 & 0x1c00) == 2048 | composerImpl.f(density) | composerImpl.f(colors)
                    | composerImpl.c(dividerWidth);
            Object drawer = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (invalid || drawer == empty) {
                drawer = new BorderDrawer(bordered, density, colors, dividerWidth);
                composerImpl.h0(drawer);
            }
            Modifier clipped = ClipKt.a(DrawModifierKt.d(sized, (Function1) drawer), shapes.large);
            // 1048576 is 4 << 18, the changed mark for onClick in bits 19-21 of changed1; only
            // that mark or an empty slot rebuilds the action.
            int clickChanged = (flags1 & 0x380000) == 1048576 ? 1 : 0;
            Object clickAction = composerImpl.L();
            if (clickChanged != 0 || clickAction == empty) {
                clickAction = new FallbackInvokeLambda(3, onClick);
                composerImpl.h0(clickAction);
            }
            float verticalPadding = 8;
            // verticalPadding 8 is passed for two of the sides, with 4 for the first value and a
            // flag int of 4 where the other rows pass 14.
            Modifier rowModifier = PaddingKt.k(ClickableKt.c(clipped, enabled, null, (Function0) clickAction, 14), 4,
                    verticalPadding, 0.0F, verticalPadding, 4);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            int rowHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rowLocals = composerImpl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(composerImpl, rowModifier);
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, rowLocals, setLocals);
            Integer rowHashValue = rowHash;
            Function2 setHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, rowHashValue, setHash);
            Function1 applyHash = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyHash);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, rowMaterialized, setModifier);
            Object stateObject = composerImpl.L();
            if (stateObject == empty) {
                stateObject = SnapshotStateKt.e(java.lang.Boolean.FALSE);
                composerImpl.h0(stateObject);
            }
            MutableState visible = (MutableState) stateObject;
            ButtonColors buttonColors = colors.buttonColors;
            if (animated) {
                composerImpl.X(47031621);
                Unit unit = Unit.INSTANCE;
                Object effect = composerImpl.L();
                if (effect == empty) {
                    effect = new DelayedFlagCoroutine(visible, null, 3);
                    composerImpl.h0(effect);
                }
                EffectsKt.d(composerImpl, unit, (Function2) effect);
                composerImpl.p(false);
            } else {
                composerImpl.X(47159620);
                composerImpl.p(false);
                visible.setValue(java.lang.Boolean.FALSE);
            }
            // The leading box is emitted only for a non-null icon. leadingIconValue is null when
            // defaulted, so by default the row starts with the text column.
            if (leadingIconValue != null) {
                composerImpl.X(47224813);
                float iconBoxSize = 48;
                Modifier iconBoxModifier = SizeKt.j(companion, iconBoxSize, iconBoxSize, 0.0F, 0.0F, 12);
                MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
                int boxHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap boxLocals = composerImpl.l();
                Modifier boxMaterialized = ComposedModifierKt.d(composerImpl, iconBoxModifier);
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(constructor);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, boxPolicy, setMeasurePolicy);
                Updater.c(composerImpl, boxLocals, setLocals);
                Updater.a(composerImpl, Integer.valueOf(boxHash), setHash);
                Updater.b(composerImpl, applyHash);
                Updater.c(composerImpl, boxMaterialized, setModifier);
                // A separate group surrounds the ContentColorKt.a read that gives the tint; its
                // p(false) pairs with this X before the icon is drawn.
                composerImpl.X(518625938);
                long tint = ((Color) composerImpl.j(ContentColorKt.a)).a;
                composerImpl.p(false);
                // resolvedFlags >> 21 & 0xe moves the leadingIcon group from bits 22-24 to bits
                // 1-3: a changed icon (8388608) arrives as 4. 0x1b0 fills the next groups with
                // fixed bits.
                IconKt.b(leadingIconValue, "leading_icon", usedLeadingModifier, tint, composerImpl,
                        resolvedFlags >> 21 & 0xe | 0x1b0, 0);
                // The first p(true) pairs with the icon box's a0 and the p(false) pairs with the X
                // that opened the leading-icon branch.
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(47549631);
                composerImpl.p(false);
            }
            // Without a leading icon the text column gets 12 as its first padding value in place
            // of the 48 box; with one it gets 0.
            Modifier textPadding = PaddingKt.k(companion, leadingIconValue != null ? (float) 0 : 12, 0.0F, 0.0F,
                    0.0F, 14);
            Modifier columnModifier = RowScopeInstance.a.c(textPadding, 1.0F);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.m, composerImpl, 6);
            int columnHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap columnLocals = composerImpl.l();
            Modifier columnMaterialized = ComposedModifierKt.d(composerImpl, columnModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, columnPolicy, setMeasurePolicy);
            Updater.c(composerImpl, columnLocals, setLocals);
            Updater.a(composerImpl, Integer.valueOf(columnHash), setHash);
            Updater.b(composerImpl, applyHash);
            Updater.c(composerImpl, columnMaterialized, setModifier);
            long textColor = textFieldColors.b;
            // The scale comes from the static LocalizedApplication.fontScale, shared by every row
            // rather than passed in, and is cast to SnapshotMutableFloatStateImpl.
            SnapshotMutableFloatStateImpl fontScale = (SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale;
            // the font scale is capped at maxFontScale
            float titleScale = Floats.min(maxFontScale, fontScale.i());
            // resolvedFlags >> 9 & 0xe passes the title group (bits 10-12), and resolvedFlags >> 6
            // & 0xe passes the textAlign group (bits 7-9) as the second change int. When textAlign
            // was defaulted those bits were cleared, so 0 goes through. The alignment is wrapped
            // as TextAlign.
            StyledTextKt.StyledText(title, null, textColor, usedDimensions.text, titleScale, null, 0L,
                    new TextAlign(textAlign), 0L, 0, false, 0, 0, textStyle, composerImpl, resolvedFlags >> 9 & 0xe,
                    resolvedFlags >> 6 & 0xe, 130018);
            // An empty subtitle is handled like null and draws nothing; both branches still open
            // and close a group.
            if (subtitleValue != null && subtitleValue.length() != 0) {
                composerImpl.X(1889395940);
                long commentColor = textFieldColors.C;
                // With maxFontScale at its default 1.5, a read scale of 2.0 gives 1.5, while 1.2
                // passes through as 1.2.
                float subtitleScale = Floats.min(maxFontScale, fontScale.i());
                // resolvedFlags >> 12 & 0xe brings the subtitle group from bits 13-15 to bits 1-3;
                // the line uses textFieldColors.C and dimensions.comment.
                StyledTextKt.StyledText(subtitleValue, null, commentColor, usedDimensions.comment,
                        subtitleScale, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl,
                        resolvedFlags >> 12 & 0xe, 0, 131042);
                composerImpl.p(false);
            } else {
                composerImpl.X(1889601749);
                composerImpl.p(false);
            }
            // Pairs with the column's a0; the spacers and trailing slot after it are children of
            // the row.
            composerImpl.p(true);
            SpacerKt.a(composerImpl, SizeKt.k(companion, usedDimensions.smallFieldPadding0));
            java.lang.Boolean value = (java.lang.Boolean) visible.getValue();
            usedTrailingModifier = trailingModifierValue;
            // AnimatedContentKt.b is called whether or not trailingIcon is null. TrailingIconSlot
            // receives trailingIcon as passed, along with the resolved trailing modifier, enabled,
            // buttonColors and colors.
            AnimatedContentKt.b(value, null, null, null, "", null,
                    ComposableLambdaKt.b(-682561952,
                            new TrailingIconSlot(enabled, buttonColors, trailingIcon, usedTrailingModifier,
                                    colors),
                            composerImpl),
                    composerImpl, 1597440);
            SpacerKt.a(composerImpl, SizeKt.k(companion, usedDimensions.smallFieldPadding1));
            // Pairs with the row's a0; the skip branch below calls composerImpl.R() and passes the
            // caller's values on instead.
            composerImpl.p(true);
        } else {
            composerImpl.R();
            usedDimensions = dimensions;
            usedLeadingModifier = leadingModifier;
            usedTrailingModifier = trailingModifier;
            usedContainer = containerModifier;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // ListItemRestart receives the resolved values on the layout branch and the arguments
            // after R(). It also receives the original changed, changed1 and defaults, so the next
            // run recomputes the bits from the caller's input.
            recomposeScope.d = new ListItemRestart(usedDimensions, heightType, textAlign, title, subtitleValue,
                    enabled, animated, leadingIconValue, usedLeadingModifier, trailingIcon, usedTrailingModifier,
                    bordered, maxFontScale, usedContainer, onClick, changed, changed1, defaults);
        }
    }
}
