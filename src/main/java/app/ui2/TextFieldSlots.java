/*
 * Serves four composable bodies from one Function2 class: variant picks the case in invoke, and
 * the five Object slots are cast to whatever that case needs. Case 0 lays out a box holding a
 * single-line BasicTextFieldKt.b field with a cached interaction source, a
 * CollapseWhitespaceTransformation, a focus requester, a font-scaled text style and a
 * TextFieldDecoratorImpl that shows a hint. Cases 1 and 2 forward their slots to CardKt.b and to
 * TextFieldDefaults.a with fixed masks. The default case wraps the caller's content in a box whose
 * modifier reports positioning through a StateSetterLambda on a bounds state, then adds a context
 * menu from a BasicTextContextMenuProvider. The two typed constructors fix variants 1 and 2, and
 * the generic one takes the variant as given.
 */
package app.ui2;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.LocalizedApplication;
import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;
import app.theme.TopBarDimensions;
import app.theme.Typography2;

import animators.StateSetterLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldSlots implements Function2 {
    /**
     * 0, 1 and 2 each have their own case, and any other value takes the default case.
     */
    public final int variant;
    /**
     * Slot meaning depends on variant: for 0 they are ThemeColors, TopBarDimensions,
     * FocusRequester, TextFieldState and the hint String; for 1 a Modifier, Shape, CardColors,
     * CardElevation and content; for 2 TextFieldDefaults, InteractionSource, Modifier,
     * TextFieldColors and Shape; for the default case a Modifier, bounds MutableState, content,
     * menu provider and menu action.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Sets variant 2, and the trailing int argument is not kept.
     */
    public TextFieldSlots(TextFieldDefaults textFieldDefaults, InteractionSource interactionSource, Modifier modifier, TextFieldColors textFieldColors, Shape shape, int i) {
        this.variant = 2;
        this.first = textFieldDefaults;
        this.second = interactionSource;
        this.third = modifier;
        this.fourth = textFieldColors;
        this.fifth = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object empty = Composer.Companion.a;
        switch (this.variant) {
            case 0:
                {
                    ThemeColors themeColors = (ThemeColors) this.first;
                    TopBarDimensions insets = (TopBarDimensions) this.second;
                    FocusRequester focusRequester = (FocusRequester) this.third;
                    TextFieldState textFieldState = (TextFieldState) this.fourth;
                    String hint = (String) this.fifth;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When this check is false the else branch calls R and nothing in the box is
                    // built or cached.
                    if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                        Object remembered = composerImpl.L();
                        if (remembered == empty) {
                            // The interaction source is cached in this slot so that the field and
                            // its decorator share one instance across passes.
                            remembered = InteractionSourceKt.a();
                            composerImpl.h0(remembered);
                        }
                        MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
                        TextFieldColors colors = themeColors.textFieldColors;
                        MutableFloatState fontScale = LocalizedApplication.fontScale;
                        // The base style is the body of the Typography2 read through
                        // composerImpl.j from AdaptiveThemeLocals.LocalShape.
                        TextStyle defaultTextStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).body;
                        long textSizeUnits = insets.textSize;
                        float scale = ((SnapshotMutableFloatStateImpl) fontScale).i();
                        TextUnitKt.a(textSizeUnits);
                        // The size scaling matches AmountFieldContent: the number from TextUnit.c
                        // of insets.textSize times the scale, with the bits under mask
                        // 0xff00000000 passed through, so a scale of 2 doubles that number.
                        long textSize = TextUnitKt.d(TextUnit.c(textSizeUnits) * scale, textSizeUnits & 0xff00000000L);
                        // The text color comes from themeColors.textColor and not from the
                        // TextFieldColors.
                        TextStyle textStyle = TextStyle.f(defaultTextStyle, themeColors.textColor, textSize, null, 0L, 0, 0L, 0, 16777212);
                        // The box itself uses SizeKt.c with Alignment.Companion.e, while the field
                        // inside uses SizeKt.a plus the focus requester.
                        FillElement fillElement = SizeKt.c;
                        MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.e, false);
                        int hashCode = java.lang.Long.hashCode(composerImpl.T);
                        PersistentCompositionLocalMap localMap = composerImpl.l();
                        Modifier modifier = ComposedModifierKt.d(composerImpl, fillElement);
                        ComposeUiNode.P.getClass();
                        Function0 factory = ComposeUiNode.Companion.b;
                        // This a0 call is matched by composerImpl.p(true) after the field, and
                        // both sit on the same branch, so they run as a pair.
                        composerImpl.a0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.k0();
                        }
                        Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                        Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(composerImpl, hashCode, ComposeUiNode.Companion.h);
                        Updater.b(composerImpl, ComposeUiNode.Companion.i);
                        Updater.c(composerImpl, modifier, ComposeUiNode.Companion.c);
                        Object rememberedTransformation = composerImpl.L();
                        if (rememberedTransformation == empty) {
                            // The transformation is cached once and passed in the same argument
                            // position where AmountFieldContent passes its InputFilter2.
                            rememberedTransformation = new CollapseWhitespaceTransformation();
                            composerImpl.h0(rememberedTransformation);
                        }
                        CollapseWhitespaceTransformation transformation = (CollapseWhitespaceTransformation) rememberedTransformation;
                        // The focusRequester from the third slot is attached to the field's own
                        // modifier, not to the box.
                        Modifier fieldModifier = FocusRequesterModifierKt.a(SizeKt.a, focusRequester);
                        boolean colorsChanged = composerImpl.f(colors);
                        Object rememberedBrush = composerImpl.L();
                        // The SolidColor is cached against colors and built from colors.i, the
                        // same field the amount field uses for its cursor brush.
                        if (colorsChanged || rememberedBrush == empty) {
                            rememberedBrush = new SolidColor(colors.i);
                            composerImpl.h0(rememberedBrush);
                        }
                        SolidColor cursorBrush = (SolidColor) rememberedBrush;
                        // The hint from the fifth slot and the scaled textStyle go to the
                        // decorator, which shares the field's state and interaction source.
                        TextFieldDecoratorImpl decorator = new TextFieldDecoratorImpl(textFieldState, interactionSource, colors, hint, textStyle);
                        // The third argument is false where AmountFieldContent passes its enabled
                        // flag, keyboard options, keyboard actions and scroll state are null, and
                        // lines are limited to a single line.
                        BasicTextFieldKt.b(textFieldState, fieldModifier, false, transformation, textStyle, null, null,
                                TextFieldLineLimits.SingleLine.a, interactionSource, cursorBrush, null, decorator, null,
                                composerImpl, 100687872, 6, 21196);
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.first;
                    Shape shape = (Shape) this.second;
                    CardColors cardColors = (CardColors) this.third;
                    CardElevation cardElevation = (CardElevation) this.fourth;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.fifth;
                    Composer composer = (Composer) p1;
                    // p2 is not read here; the fixed mask 24625 goes through
                    // RecomposeScopeImplKt.a instead.
                    CardKt.b(modifier, shape, cardColors, cardElevation, content, composer, RecomposeScopeImplKt.a(24625));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TextFieldDefaults textFieldDefaults = (TextFieldDefaults) this.first;
                    InteractionSource interactionSource = (InteractionSource) this.second;
                    Modifier modifier = (Modifier) this.third;
                    TextFieldColors textFieldColors = (TextFieldColors) this.fourth;
                    Shape shape = (Shape) this.fifth;
                    Composer composer = (Composer) p1;
                    // As in case 1, p2 is ignored and the fixed mask 114822145 is used.
                    textFieldDefaults.a(interactionSource, modifier, textFieldColors, shape, composer, RecomposeScopeImplKt.a(114822145));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.first;
                    MutableState boundsState = (MutableState) this.second;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.third;
                    BasicTextContextMenuProvider menuProvider = (BasicTextContextMenuProvider) this.fourth;
                    Function0 menuAction = (Function0) this.fifth;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                        Object remembered = composerImpl.L();
                        if (remembered == empty) {
                            // The StateSetterLambda built on boundsState is cached, so the same
                            // Function1 instance reaches the positioning modifier on every pass.
                            remembered = new StateSetterLambda(boundsState, 8);
                            composerImpl.h0(remembered);
                        }
                        Modifier positioned = OnGloballyPositionedModifierKt.a(modifier, (Function1) remembered);
                        // This box uses Alignment.Companion.a with true, unlike case 0.
                        MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.a, true);
                        int hashCode = java.lang.Long.hashCode(composerImpl.T);
                        PersistentCompositionLocalMap localMap = composerImpl.l();
                        Modifier materialized = ComposedModifierKt.d(composerImpl, positioned);
                        ComposeUiNode.P.getClass();
                        Function0 factory = ComposeUiNode.Companion.b;
                        composerImpl.a0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.k0();
                        }
                        Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
                        Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(composerImpl, hashCode, ComposeUiNode.Companion.h);
                        Updater.b(composerImpl, ComposeUiNode.Companion.i);
                        Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
                        // The content is invoked before menuProvider.b, so within this box the
                        // menu comes after the content.
                        content.invoke(composerImpl, Integer.valueOf(0));
                        menuProvider.b(menuAction, composerImpl, 6);
                        composerImpl.p(true);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets variant 1, and the trailing int argument is not kept.
     */
    public TextFieldSlots(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, ComposableLambdaImpl content, int i) {
        this.variant = 1;
        this.first = modifier;
        this.second = shape;
        this.third = cardColors;
        this.fourth = cardElevation;
        this.fifth = content;
    }

    /**
     * The variant is stored as given, so any value other than 0, 1 or 2 runs the default case and
     * needs its five slots in that case's order.
     */
    public TextFieldSlots(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
