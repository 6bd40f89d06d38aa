/*
 * Composable content for a ConstraintLayout that draws a map image with a button and a touch image
 * over it. A pass either skips, or resets the layout scope, gets a references holder shared by the
 * composer slot and the scope, and takes three references for the map, the button and the touch
 * image. The ordinal of the marker state's action then picks one of three button variants: a text
 * button, a phone-icon button, or a text button with the hasten width. Each variant ends with a
 * touch image whose constraint lambda is built from the button reference. The dark flag picks the
 * dark or light drawables throughout.
 */
package app.ui5;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.jvm.internal.Lambda;
import app.errors.Unreachable;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ButtonDimensions;
import app.theme.LessonDimensions;
import app.theme.ThemeColors;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.res.ids.DrawableResources;

public final class PhoneItem extends Lambda implements Function2 {
    /**
     * Receives Unit at the start of every pass that is not skipped, before the layout scope is
     * reset.
     */
    public final MutableState trigger;
    /**
     * Scope that is reset on each pass and whose references holder is created here or reused.
     */
    public final ConstraintLayoutScope layoutScope;
    public final Function0 onClick;
    /**
     * Picks the dark variants of the map drawable and of the touch drawable.
     */
    public final boolean darkTheme;
    /**
     * Supplies buttonOnMapDimensions: the button's minimum size, corner radius, padding and text
     * size.
     */
    public final AppDimensions style;
    /**
     * Its action ordinal picks the button variant, and its textButton string resource labels both
     * text variants.
     */
    public final MapButtonState markerState;
    /**
     * Supplies the touch icon size, the button shadow elevation and, for the third variant, the
     * button width.
     */
    public final LessonDimensions dimens;

    public PhoneItem(MutableState mutableState, ConstraintLayoutScope scope, Function0 click, boolean dark, AppDimensions markerStyle, MapButtonState state, LessonDimensions lessonDimensions) {
        super(2);
        this.trigger = mutableState;
        this.layoutScope = scope;
        this.onClick = click;
        this.darkTheme = dark;
        this.style = markerStyle;
        this.markerState = state;
        this.dimens = lessonDimensions;
    }

    /**
     * Receives the composer and its changed bits; it returns Unit on every path except the failing
     * branch, which returns null.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = ((Number) second).intValue();
        LessonDimensions lessonDimensions = this.dimens;
        // Read before the branch because all three variants use the icon size and the elevation.
        float iconHeight = lessonDimensions.touchIconHeight;
        float iconWidth = lessonDimensions.touchIconWidth;
        float elevation = lessonDimensions.shadowElevation;
        ComposerImpl skipComposer;
        // Skip test: for example changed = 6 gives 6 & 3 = 2, so the composer's A() check is tried
        // and, if it passes, only R() runs and nothing is drawn; changed = 1 gives 1 and always
        // takes the full pass.
        if ((changed & 3) == 2 && (skipComposer = (ComposerImpl) composer).A()) {
            skipComposer.R();
        } else {
            this.trigger.setValue(Unit.INSTANCE);
            ConstraintLayoutScope constraintLayoutScope = this.layoutScope;
            // The scope's a.e collection is cleared and its field c set to 0 before any reference
            // is requested from the scope below, so each pass starts from this same reset state.
            constraintLayoutScope.a.e.clear();
            constraintLayoutScope.c = 0;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Opens the stretch that the final p(false) after the variant branches closes.
            composerImpl.X(-915002171);
            // The slot value is compared with Composer.Companion.a; only on that match is a holder
            // chosen and passed to h0, otherwise the object already in the slot is used as it is.
            Object references = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (references == empty) {
                // The scope's own holder b is preferred; a new ConstrainedLayoutReferences is
                // built and stored in b only when b is null, so the slot and the scope keep one
                // holder.
                references = constraintLayoutScope.b;
                if (references == null) {
                    ConstraintLayoutScope.ConstrainedLayoutReferences constrainedLayoutReferences = constraintLayoutScope.new ConstrainedLayoutReferences();
                    references = constrainedLayoutReferences;
                    constraintLayoutScope.b = constrainedLayoutReferences;
                }
                composerImpl.h0(references);
            }
            // References are taken from the holder's enclosing scope; when the holder was built
            // above, that is constraintLayoutScope itself.
            ConstraintLayoutScope ownerScope = ((ConstraintLayoutScope.ConstrainedLayoutReferences) references).this$0;
            // Three references are taken in a fixed order, map, then button, then touch; every
            // variant below constrains its button and touch image with the last two.
            ConstrainedLayoutReference mapReference = ownerScope.b();
            ConstrainedLayoutReference buttonReference = ownerScope.b();
            ConstrainedLayoutReference touchReference = ownerScope.b();
            // The map constraints are a shared singleton, so they are stored once and never
            // rebuilt.
            Object mapConstraints = composerImpl.L();
            if (mapConstraints == empty) {
                mapConstraints = AnchorConstraints2.INSTANCE;
                composerImpl.h0(mapConstraints);
            }
            Modifier mapModifier = ConstraintLayoutScope.a(mapReference, (Function1) mapConstraints).A(SizeKt.a).A(SizeKt.b);
            boolean dark = this.darkTheme;
            // The map painter comes from less_map_dark or less_map by the dark flag, and
            // mapModifier ties the image to mapReference.
            ImageKt.a(PainterResources_androidKt.a(dark ? DrawableResources.less_map_dark : DrawableResources.less_map, composerImpl, 0), mapModifier, null, ContentScale.Companion.a, 0.0F, null, composerImpl, 24632, 104);
            // Button colours come from the ThemeColors provided through
            // AdaptiveThemeLocals.LocalStyle: field a fills the button background, and field b
            // colours the label text or goes into the phone icon's ColorFilter.
            ButtonColors mapButtonColor = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).mapButtonColors;
            long containerColor = mapButtonColor.a;
            // Button geometry comes from style while the icon size and elevation come from dimens,
            // so the two sources can change independently.
            ButtonDimensions buttonDimensions = this.style.buttonOnMapDimensions;
            float minWidth = buttonDimensions.minWidth;
            float minHeight = buttonDimensions.minHeight;
            float roundShape = buttonDimensions.roundShape;
            PaddingValuesImpl paddingValuesImpl = buttonDimensions.padding;
            MapButtonState mapButtonState = this.markerState;
            ContactAction action = mapButtonState.state;
            int textButton = mapButtonState.textButton;
            int ordinal = action.ordinal();
            // Passed as the background shape; the rounding comes from the clip to the roundShape
            // shape, which is applied before the background.
            Shape shape = RectangleShapeKt.a;
            // Content alignment for the Box measure policy that each variant builds.
            BiasAlignment alignment = Alignment.Companion.e;
            // Ordinals 0, 1 and 2 select the three variants; any other ordinal ends in
            // Unreachable.fail.
            if (ordinal == 0) {
                // First variant: a text button constrained by ConstraintLambda, given minWidth and
                // minHeight in one SizeKt call, followed by a mirrored touch image.
                composerImpl.X(-914517766);
                Object buttonConstraints = composerImpl.L();
                if (buttonConstraints == empty) {
                    buttonConstraints = ConstraintLambda.INSTANCE;
                    composerImpl.h0(buttonConstraints);
                }
                // The chain runs from the constraint modifier through PaddingKt, SizeKt, ShadowKt,
                // ClipKt, then BackgroundKt; reordering it changes which area gets the padding,
                // shadow and fill.
                Modifier shadow = ShadowKt.a(SizeKt.h(PaddingKt.f(ConstraintLayoutScope.a(buttonReference, (Function1) buttonConstraints), paddingValuesImpl), minWidth, minHeight), elevation, RoundedCornerShapeKt.a(roundShape));
                Modifier background = BackgroundKt.a(ClipKt.a(shadow, RoundedCornerShapeKt.a(roundShape)), containerColor, shape);
                // Between a0() and the p(true) after the label, the Box node is set up by hand: S
                // chooses between creating it with nodeFactory and calling k0(), then the measure
                // policy, the current composition locals, the hash and the composed modifier are
                // pushed into it through the Updater calls.
                MeasurePolicy policy = BoxKt.d(alignment, false);
                // The composer's field T is folded to an int with Long.hashCode before it goes to
                // the node.
                int hashCode = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.l();
                Modifier composed = ComposedModifierKt.d(composerImpl, background);
                Function0 nodeFactory = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, policy, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, currentCompositionLocalMap, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, hashCode, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, composed, ComposeUiNode.Companion.c);
                // The label is the string resource textButton from the marker state.
                String text = StringResources_androidKt.a(textButton, composerImpl);
                StyledTextKt.StyledText(text, null, mapButtonColor.b, buttonDimensions.textSize, 1.0F, FontWeight.g, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262050);
                composerImpl.p(true);
                // Each theme takes its own X key before its painter is loaded, and the p(false)
                // after the painter ends that stretch.
                int touchDrawable;
                if (dark) {
                    composerImpl.X(1217453234);
                    touchDrawable = DrawableResources.less_touch_dark;
                } else {
                    composerImpl.X(1217454797);
                    touchDrawable = DrawableResources.less_touch;
                }
                Painter painter = PainterResources_androidKt.a(touchDrawable, composerImpl, 0);
                composerImpl.p(false);
                // The constraint lambda depends on buttonReference and buttonDimensions, so it is
                // rebuilt when f reports either as changed or when the slot holds the empty
                // marker; using | rather than || runs both f calls on every pass.
                boolean inputsChanged = composerImpl.f(buttonReference) | composerImpl.f(buttonDimensions);
                Object touchConstraints = composerImpl.L();
                if (inputsChanged || touchConstraints == empty) {
                    touchConstraints = new ReferenceTopAnchorLambda(buttonReference, buttonDimensions);
                    composerImpl.h0(touchConstraints);
                }
                // scaleX of -1 mirrors the touch icon horizontally
                Modifier mirrored = GraphicsLayerModifierKt.c(ConstraintLayoutScope.a(touchReference, (Function1) touchConstraints), -1.0F, 0.0F, 0.0F, 0.0F, 0L, null, false, 524286);
                // The touch image is sized iconWidth by iconHeight from dimens.
                ImageKt.a(painter, SizeKt.h(mirrored, iconWidth, iconHeight), null, null, 0.0F, null, composerImpl, 56, 120);
                // Closes the first variant's stretch opened with its X key.
                composerImpl.p(false);
            } else if (ordinal == 1) {
                // Second variant: a phone-icon button constrained by CenterAnchorLambda, with
                // minWidth and minHeight set by two separate SizeKt calls; its touch image is not
                // mirrored.
                composerImpl.X(-913089255);
                Object buttonConstraints = composerImpl.L();
                if (buttonConstraints == empty) {
                    buttonConstraints = CenterAnchorLambda.INSTANCE;
                    composerImpl.h0(buttonConstraints);
                }
                Modifier shadow2 = ShadowKt.a(SizeKt.c(SizeKt.k(PaddingKt.f(ConstraintLayoutScope.a(buttonReference, (Function1) buttonConstraints), paddingValuesImpl), minWidth), minHeight), elevation, RoundedCornerShapeKt.a(roundShape));
                Modifier background2 = BackgroundKt.a(ClipKt.a(shadow2, RoundedCornerShapeKt.a(roundShape)), containerColor, shape);
                MeasurePolicy policy2 = BoxKt.d(alignment, false);
                int hashCode2 = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap currentCompositionLocalMap2 = composerImpl.l();
                Modifier composed2 = ComposedModifierKt.d(composerImpl, background2);
                Function0 nodeFactory2 = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory2);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, policy2, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, currentCompositionLocalMap2, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, hashCode2, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, composed2, ComposeUiNode.Companion.c);
                // The phone vector is drawn with a ColorFilter built from the button colour's
                // field b, in place of a text label.
                ImageKt.b(VectorResources_androidKt.b(DrawableResources.phone, composerImpl), null, ColorFilter.Companion.a(mapButtonColor.b), composerImpl, 60);
                composerImpl.p(true);
                int touchDrawable2;
                if (dark) {
                    composerImpl.X(1217498098);
                    touchDrawable2 = DrawableResources.less_touch_dark;
                } else {
                    composerImpl.X(1217499661);
                    touchDrawable2 = DrawableResources.less_touch;
                }
                Painter painter3 = PainterResources_androidKt.a(touchDrawable2, composerImpl, 0);
                composerImpl.p(false);
                // Same rebuild rule as the first variant, but the touch image is placed by
                // MarginConstraints.
                boolean inputsChanged2 = composerImpl.f(buttonReference) | composerImpl.f(buttonDimensions);
                Object touchConstraints2 = composerImpl.L();
                if (inputsChanged2 || touchConstraints2 == empty) {
                    touchConstraints2 = new MarginConstraints(buttonReference, buttonDimensions);
                    composerImpl.h0(touchConstraints2);
                }
                ImageKt.a(painter3, SizeKt.h(ConstraintLayoutScope.a(touchReference, (Function1) touchConstraints2), iconWidth, iconHeight), null, null, 0.0F, null, composerImpl, 56, 120);
                composerImpl.p(false);
            } else if (ordinal != 2) {
                // Any other ordinal ends the stretch it opened and calls Unreachable.fail; the
                // null return is reached only if fail returns.
                composerImpl.X(1217426375);
                composerImpl.p(false);
                Unreachable.fail();
                return null;
            } else {
                // Third variant: a text button constrained by ConstraintLambda like the first,
                // with height minHeight but width taken from the hastenWidth in dimens instead of
                // minWidth.
                composerImpl.X(-911748381);
                Object buttonConstraints = composerImpl.L();
                if (buttonConstraints == empty) {
                    buttonConstraints = ConstraintLambda.INSTANCE;
                    composerImpl.h0(buttonConstraints);
                }
                Modifier shadow3 = ShadowKt.a(SizeKt.k(SizeKt.c(PaddingKt.f(ConstraintLayoutScope.a(buttonReference, (Function1) buttonConstraints), paddingValuesImpl), minHeight), lessonDimensions.hastenWidth), elevation, RoundedCornerShapeKt.a(roundShape));
                Modifier background3 = BackgroundKt.a(ClipKt.a(shadow3, RoundedCornerShapeKt.a(roundShape)), containerColor, shape);
                MeasurePolicy policy3 = BoxKt.d(alignment, false);
                int hashCode3 = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap currentCompositionLocalMap3 = composerImpl.l();
                Modifier composed3 = ComposedModifierKt.d(composerImpl, background3);
                Function0 nodeFactory3 = ComposeUiNode.Companion.b;
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory3);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, policy3, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, currentCompositionLocalMap3, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, hashCode3, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, composed3, ComposeUiNode.Companion.c);
                String text3 = StringResources_androidKt.a(textButton, composerImpl);
                StyledTextKt.StyledText(text3, null, mapButtonColor.b, buttonDimensions.textSize, 1.0F, FontWeight.g, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262050);
                composerImpl.p(true);
                int touchDrawable3;
                if (dark) {
                    composerImpl.X(1217543858);
                    touchDrawable3 = DrawableResources.less_touch_dark;
                } else {
                    composerImpl.X(1217545421);
                    touchDrawable3 = DrawableResources.less_touch;
                }
                Painter painter4 = PainterResources_androidKt.a(touchDrawable3, composerImpl, 0);
                composerImpl.p(false);
                // Only buttonReference is checked here, because FullWidthAnchorLambda is built
                // from the reference alone; changes to buttonDimensions do not rebuild it.
                boolean referenceChanged = composerImpl.f(buttonReference);
                Object touchConstraints3 = composerImpl.L();
                if (referenceChanged || touchConstraints3 == empty) {
                    touchConstraints3 = new FullWidthAnchorLambda(buttonReference);
                    composerImpl.h0(touchConstraints3);
                }
                // PaddingKt.k is applied between the constraint modifier and the size, with 8 as
                // its third argument; this touch image is not mirrored.
                ImageKt.a(painter4, SizeKt.h(PaddingKt.k(ConstraintLayoutScope.a(touchReference, (Function1) touchConstraints3), 0.0F, 0.0F, 8, 0.0F, 11), iconWidth, iconHeight), null, null, 0.0F, null, composerImpl, 56, 120);
                composerImpl.p(false);
            }
            // Closes the stretch opened before the references holder was read, after whichever of
            // the three variants ran.
            composerImpl.p(false);
        }
        return Unit.INSTANCE;
    }
}
