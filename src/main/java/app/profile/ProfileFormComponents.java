/*
 * Builds the profile data form with Compose: a scrollable column of three text fields, a
 * date-of-birth row, a driving-experience dropdown, a nickname dropdown and a save button, all fed
 * from one ProfileDataUiState. Each row works out its underline colour and width from the same
 * enabled, locked, error, pressed and expanded flags; a lockLevel above zero locks five of the
 * rows, and showProgress disables every row and the button together. DropdownFieldRow and
 * InputField both hand their value, items and colours to DropdownMenuField, which sizes its popup
 * from the item count and half the window height. drawBorder turns a dp line width and offset into
 * pixels for an underline. Every composable folds per-argument change checks into a dirty bitmask,
 * guards its body with a test on it, and ends by storing its arguments in the recompose scope.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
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
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.LazyWindowInfo;
import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.compose.FlowExtKt;

import app.LocalizedApplication;

import app.ui2.HiddenTextToolbar;
import app.ui2.InputStep;
import app.ui2.ScrollModifiers;
import app.ui2.StyledTextKt;

import app.util2.ErrorReporter;
import app.util2.DateTimeUtils;

import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ButtonDimensions;
import app.theme.EditTextDimensions;
import app.theme.RoundedShapes;
import app.theme.SpinnerDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;

import app.res.ids.DimenIds;
import app.res.ids.DrawableResources;
import app.res.ids.PluralRes;
import app.res.ids.StringRes;


import app.deleteaccount.DeleteAccountComposableLambda;
import app.deleteaccount.FlagAction;
import app.carinput.DrawLineLambda;
import app.carinput.ComposableCallback;
import animators.ComposeContentLambda;
import animators.StateGetterLambda;
import app.banks.ui.BankLambda;
import animation.state.FilterFunction;
import app.compat.AppendComparisonEffect;
import app.carinput.HeightCapture;
import app.camera4.DispatchFunction;
import kotlinx.collections.immutable.ExtensionsKt;
import patterns.DatePatterns;
import kotlin.collections.ArraysKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;
import app.activity.CommonUtils;

import java.util.Calendar;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

/**
 * Holds only static composables and one drawing helper with no fields; per-row state such as
 * interaction sources, the expanded flag and measured sizes is stored through the composer rather
 * than on any object of this class.
 */
public abstract class ProfileFormComponents {
    /**
     * Slot 0 (bits 1-3) tracks text, with 4 for changed and 2 for unchanged, and slot 1 (bits 4-6)
     * tracks inProgress with 32 or 16. onClick is never compared, so its slot (bits 7-9) comes
     * only from changed. The test against 0x93 (147) wants 146 = 2 + 16 + 128: ProfileContent
     * passes 384, which supplies bit 128, so once text and inProgress both read unchanged the test
     * turns false.
     */
    public static final void SaveButton(String text, boolean inProgress, Function0 onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1234984691);
        int dirty = (composerImpl.f(text) ? 4 : 2) | changed | (composerImpl.g(inProgress) ? 32 : 16);
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            RoundedCornerShape roundedCornerShape = ((RoundedShapes) composerImpl.j(AdaptiveThemeLocals.LocalSpacing)).small;
            ButtonDimensions buttonDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).buttonDimensions;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).buttonStyle;
            float minWidth = buttonDimensions.minWidth;
            float height = PrimitiveResources_androidKt.a(DimenIds.button_height2, composerImpl);
            // !inProgress sits in the enabled position of the Material button, so the button
            // cannot be pressed while showProgress is set in ProfileContent; InfoRowContent
            // receives the same inProgress flag along with the text, dimensions, style and theme
            // colours for the label.
            ButtonKt.b(onClick, PaddingKt.f(PaddingKt.i(SizeKt.j(Modifier.Companion.a, minWidth, height, 480, 0.0f, 8).A(SizeKt.a), 16, 0.0f, 2), buttonDimensions.inset), !inProgress, roundedCornerShape, themeColors.buttonColors, buttonDimensions.elevation, buttonDimensions.padding, ComposableLambdaKt.b(-330427475, new InfoRowContent(text, buttonDimensions, textStyle, inProgress, themeColors), composerImpl), composerImpl, 805306374, 320);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            // The scope object gets the changed value this call received, not dirty, along with
            // the three arguments.
            scope.d = new DeleteAccountComposableLambda(text, inProgress, onClick, changed);
        }
    }

    /**
     * Draws a tappable read-only row that shows value, or label in the placeholder colour when
     * value is empty, with an underline and, for locked rows, a lock icon in front. Tapping runs a
     * FocusClickAction made from onClick and the current FocusManager; the row never changes value
     * itself.
     */
    public static final void EditableFieldRow(String label, String value, boolean isError, boolean locked, boolean enabled, Function0 onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1529566851);
        // value is never compared here. Skipping depends on the caller flagging its slot, as
        // ProfileContent does from its date check; a caller passing 0 makes every pass run the body.
        int dirty = changed | (composerImpl.f(label) ? 4 : 2) | (composerImpl.g(isError) ? 256 : 128) | (composerImpl.g(locked) ? 2048 : 1024) | (composerImpl.g(enabled) ? 16384 : 8192) | (composerImpl.h(onClick) ? 131072 : 65536);
        // 0x12493 picks bit 0 plus the low bit of each of six slots. Worked sum: label unchanged
        // 2, value 16 from the caller, isError 128, locked 1024, enabled 8192 and onClick 65536
        // add up to 74898, the only mask value for which the test is false.
        if (composerImpl.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            // The MutableInteractionSource is created only while the stored value is still
            // Composer.Companion.a and then reused, so the pressed State derived from it keeps
            // following the same source across passes.
            Object rememberedSource = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (rememberedSource == empty) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
            State pressed = PressInteractionKt.a(mutableInteractionSource, composerImpl);
            FocusManager focusManager = (FocusManager) composerImpl.j(CompositionLocalsKt.i);
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            EditTextDimensions editTextDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).editTextDimensions;
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            long placeholderColor = textFieldColors.y;
            long textColor = textFieldColors.b;
            long lineColor = textFieldColors.n;
            // The order of checks decides precedence: disabled wins over locked and error, and
            // locked wins over error, so a locked row in error still draws width 1 in the default
            // colours. Example: enabled, unlocked, isError and pressed gives width 2 with colours
            // o and d; the same row unpressed keeps o and d but width 1.
            float lineWidth;
            if (!enabled) {
                lineWidth = 1;
                textColor = textFieldColors.c_3;
            } else if (!locked) {
                if (isError) {
                    lineWidth = ((Boolean) pressed.getValue()).booleanValue() ? (float) 2 : 1;
                    lineColor = textFieldColors.o;
                    textColor = textFieldColors.d;
                } else if ((Boolean) pressed.getValue()) {
                    lineWidth = 2;
                    lineColor = textFieldColors.l;
                    textColor = textFieldColors.a;
                } else {
                    lineWidth = 1;
                }
            } else {
                lineWidth = 1;
            }
            // placeholderColor when value is empty, otherwise the textColor chosen in the branches
            // above.
            long valueColor = value.length() == 0 ? placeholderColor : textColor;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier widthModifier = SizeKt.j(companion, 0, 0.0f, 480, 0.0f, 10);
            // (dirty & 0x70000) == 131072 holds only when onClick's slot in bits 16-18 carries the
            // changed value 4, so the FocusClickAction is rebuilt when onClick or the FocusManager
            // differs and otherwise kept.
            boolean clickChanged = (dirty & 0x70000) == 131072 | composerImpl.h(focusManager);
            Object rememberedClick = composerImpl.L();
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new FocusClickAction(onClick, focusManager, 0);
                composerImpl.h0(rememberedClick);
            }
            Modifier rowModifier = PaddingKt.f(ClickableKt.b(widthModifier, mutableInteractionSource, null, false, (Function0) rememberedClick, 28), editTextDimensions.padding);
            Arrangement.Horizontal horizontal = Arrangement.a;
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            // The outer row centres its children vertically; its measure policy, composition-local
            // map, composite key hash and modifier are written to the node through the
            // ComposeUiNode setters named alongside them.
            RowMeasurePolicy rowPolicy = RowKt.a(horizontal, centerVertically, composerImpl, 48);
            int compositeKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, rowModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, localMap, setLocalMap);
            Function2 setCompositeKey = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, compositeKey, setCompositeKey);
            Function1 applyOnDeactivated = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, applyOnDeactivated);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, materialized, setModifier);
            // Only locked rows show LockIcon, passed null and 0 so it takes its colours from
            // AdaptiveThemeLocals.LocalStyle.
            if (locked) {
                composerImpl.X(-853299160);
                LockIcon(null, composerImpl, 0);
                composerImpl.p(false);
            } else {
                composerImpl.X(-853280901);
                composerImpl.p(false);
            }
            // The line drawer is rebuilt when lineColor, lineWidth or editTextDimensions changes,
            // so a press that moves the width between 1 and 2 replaces it; the last argument, 1,
            // differs from the 4 that DropdownMenuField uses.
            boolean lineChanged = composerImpl.e(lineColor) | composerImpl.c(lineWidth) | composerImpl.f(editTextDimensions);
            Object rememberedLine = composerImpl.L();
            if (lineChanged || rememberedLine == empty) {
                rememberedLine = new DrawLineLambda(lineColor, lineWidth, editTextDimensions, 1);
                composerImpl.h0(rememberedLine);
            }
            // The line drawer goes on the inner row, which holds only the text, not on the outer
            // row that also holds the lock icon.
            Modifier lineModifier = DrawModifierKt.d(companion, (Function1) rememberedLine);
            RowMeasurePolicy innerPolicy = RowKt.a(horizontal, centerVertically, composerImpl, 48);
            int innerKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap innerMap = composerImpl.l();
            Modifier innerMaterialized = ComposedModifierKt.d(composerImpl, lineModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, innerPolicy, setMeasurePolicy);
            Updater.c(composerImpl, innerMap, setLocalMap);
            CommonUtils.updateCompositeKeyHash(innerKey, composerImpl, setCompositeKey, composerImpl, applyOnDeactivated);
            Updater.c(composerImpl, innerMaterialized, setModifier);
            FillElement fillMaxWidth = SizeKt.a;
            long shownColor = value.length() == 0 ? placeholderColor : valueColor;
            // An empty value shows the label as placeholder
            StyledTextKt.StyledText(value.length() == 0 ? label : value, fillMaxWidth, shownColor, editTextDimensions.textSize, 0.0f, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 48, 0, 131056);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            // DeferredFieldContent is shared with TextFieldWithToolbar; the last argument is 1
            // here and 0 there.
            scope.d = new DeferredFieldContent(label, value, isError, locked, enabled, onClick, changed, 1);
        }
    }

    /**
     * Shows the current value or placeholder with a dropdown of items, and a lock icon for locked
     * rows. The expanded flag is a Boolean state kept here; it drives the row's colours and is
     * handed to DropdownMenuField, while ClickHandler receives locked, onLockedClick, enabled, the
     * FocusManager and expanded.
     */
    public static final void DropdownFieldRow(String value, String placeholder, ImmutableList items, boolean isError, boolean locked, boolean enabled, String title, Function1 onSelect, Function0 onLockedClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-192682664);
        int dirty = changed | (composerImpl.f(value) ? 4 : 2) | (composerImpl.f(placeholder) ? 32 : 16) | (composerImpl.f(items) ? 256 : 128) | (composerImpl.g(isError) ? 2048 : 1024) | (composerImpl.g(locked) ? 16384 : 8192) | (composerImpl.g(enabled) ? 131072 : 65536) | (composerImpl.f(title) ? 1048576 : 524288) | (composerImpl.h(onSelect) ? 8388608 : 4194304);
        // 0x2492493 covers bit 0 and the low bit of slots 0 to 8; 38347922 is that mask minus bit
        // 0. onLockedClick is never compared here, so its slot (bits 25-27) comes only from
        // changed: ProfileContent passes 100663296, bits 25 and 26, which satisfies it and leaves
        // the other eight comparisons to decide.
        if (composerImpl.O(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            FocusManager focusManager = (FocusManager) composerImpl.j(CompositionLocalsKt.i);
            Object rememberedSource = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (rememberedSource == empty) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
            // expanded starts false the first time and is kept afterwards; since it is read in
            // this body, opening or closing the menu changes the colours chosen below.
            Object rememberedExpanded = composerImpl.L();
            if (rememberedExpanded == empty) {
                rememberedExpanded = SnapshotStateKt.e(Boolean.FALSE);
                composerImpl.h0(rememberedExpanded);
            }
            MutableState expanded = (MutableState) rememberedExpanded;
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            long textColor = textFieldColors.b;
            long lineColor = textFieldColors.n;
            State pressed = PressInteractionKt.a(mutableInteractionSource, composerImpl);
            // Unlike EditableFieldRow, an error always draws width 2 here whether or not the row
            // is pressed, and a row without error widens to 2 with colours l and a while the menu
            // is expanded as well as while pressed.
            float lineWidth;
            if (!enabled) {
                textColor = textFieldColors.c_3;
                lineWidth = 1;
            } else if (!locked) {
                if (isError) {
                    lineWidth = 2;
                    lineColor = textFieldColors.o;
                    textColor = textFieldColors.d;
                } else if (!(Boolean) expanded.getValue() && !(Boolean) pressed.getValue()) {
                    lineWidth = 1;
                } else {
                    lineWidth = 2;
                    lineColor = textFieldColors.l;
                    textColor = textFieldColors.a;
                }
            } else {
                lineWidth = 1;
            }
            Modifier widthModifier = SizeKt.j(Modifier.Companion.a, 0, 0.0f, 480, 0.0f, 10);
            // (dirty & 0xe000) == 16384 tests locked's slot and (dirty & 0x70000) == 131072 tests
            // enabled's slot, so ClickHandler is rebuilt when either flag or the FocusManager
            // changes.
            boolean clickChanged = (dirty & 0xe000) == 16384 | (dirty & 0x70000) == 131072 | composerImpl.h(focusManager);
            Object rememberedClick = composerImpl.L();
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new ClickHandler(locked, onLockedClick, enabled, focusManager, expanded);
                composerImpl.h0(rememberedClick);
            }
            Modifier rowModifier = PaddingKt.i(ClickableKt.b(widthModifier, mutableInteractionSource, null, false, (Function0) rememberedClick, 28), 16, 0.0f, 2);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.k;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, centerVertically, composerImpl, 48);
            int compositeKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, rowModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compositeKey, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            if (locked) {
                composerImpl.X(1444314235);
                LockIcon(null, composerImpl, 0);
                composerImpl.p(false);
            } else {
                composerImpl.X(1444332494);
                composerImpl.p(false);
            }
            // The dismiss callback is built once around the same expanded state and passed to
            // DropdownMenuField as onDismiss.
            boolean isExpanded = (Boolean) expanded.getValue();
            Object rememberedDismiss = composerImpl.L();
            if (rememberedDismiss == empty) {
                rememberedDismiss = new StateGetterLambda(expanded, 4);
                composerImpl.h0(rememberedDismiss);
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            MenuItemColors menuItemColors = themeColors.menuItemColors;
            long backgroundColor = themeColors.backgroundColor;
            long placeholderColor = textFieldColors.y;
            // The masks move this row's slots onto DropdownMenuField's: dirty << 27 & 0x70000000
            // shifts value's bits 1-3 to bits 28-30, and 0x180 marks onDismiss as unchanged. In
            // the second mask dirty >> 3 & 0x7e shifts placeholder and items (bits 4-9) to bits
            // 1-6, and dirty >> 12 shifts title (bits 19-21) and onSelect (bits 22-24) to bits 7-9
            // and 10-12. defaults of 1 leaves topPadding at 0.
            int shifted = dirty >> 12;
            DropdownMenuField(0.0f, isExpanded, onDismiss, menuItemColors, backgroundColor, textColor, placeholderColor, lineColor, lineWidth, value, placeholder, items, title, onSelect, composerImpl, dirty << 27 & 0x70000000 | 0x180, shifted & 0x380 | dirty >> 3 & 0x7e | shifted & 0x1c00, 1);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ParamsComposableWithError(value, placeholder, items, isError, locked, enabled, title, onSelect, onLockedClick, changed);
        }
    }

    /**
     * Both rows in this file call it with null and 0, so (changed & 1) is 0 and the else branch
     * replaces themeColors with the value of AdaptiveThemeLocals.LocalStyle. dirty forces bit 1,
     * so (dirty & 3) != 2 is true only when bit 0 of changed is set.
     */
    public static final void LockIcon(ThemeColors themeColors, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(464401839);
        int dirty = changed | 2;
        if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
            composerImpl.T();
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
            } else {
                themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            }
            composerImpl.q();
            Modifier paddingModifier = PaddingKt.k(Modifier.Companion.a, 0.0f, 0.0f, 16, 0.0f, 11);
            Object rememberedFocus = composerImpl.L();
            if (rememberedFocus == Composer.Companion.a) {
                rememberedFocus = new FilterFunction(25);
                composerImpl.h0(rememberedFocus);
            }
            Modifier iconModifier = FocusPropertiesKt.a(paddingModifier, (Function1) rememberedFocus);
            // The icon shows the lock_white vector with the content description "icon_item",
            // tinted with the theme's iconTint.
            IconKt.b(VectorResources_androidKt.b(DrawableResources.lock_white, composerImpl), "icon_item", iconModifier, themeColors.iconTint, composerImpl, 48, 0);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            // When the body ran, the scope receives themeColors as read from the theme, not the
            // null the caller passed, because the parameter was reassigned above.
            scope.d = new WindowInsetsBackground(themeColors, changed);
        }
    }

    /**
     * Stacks a label over a DropdownMenuField inside one box and passes the label's height as the
     * field's topPadding. While loaded is false it shows InputStep's loading indicator at the
     * height held in fieldHeight and draws the field at alpha 0; tapping runs ToggleOnClick with
     * onClick, enabled, the FocusManager and expanded.
     */
    public static final void InputField(String label, String value, ImmutableList items, boolean enabled, boolean loaded, Function0 onClick, Function1 onSelect, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1290449600);
        // label, value and items take slots 0-2, 0xc00 fills bits 10-11, enabled is recorded in
        // bits 16-18, loaded in 19-21 and onSelect in 28-30. The check then needs bits 13, 22 and
        // 25 from changed: ProfileContent's 113270784 (0x6C06000) sets the pairs 13-14, 22-23 and
        // 25-26, and 306783378 is the mask 0x12492493 minus bit 0.
        int dirty = changed | (composerImpl.f(label) ? 4 : 2) | (composerImpl.f(value) ? 32 : 16) | (composerImpl.f(items) ? 256 : 128) | 0xc00 | (composerImpl.g(enabled) ? 131072 : 65536) | (composerImpl.g(loaded) ? 1048576 : 524288) | (composerImpl.h(onSelect) ? 536870912 : 268435456);
        if (composerImpl.O(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            FocusManager focusManager = (FocusManager) composerImpl.j(CompositionLocalsKt.i);
            SpinnerDimensions spinnerDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).spinnerDimensions;
            Typography2 typography2 = (Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape);
            Density density = (Density) composerImpl.j(CompositionLocalsKt.h);
            Object rememberedSource = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (rememberedSource == empty) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
            Object rememberedExpanded = composerImpl.L();
            if (rememberedExpanded == empty) {
                rememberedExpanded = SnapshotStateKt.e(Boolean.FALSE);
                composerImpl.h0(rememberedExpanded);
            }
            MutableState expanded = (MutableState) rememberedExpanded;
            State pressed = PressInteractionKt.a(mutableInteractionSource, composerImpl);
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            long labelColor = textFieldColors.y;
            long lineColor = textFieldColors.n;
            float lineWidth;
            long textColor;
            // A disabled field paints its label in the disabled text colour too; enabled fields
            // keep the label in placeholder colour y and widen the line to 2 with colours l and a
            // while expanded or pressed. There is no locked or error branch because the field
            // takes neither flag.
            if (!enabled) {
                textColor = textFieldColors.c_3;
                lineWidth = 1;
                labelColor = textColor;
            } else if (!(Boolean) expanded.getValue() && !(Boolean) pressed.getValue()) {
                lineWidth = 1;
                textColor = textFieldColors.b;
            } else {
                lineWidth = 2;
                lineColor = textFieldColors.l;
                textColor = textFieldColors.a;
            }
            // Both heights start at 0 dp, so until they are updated the loading indicator is 0 dp
            // tall and the dropdown gets no top offset.
            Object rememberedLabelHeight = composerImpl.L();
            if (rememberedLabelHeight == empty) {
                rememberedLabelHeight = SnapshotStateKt.e(new Dp(0));
                composerImpl.h0(rememberedLabelHeight);
            }
            MutableState labelHeight = (MutableState) rememberedLabelHeight;
            Object rememberedFieldHeight = composerImpl.L();
            if (rememberedFieldHeight == empty) {
                rememberedFieldHeight = SnapshotStateKt.e(new Dp(0));
                composerImpl.h0(rememberedFieldHeight);
            }
            MutableState fieldHeight = (MutableState) rememberedFieldHeight;
            Modifier.Companion companion = Modifier.Companion.a;
            if (!loaded) {
                composerImpl.X(470157595);
                InputStep.showLoading(SizeKt.c(companion, ((Dp) fieldHeight.getValue()).a), null, 0L, composerImpl, 0, 6);
                composerImpl.p(false);
            } else {
                composerImpl.X(470225826);
                composerImpl.p(false);
            }
            // The field stays invisible until its items are loaded
            Modifier fieldModifier = PaddingKt.i(SizeKt.j(AlphaKt.a(companion, loaded ? 1.0f : 0.0f), 0, 0.0f, 480, 0.0f, 10), 16, 0.0f, 2);
            // Rebuilt when Density changes; it is given fieldHeight, which sizes the loading
            // indicator above.
            boolean densityChanged = composerImpl.f(density);
            Object rememberedMeasure = composerImpl.L();
            if (densityChanged || rememberedMeasure == empty) {
                rememberedMeasure = new HeightCapture(density, fieldHeight, 3);
                composerImpl.h0(rememberedMeasure);
            }
            Modifier measuredModifier = OnGloballyPositionedModifierKt.a(fieldModifier, (Function1) rememberedMeasure);
            // (dirty & 0x70000) == 131072 is enabled's changed value, so ToggleOnClick is rebuilt
            // when enabled or the FocusManager changes; onClick and expanded are captured when it
            // is built.
            boolean enabledChanged = (dirty & 0x70000) == 131072;
            boolean clickChanged = composerImpl.h(focusManager) | enabledChanged;
            Object rememberedClick = composerImpl.L();
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new ToggleOnClick(onClick, enabled, focusManager, expanded);
                composerImpl.h0(rememberedClick);
            }
            Modifier clickableModifier = ClickableKt.b(measuredModifier, mutableInteractionSource, null, loaded, (Function0) rememberedClick, 24);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
            int compositeKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, clickableModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, boxPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compositeKey, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            // LocalizedApplication.fontScale is a static float state; its current value is passed
            // to StyledText for the label, so reading it here ties this row to its changes.
            MutableFloatState fontScale = LocalizedApplication.fontScale;
            Modifier labelModifier = SizeKt.n(SizeKt.a, 3);
            boolean labelChanged = composerImpl.f(density) | composerImpl.f(fontScale);
            Object rememberedLabel = composerImpl.L();
            if (labelChanged || rememberedLabel == empty) {
                // Rebuilt when density or the shared font scale changes (the label text is scaled
                // by the same fontScale value); it stores the label's laid-out height in dp.
                rememberedLabel = new HeightCapture(density, labelHeight, 5);
                composerImpl.h0(rememberedLabel);
            }
            Modifier measuredLabel = OnGloballyPositionedModifierKt.a(labelModifier, (Function1) rememberedLabel);
            long labelTextSize = spinnerDimensions.textSizeLabel;
            TextStyle textStyle = typography2.textStyle;
            StyledTextKt.StyledText(label, measuredLabel, labelColor, labelTextSize, ((SnapshotMutableFloatStateImpl) fontScale).i(), null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, dirty & 0xe, 0, 131040);
            // The dropdown's top offset equals the label's height in dp, so the label and the
            // field stack in the box instead of overlapping.
            float topPadding = ((Dp) labelHeight.getValue()).a;
            boolean isExpanded = (Boolean) expanded.getValue();
            Object rememberedDismiss = composerImpl.L();
            if (rememberedDismiss == empty) {
                rememberedDismiss = new StateGetterLambda(expanded, 3);
                composerImpl.h0(rememberedDismiss);
            }
            // dirty << 24 moves value's bits 4-6 to 28-30. In the second mask dirty >> 3 & 0x70
            // moves items' bits 7-9 to 4-6, 0x186 marks the empty placeholder and null title as
            // unchanged, and dirty >> 18 & 0x1c00 moves onSelect's bits 28-30 to 10-12. defaults
            // is 0 and bits 1-2 of the first mask are clear, so DropdownMenuField compares
            // topPadding itself.
            DropdownMenuField(topPadding, isExpanded, (Function0) rememberedDismiss, themeColors.menuItemColors, themeColors.backgroundColor, textColor, textFieldColors.y, lineColor, lineWidth, value, "", items, null, onSelect, composerImpl, dirty << 24 & 0x70000000 | 0x180, dirty >> 3 & 0x70 | 0x186 | dirty >> 18 & 0x1c00, 0);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ParamsComposable(label, value, items, enabled, loaded, onClick, onSelect, changed);
        }
    }

    /**
     * Wraps InputFieldContent, which gets the theme colours, flags, onLockedClick, the
     * TextFieldState and label, in a provider that replaces the text toolbar. label,
     * textFieldState, isError, locked and enabled are compared; onLockedClick's slot (bits 16-18)
     * must come from changed, and ProfileContent passes 196608, bits 16 and 17.
     */
    public static final void TextFieldWithToolbar(String label, TextFieldState textFieldState, boolean isError, boolean locked, boolean enabled, Function0 onLockedClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-447732620);
        int dirty = changed | (composerImpl.f(label) ? 4 : 2) | (composerImpl.f(textFieldState) ? 32 : 16) | (composerImpl.g(isError) ? 256 : 128) | (composerImpl.g(locked) ? 2048 : 1024) | (composerImpl.g(enabled) ? 16384 : 8192);
        if (composerImpl.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            StaticProvidableCompositionLocal localTextToolbar = CompositionLocalsKt.q;
            TextToolbar textToolbar = (TextToolbar) composerImpl.j(localTextToolbar);
            // Locked or disabled fields get no text toolbar
            CompositionLocalKt.a(localTextToolbar.b(locked || !enabled ? HiddenTextToolbar.instance : textToolbar), ComposableLambdaKt.b(1067473204, new InputFieldContent(themeColors, enabled, locked, isError, onLockedClick, textFieldState, label), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new DeferredFieldContent(label, textFieldState, isError, locked, enabled, onLockedClick, changed, 0);
        }
    }

    /**
     * Reads the current ProfileDataUiState from viewModel.uiState through FlowExtKt and builds a
     * Scaffold with the theme's container colour, passing resources, screenHolder, the state and
     * viewModel into its two content lambdas.
     */
    public static final void ProfileScreen(ScreenHolder screenHolder, ProfileDataViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-327316238);
        // Only viewModel is compared; screenHolder's slot (bits 1-3) comes from changed, so 0x13
        // against 18 needs bit 1 from the caller plus viewModel unchanged (16) before the test
        // turns false.
        int dirty = (composerImpl.f(viewModel) ? 32 : 16) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 0x13) != 18)) {
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            ThemeColors themeColors = (ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle);
            ProfileDataUiState profileDataUiState = (ProfileDataUiState) FlowExtKt.a(viewModel.uiState, composerImpl).getValue();
            long containerColor = themeColors.containerColor;
            ScaffoldKt.a(null, ComposableLambdaKt.b(-1802991698, new ComposeContentLambda(resources, screenHolder, profileDataUiState, viewModel, 3), composerImpl), null, null, null, 0, containerColor, 0L, null, ComposableLambdaKt.b(-937071229, new BankLambda(themeColors, profileDataUiState, screenHolder, viewModel, 1), composerImpl), composerImpl, 805306416, 445);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenContent(screenHolder, viewModel, changed);
        }
    }

    /**
     * Everything shown comes from profileDataUiState; the callbacks capture screenHolder or
     * viewModel. bottomPadding pads the bottom of the column, and scrollbarInset goes to
     * ScrollbarDrawer with the scroll state, touch slop and surface colour. 0x2493 against 9362 (2
     * + 16 + 128 + 1024 + 8192) needs all five arguments unchanged for the test to turn false.
     */
    public static final void ProfileContent(ScreenHolder screenHolder, ProfileDataViewModel viewModel, ProfileDataUiState profileDataUiState, float bottomPadding, float scrollbarInset, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(1785015110);
        int dirty = changed | (composerImpl.f(screenHolder) ? 4 : 2) | (composerImpl.f(viewModel) ? 32 : 16) | (composerImpl.f(profileDataUiState) ? 256 : 128) | (composerImpl.c(bottomPadding) ? 2048 : 1024) | (composerImpl.c(scrollbarInset) ? 16384 : 8192);
        if (composerImpl.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            long surfaceColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).surfaceColor;
            float touchSlop = ((ViewConfiguration) composerImpl.j(CompositionLocalsKt.s)).f();
            ScrollState scrollState = ScrollKt.a(composerImpl);
            FillElement fillMaxSize = SizeKt.c;
            // (dirty & 0xe000) == 16384 is scrollbarInset's changed value; the drawer is also
            // rebuilt when the scroll state, touch slop or surface colour differs.
            boolean drawerChanged = (dirty & 0xe000) == 16384 | composerImpl.f(scrollState) | composerImpl.c(touchSlop) | composerImpl.e(surfaceColor);
            Object rememberedDrawer = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (drawerChanged || rememberedDrawer == empty) {
                rememberedDrawer = new ScrollbarDrawer(scrollbarInset, scrollState, touchSlop, surfaceColor, 0);
                composerImpl.h0(rememberedDrawer);
            }
            Modifier scrollModifier = ScrollKt.c(DrawModifierKt.d(fillMaxSize, (Function1) rememberedDrawer), scrollState, 14);
            Modifier columnModifier = PaddingKt.k(ScrollModifiers.verticalScroll(scrollModifier, scrollState, 20), 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composerImpl, 54);
            int compositeKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, columnModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, columnPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compositeKey, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            // showProgress both disables every field and reaches SaveButton as inProgress. Any
            // lockLevel above zero, such as 1 or 2, locks the three text fields, the date row and
            // the experience row, while 0 or below leaves them unlocked; the nickname field takes
            // no locked flag.
            boolean inProgress = profileDataUiState.showProgress;
            boolean enabled = !inProgress;
            boolean locked;
            if (profileDataUiState.lockLevel > 0) {
                locked = true;
            } else {
                locked = false;
            }
            // onLockedClick and onSave are both SubmitAction values built once from this
            // screenHolder, with trailing arguments 0 and 1; onDateClick below is rebuilt whenever
            // locked flips, so it holds the current flag.
            Object rememberedLockedClick = composerImpl.L();
            if (rememberedLockedClick == empty) {
                rememberedLockedClick = new SubmitAction(screenHolder, 0);
                composerImpl.h0(rememberedLockedClick);
            }
            Function0 onLockedClick = (Function0) rememberedLockedClick;
            boolean lockChanged = composerImpl.g(locked);
            Object rememberedDateClick = composerImpl.L();
            if (lockChanged || rememberedDateClick == empty) {
                rememberedDateClick = new FlagAction(2, screenHolder, locked);
                composerImpl.h0(rememberedDateClick);
            }
            Function0 onDateClick = (Function0) rememberedDateClick;
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            AppDimensions appDimensions = (AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens);
            // The gap between fields is rebuilt when AppDimensions changes and reused between
            // every pair of fields.
            boolean dimensionsChanged = composerImpl.f(appDimensions);
            Object rememberedSpacer = composerImpl.L();
            Modifier.Companion companion = Modifier.Companion.a;
            if (dimensionsChanged || rememberedSpacer == empty) {
                rememberedSpacer = SizeKt.c(companion, appDimensions.registerFieldPadding);
                composerImpl.h0(rememberedSpacer);
            }
            Modifier fieldSpacer = (Modifier) rememberedSpacer;
            SpacerKt.a(composerImpl, SizeKt.c(companion, 8));
            String surnameLabel = StringResources_androidKt.b(StringRes.Surname, new Object[]{resources}, composerImpl);
            TextFieldState surname = profileDataUiState.surname;
            boolean isSurnameFailure = profileDataUiState.isSurnameFailure;
            // Each text field reads its TextFieldState and failure flag straight from the UI
            // state; 196608 tells TextFieldWithToolbar that the onLockedClick slot is unchanged.
            TextFieldWithToolbar(surnameLabel, surname, isSurnameFailure, locked, enabled, onLockedClick, composerImpl, 196608);
            SpacerKt.a(composerImpl, fieldSpacer);
            TextFieldWithToolbar(StringResources_androidKt.b(StringRes.FirstName, new Object[]{resources}, composerImpl), profileDataUiState.name, profileDataUiState.isNameFailure, locked, enabled, onLockedClick, composerImpl, 196608);
            SpacerKt.a(composerImpl, fieldSpacer);
            TextFieldWithToolbar(StringResources_androidKt.b(StringRes.Patronymic, new Object[]{resources}, composerImpl), profileDataUiState.patronymic, profileDataUiState.isPatronymicFailure, locked, enabled, onLockedClick, composerImpl, 196608);
            SpacerKt.a(composerImpl, fieldSpacer);
            String dateOfBirthLabel = StringResources_androidKt.a(StringRes.DateOfBirth, composerImpl);
            // Formatted again whenever dateOfBirth changes.
            boolean dateChanged = composerImpl.f(profileDataUiState.dateOfBirth);
            Object rememberedDate = composerImpl.L();
            if (dateChanged || rememberedDate == empty) {
                String dateOfBirth = profileDataUiState.dateOfBirth;
                ProfileDataActivity activity = screenHolder.activity;
                // dateMatcher is one shared Matcher; reset binds it to the new string and clears
                // any earlier match position. find accepts a match anywhere in the string, and a
                // string without one leaves the row empty, which EditableFieldRow then shows as
                // its label.
                Matcher matcher = DatePatterns.dateMatcher;
                matcher.reset(dateOfBirth);
                if (matcher.find()) {
                    // Groups 1-3 hold year, month and day
                    try {
                        // Calendar.MONTH is zero-based, hence the minus one. Example: groups
                        // "1990", "05" and "17" give YEAR 1990, MONTH 4 (May) and DAY_OF_MONTH 17,
                        // and the calendar, set to DateTimeUtils.utcZone, is then formatted with
                        // PatternDateFull. A group that does not parse as a base-10 int throws.
                        Calendar calendar = Calendar.getInstance(ErrorReporter.getLocale());
                        calendar.setTimeZone(DateTimeUtils.utcZone);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        String year = matcher.group(1);
                        calendar.set(Calendar.YEAR, Integer.parseInt(year, CharsKt.checkRadix(10)));
                        String month = matcher.group(2);
                        calendar.set(Calendar.MONTH, Integer.parseInt(month, CharsKt.checkRadix(10)) - 1);
                        String day = matcher.group(3);
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day, CharsKt.checkRadix(10)));
                        rememberedDate = DateTimeUtils.formatPattern(activity, StringRes.PatternDateFull, calendar);
                    } catch (Throwable e) {
                        ErrorReporter.logError(e);
                        rememberedDate = "";
                    }
                } else {
                    rememberedDate = "";
                }
                composerImpl.h0(rememberedDate);
            }
            // dateChanged picks 32 or 16 for slot 1; the other slots are left at 0 for
            // EditableFieldRow to compare.
            EditableFieldRow(dateOfBirthLabel, (String) rememberedDate, profileDataUiState.isDateOfBirthFailure, locked, enabled, onDateClick, composerImpl, dateChanged ? 32 : 16);
            SpacerKt.a(composerImpl, fieldSpacer);
            ProfileDataActivity activity = screenHolder.activity;
            activity.getResources();
            // Index 0 is "less than a year", 1..50 are years, the last entry is "50 or more"
            String[] experienceOptions = new String[52];
            for (int index = 0; index < 52; index++) {
                String option;
                if (index == 0) {
                    option = activity.getResources().getString(StringRes.ExperienceLessThanAYear);
                } else {
                    int years;
                    boolean orMore;
                    // Index 51 maps to 50 years with the or-more plural,
                    // getQuantityString(Experience_years_or_more, 50, 50); index 7 gives
                    // Experience_years with quantity 7. The array is built again from resources on
                    // each run of this body.
                    if (index >= 51) {
                        years = index - 1;
                        orMore = true;
                    } else {
                        years = index;
                        orMore = false;
                    }
                    option = activity.getResources().getQuantityString(orMore ? PluralRes.Experience_years_or_more : PluralRes.Experience_years, years, Integer.valueOf(years));
                }
                experienceOptions[index] = option;
            }
            String drivingExperience = resources.getString(StringRes.DrivingExperience);
            int experience = profileDataUiState.experience;
            // experience indexes experienceOptions: 0 picks the less-than-a-year text and 51 the
            // or-more text, while a negative value or one above 51 gets null from getOrNull and an
            // empty selection, which DropdownFieldRow shows as its placeholder. The text is worked
            // out again only when experience changes.
            boolean experienceChanged = composerImpl.d(experience);
            Object rememberedExperience = composerImpl.L();
            if (experienceChanged || rememberedExperience == empty) {
                String selected = (String) ArraysKt.getOrNull(experienceOptions, experience);
                if (selected == null) {
                    selected = "";
                }
                composerImpl.h0(selected);
                rememberedExperience = selected;
            }
            String selectedExperience = (String) rememberedExperience;
            PersistentList experienceItems = ExtensionsKt.toPersistentList(experienceOptions);
            boolean isExperienceFailure = profileDataUiState.isExperienceFailure;
            // dirty & 0x70 isolates viewModel's slot, where 32 means changed; the selection
            // callback captures viewModel and the options array and is rebuilt when either
            // differs.
            int viewModelDirty = dirty & 0x70;
            boolean selectChanged = viewModelDirty == 32 | composerImpl.h(experienceOptions);
            Object rememberedSelect = composerImpl.L();
            if (selectChanged || rememberedSelect == empty) {
                rememberedSelect = new AppendComparisonEffect(27, viewModel, experienceOptions);
                composerImpl.h0(rememberedSelect);
            }
            // drivingExperience serves as both placeholder and menu title; 100663296 sets bits 25
            // and 26 so the onLockedClick slot counts as unchanged.
            DropdownFieldRow(selectedExperience, drivingExperience, experienceItems, isExperienceFailure, locked, enabled, drivingExperience, (Function1) rememberedSelect, onLockedClick, composerImpl, 100663296);
            Object rememberedLargeSpacer = composerImpl.L();
            if (rememberedLargeSpacer == empty) {
                rememberedLargeSpacer = SizeKt.c(companion, appDimensions.registerFieldPadding2);
                composerImpl.h0(rememberedLargeSpacer);
            }
            Modifier largeSpacer = (Modifier) rememberedLargeSpacer;
            SpacerKt.a(composerImpl, largeSpacer);
            FillElement fillMaxWidth = SizeKt.a;
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.b, false);
            int boxKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap boxMap = composerImpl.l();
            Modifier boxMaterialized = ComposedModifierKt.d(composerImpl, fillMaxWidth);
            ComposeUiNode.P.getClass();
            Function0 boxConstructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(boxConstructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, boxPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, boxMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, boxKey, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, boxMaterialized, ComposeUiNode.Companion.c);
            String nicknameLabel = StringResources_androidKt.a(StringRes.Nickname, composerImpl);
            String nickname = profileDataUiState.nickname;
            ImmutableList nicknames = profileDataUiState.nicknames;
            // Any loadNicknamesStatus other than LoadState.LOADED keeps InputField hidden behind
            // its loading indicator.
            boolean nicknamesLoaded = profileDataUiState.loadNicknamesStatus == LoadState.LOADED;
            Object rememberedNicknameClick = composerImpl.L();
            if (rememberedNicknameClick == empty) {
                rememberedNicknameClick = new ScreenDefaults(1);
                composerImpl.h0(rememberedNicknameClick);
            }
            Function0 onNicknameClick = (Function0) rememberedNicknameClick;
            // The nickname click callback is built once; the nickname selection callback captures
            // viewModel and is rebuilt when viewModel's slot shows a change.
            boolean viewModelChanged = viewModelDirty == 32;
            Object rememberedNicknameSelect = composerImpl.L();
            if (viewModelChanged || rememberedNicknameSelect == empty) {
                rememberedNicknameSelect = new DispatchFunction(viewModel, 3);
                composerImpl.h0(rememberedNicknameSelect);
            }
            InputField(nicknameLabel, nickname, nicknames, enabled, nicknamesLoaded, onNicknameClick, (Function1) rememberedNicknameSelect, composerImpl, 113270784);
            composerImpl.p(true);
            SpacerKt.a(composerImpl, largeSpacer);
            Object rememberedSave = composerImpl.L();
            if (rememberedSave == empty) {
                rememberedSave = new SubmitAction(screenHolder, 1);
                composerImpl.h0(rememberedSave);
            }
            Function0 onSave = (Function0) rememberedSave;
            // 384 sets bits 7 and 8, so SaveButton treats onSave's slot as unchanged.
            SaveButton(StringResources_androidKt.b(StringRes.Save, new Object[]{resources}, composerImpl), inProgress, onSave, composerImpl, 384);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ComposableCallback(screenHolder, viewModel, profileDataUiState, bottomPadding, scrollbarInset, changed);
        }
    }

    /**
     * Draws the closed field, with value or placeholder, a drop-down arrow turned 180 degrees
     * while expanded and an underline, plus the popup whose content LazyMenuColumn builds from
     * items, title, onSelect, onDismiss, value, fieldWidth and menuHeight. The first ten
     * arguments, three bits each after bit 0, fill changed, so placeholder, items, title and
     * onSelect are tracked in changed1.
     */
    public static final void DropdownMenuField(float topPadding, boolean expanded, Function0 onDismiss, MenuItemColors menuItemColors, long backgroundColor, long textColor, long placeholderColor, long lineColor, float lineWidth, String value, String placeholder, ImmutableList items, String title, Function1 onSelect, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-1827834298);
        // Bit 0 of defaults means topPadding was left to its default: its slot is set to 6, both
        // bits, so it never counts as changed, and the body replaces it with 0. DropdownFieldRow
        // passes 1 here; InputField passes 0 along with labelHeight.
        int topPaddingDefault = defaults & 1;
        int dirty;
        if (topPaddingDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.c(topPadding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each block compares its argument only when the caller left that slot's two bits at 0; a
        // caller that already marks a slot, like the 0x180 for onDismiss, skips the comparison.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.g(expanded) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(menuItemColors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.e(backgroundColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.e(textColor) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.e(placeholderColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.e(lineColor) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.c(lineWidth) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.f(value) ? 536870912 : 268435456;
        }
        int dirty1 = changed1;
        if ((changed1 & 6) == 0) {
            dirty1 |= composerImpl.f(placeholder) ? 4 : 2;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.f(items) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.f(title) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.h(onSelect) ? 2048 : 1024;
        }
        // Both masks must show every slot unchanged for the test to be false: 306783378 is the low
        // bits of the ten slots in changed, and 1170 (2 + 16 + 128 + 1024) those of the four in
        // changed1.
        if (composerImpl.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            if (topPaddingDefault != 0) {
                topPadding = 0;
            }
            Typography2 typography2 = (Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape);
            SpinnerDimensions spinnerDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).spinnerDimensions;
            StaticProvidableCompositionLocal localDensity = CompositionLocalsKt.h;
            Density density = (Density) composerImpl.j(localDensity);
            Object rememberedWidth = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (rememberedWidth == empty) {
                rememberedWidth = SnapshotStateKt.e(new Dp(0));
                composerImpl.h0(rememberedWidth);
            }
            // fieldWidth starts at 0 dp; the positioning callback that receives it is rebuilt on
            // density changes, and LazyMenuColumn is handed the same state.
            MutableState fieldWidth = (MutableState) rememberedWidth;
            boolean densityChanged = composerImpl.f(density);
            Object rememberedMeasure = composerImpl.L();
            if (densityChanged || rememberedMeasure == empty) {
                rememberedMeasure = new HeightCapture(density, fieldWidth, 4);
                composerImpl.h0(rememberedMeasure);
            }
            Function1 onPositioned = (Function1) rememberedMeasure;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier fieldModifier = PaddingKt.f(PaddingKt.k(((Modifier) OnGloballyPositionedModifierKt.a(companion, onPositioned)).A(SizeKt.a), 0.0f, topPadding, 0.0f, 0.0f, 13), spinnerDimensions.padding);
            // (dirty & 0x1c00000) == 8388608 is lineColor's changed value and (dirty & 0xe000000)
            // == 67108864 is lineWidth's, so the line drawer is rebuilt for either or for new
            // spinnerDimensions.
            boolean lineChanged = (dirty & 0x1c00000) == 8388608 | (dirty & 0xe000000) == 67108864 | composerImpl.f(spinnerDimensions);
            Object rememberedLine = composerImpl.L();
            if (lineChanged || rememberedLine == empty) {
                rememberedLine = new DrawLineLambda(lineColor, lineWidth, spinnerDimensions, 4);
                composerImpl.h0(rememberedLine);
            }
            Modifier lineModifier = DrawModifierKt.d(fieldModifier, (Function1) rememberedLine);
            BiasAlignment.Vertical bottom = Alignment.Companion.l;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, bottom, composerImpl, 48);
            int compositeKey = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, lineModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compositeKey, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            Modifier weightModifier = RowScopeInstance.a.c(companion, 1.0f);
            // InputField passes an empty placeholder, so an empty nickname shows no text at all,
            // while DropdownFieldRow shows its placeholder in placeholderColor.
            String shownText = value.length() == 0 ? placeholder : value;
            long shownColor;
            if (value.length() == 0) {
                shownColor = placeholderColor;
            } else {
                shownColor = textColor;
            }
            StyledTextKt.StyledText(shownText, weightModifier, shownColor, spinnerDimensions.textSize, 0.0f, null, 0L, null, 0L, 0, false, 0, 0, typography2.textStyle, composerImpl, 0, 0, 131056);
            // The arrow takes lineColor as its tint; dirty >> 12 & 0x1c00 moves lineColor's bits
            // 22-24 to bits 10-12 of the icon's mask, and 0x30 marks the null description as
            // unchanged.
            IconKt.b(VectorResources_androidKt.b(DrawableResources.material_arrow_drop_down_24, composerImpl), null, RotateKt.a(companion, expanded ? 180.0f : 0.0f), lineColor, composerImpl, dirty >> 12 & 0x1c00 | 0x30, 0);
            int size = items.size();
            float densityValue = ((Density) composerImpl.j(localDensity)).getDensity();
            // The packed window size holds width in the high 32 bits and height in the low 32 bits
            // as ints; only the height is used. Example: 2400 px at density 3.0 gives 800 dp, and
            // half of that is 400 dp. The value is stored on the first pass and kept, so later
            // window or density changes do not alter it.
            long windowSize = ((LazyWindowInfo) (WindowInfo) composerImpl.j(CompositionLocalsKt.t)).a();
            Object rememberedMaxHeight = composerImpl.L();
            if (rememberedMaxHeight == empty) {
                // Half of the window height in dp
                float halfWindowHeight = (float) Math.round((int) (windowSize & 0xffffffffL) / densityValue) / 2;
                rememberedMaxHeight = SnapshotStateKt.e(new Dp(halfWindowHeight));
                composerImpl.h0(rememberedMaxHeight);
            }
            MutableState maxMenuHeight = (MutableState) rememberedMaxHeight;
            boolean sizeChanged = composerImpl.d(size);
            Object rememberedMenuHeight = composerImpl.L();
            // The menu is as tall as its items up to the cap. Example with minItemHeight 48 dp: 5
            // items give 240 dp, under a 400 dp cap; the 52 experience options give 2496 dp, so
            // the cap of 400 dp is used; no items give 0 dp. It is worked out again only when the
            // item count changes.
            if (sizeChanged || rememberedMenuHeight == empty) {
                float itemsHeight = spinnerDimensions.minItemHeight * size;
                Dp itemsDp = new Dp(itemsHeight);
                float maxHeight = ((Dp) maxMenuHeight.getValue()).a;
                Dp maxDp = new Dp(maxHeight);
                rememberedMenuHeight = SnapshotStateKt.e(itemsDp.compareTo(maxDp) > 0 ? maxDp : itemsDp);
                composerImpl.h0(rememberedMenuHeight);
            }
            MutableState menuHeight = (MutableState) rememberedMenuHeight;
            // dirty >> 3 & 0x7e moves expanded and onDismiss (bits 4-9) to the menu's first two
            // slots; the menu background is backgroundColor on a rectangle shape.
            AndroidMenu_androidKt.a(expanded, onDismiss, BackgroundKt.a(companion, backgroundColor, RectangleShapeKt.a), 0L, null, null, null, 0L, 0.0f, 0.0f, ComposableLambdaKt.b(-890224113, new LazyMenuColumn(size, spinnerDimensions, typography2, title, menuItemColors, items, onSelect, onDismiss, value, fieldWidth, menuHeight), composerImpl), composerImpl, dirty >> 3 & 0x7e, 2040);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            // The scope receives changed, changed1 and defaults as this call received them, and
            // topPadding after the default reset, so 0 when it was defaulted.
            scope.d = new MenuComposeWrapper(topPadding, expanded, onDismiss, menuItemColors, backgroundColor, textColor, placeholderColor, lineColor, lineWidth, value, placeholder, items, title, onSelect, changed, changed1, defaults);
        }
    }

    // Draws a horizontal line of the given width just below the content, shifted down by offset
    public static final void drawBorder(ContentDrawScope contentDrawScope, long color, float strokeWidth, float offset) {
        // strokeWidth and offset are dp values scaled by the density. Example: density 2, content
        // 100 px tall, offset 1 and strokeWidth 2 give y = 1 * 2 + 100 = 102 px and a 4 px stroke
        // running from x 0 to the content width.
        if (!Dp.b(strokeWidth, 0)) {
            LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) contentDrawScope;
            float density = drawScope.a.getDensity();
            long size = drawScope.a.j();
            // The low 32 bits of the packed size are the height's float bits, so y starts at the
            // content's bottom edge and moves down by offset.
            float y = offset * density + java.lang.Float.intBitsToFloat((int) (size & 0xffffffffL));
            // Each offset packs x's float bits in the high 32 bits and y's in the low: the line
            // starts at (0, y) and ends at (width, y), with width taken from the high 32 bits of
            // the size.
            DrawScope.X0(contentDrawScope, new SolidColor(color), (long) java.lang.Float.floatToRawIntBits(0.0f) << 32 | java.lang.Float.floatToRawIntBits(y) & 0xffffffffL, (long) java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((int) (size >> 32))) << 32 | java.lang.Float.floatToRawIntBits(y) & 0xffffffffL, strokeWidth * density, 0.0f, 496);
        }
    }
}
