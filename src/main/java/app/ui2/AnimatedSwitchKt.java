/*
 * Draws a toggle switch as a rounded track holding one rounded thumb, whose size and horizontal
 * offset come from two Animatables rather than directly from `checked`. When the body runs, it
 * picks the track color from the theme's SwitchColors by `checked` and `enabled`, and it works out
 * target thumb size and offset through `density`. It then builds a DisposableAnimationEffect from
 * both Animatables, those targets, a stored coroutine scope and a 100-length TweenSpec. The thumb
 * is drawn from the Animatables' current values, taps reach `onCheckedChange` through a toggleable
 * modifier on the track, and a TextFieldLambda2 becomes the restart callback.
 */
package app.ui2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.theme.AdaptiveThemeLocals;
import app.theme.ThemeColors;

public abstract class AnimatedSwitchKt {
    public static final void a(Modifier modifier, float width, float height, boolean checked, boolean enabled,
                               MutableInteractionSource mutableInteractionSource, Function1 onCheckedChange,
                               Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-924615928);
        // Only `checked`, `enabled` and `onCheckedChange` are tested for change below; every other
        // parameter slot gets fixed bits, here and in the 0x30000 step, without a test.
        int dirty = changed | 0x1b6;
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.g(checked) ? 2048 : 1024;
        }
        int dirty2 = ((changed & 0x6000) == 0 ? dirty | (composerImpl.g(enabled) ? 16384 : 8192) : dirty) | 0x30000;
        if ((0x180000 & changed) == 0) {
            dirty2 |= composerImpl.h(onCheckedChange) ? 1048576 : 524288;
        }
        Modifier companion;
        MutableInteractionSource mutableInteractionSource2;
        // The second argument is false only when the masked flags equal 599186 (0x92492), which is
        // what they give when bit 0 is clear and each tested parameter is reported unchanged, e.g.
        // `checked` adding 1024 rather than 2048; the else branch then keeps the arguments.
        if (composerImpl.O(dirty2 & 1, (0x92493 & dirty2) != 599186)) {
            width = SwitchDimens.width;
            height = SwitchDimens.height;
            // This object, the coroutine scope, the TweenSpec and both Animatables are built only
            // when the slot read back equals `empty` and are then written with composerImpl.h0, so
            // each later pass reuses the stored instance.
            Object rememberedSource = composerImpl.L();
            Object empty = Composer.Companion.a;
            if (rememberedSource == empty) {
                rememberedSource = InteractionSourceKt.a();
                composerImpl.h0(rememberedSource);
            }
            mutableInteractionSource2 = (MutableInteractionSource) rememberedSource;
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocalsKt.n);
            Density density = (Density) composerImpl.j(CompositionLocalsKt.h);
            Object rememberedScope = composerImpl.L();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.g(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.h0(rememberedScope);
            }
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.a;
            Object rememberedSpec = composerImpl.L();
            if (rememberedSpec == empty) {
                rememberedSpec = new TweenSpec<>(100, null, 6);
                composerImpl.h0(rememberedSpec);
            }
            TweenSpec tweenSpec = (TweenSpec) rememberedSpec;
            float trackPadding = 3;
            // All four sides are 3, so the insets read through PaddingKt.d and PaddingKt.e are
            // equal and the thumb geometry does not change with `layoutDirection`.
            PaddingValuesImpl paddingValuesImpl = new PaddingValuesImpl(trackPadding, trackPadding, trackPadding, trackPadding);
            SwitchColors switchColors = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).switchColors;
            long thumbColor = switchColors.a;
            long uncheckedThumbColor = switchColors.e;
            float checkedThumbSize = 18;
            float uncheckedThumbSize = 14;
            long trackColor;
            // Track color by state: checked and enabled uses b, unchecked and enabled uses f,
            // checked and disabled uses j, unchecked and disabled uses n.
            if (checked && enabled) {
                trackColor = switchColors.b;
            } else {
                trackColor = enabled ? switchColors.f : checked ? switchColors.j : switchColors.n;
            }
            State trackColorState = SnapshotStateKt.j(new Color(trackColor), composerImpl);
            float thumbSize;
            float thumbOffset;
            if (checked) {
                // Checked thumb sits against the end padding of the track
                thumbSize = density.q0(checkedThumbSize);
                // Offset plus thumb size equals the width less the inset, so the thumb's far edge
                // meets the inset; for a width W the terms handed to density.q0 are W, 3 and 18,
                // subtracted in that order.
                thumbOffset = density.q0(width) - density.q0(PaddingKt.d(paddingValuesImpl, layoutDirection)) - thumbSize;
            } else {
                // Unchecked thumb is smaller and centered where the checked thumb would start
                thumbSize = density.q0(uncheckedThumbSize);
                float startPadding = density.q0(PaddingKt.e(paddingValuesImpl, layoutDirection));
                float checkedSize = density.q0(checkedThumbSize);
                float half = 2;
                // Rearranged, thumbOffset + thumbSize/2 equals startPadding + checkedSize/2; if
                // density.q0 returned its input, this is 9 + 3 − 7 = 5, with both centres at 12.
                thumbOffset = checkedSize / half + startPadding - thumbSize / half;
                thumbColor = uncheckedThumbColor;
            }
            Object rememberedOffset = composerImpl.L();
            if (rememberedOffset == empty) {
                // Seeded with the target of the first pass only; after that the stored Animatable
                // is reused and this method never writes its value again.
                rememberedOffset = AnimatableKt.a(thumbOffset);
                composerImpl.h0(rememberedOffset);
            }
            Animatable offsetAnimatable = (Animatable) rememberedOffset;
            Object rememberedSize = composerImpl.L();
            if (rememberedSize == empty) {
                rememberedSize = AnimatableKt.a(thumbSize);
                composerImpl.h0(rememberedSize);
            }
            Animatable sizeAnimatable = (Animatable) rememberedSize;
            Float effectKey = thumbOffset;
            // `invalid` covers every input of the effect object, so a new
            // DisposableAnimationEffect holding the current targets replaces the stored one when
            // any of them differs; the registration below is keyed on effectKey, the boxed target
            // offset.
            boolean invalid = composerImpl.h(offsetAnimatable) | composerImpl.c(thumbOffset) | composerImpl.h(coroutineScope)
                    | composerImpl.h(sizeAnimatable) | composerImpl.c(thumbSize);
            Object rememberedEffect = composerImpl.L();
            if (invalid || rememberedEffect == empty) {
                rememberedEffect = new DisposableAnimationEffect(offsetAnimatable, thumbOffset, coroutineScope,
                        sizeAnimatable, thumbSize, tweenSpec);
                composerImpl.h0(rememberedEffect);
            }
            EffectsKt.b(effectKey, (Function1) rememberedEffect, composerImpl);
            // Size and offset come from the Animatables' current values through density.f0, not
            // from the targets, so a pass made while they move draws the in-between thumb.
            float thumbSizeDp = density.f0(((Number) ((SnapshotMutableStateImpl) sizeAnimatable.c.b).getValue()).floatValue());
            float thumbOffsetDp = density.f0(((Number) ((SnapshotMutableStateImpl) offsetAnimatable.c.b).getValue()).floatValue());
            long currentTrackColor = ((Color) trackColorState.getValue()).a;
            Modifier.Companion modifierCompanion = Modifier.Companion.a;
            // Background and size come before ToggleableKt.a, so the toggle covers the whole
            // width-by-height track and uses `mutableInteractionSource2` with Role(2).
            Modifier trackModifier = ToggleableKt.a(
                    SizeKt.h(BackgroundKt.a(modifierCompanion, currentTrackColor, roundedCornerShape), width, height),
                    checked, mutableInteractionSource2, enabled, new Role(2), onCheckedChange);
            MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.d, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materializedModifier = ComposedModifierKt.d(composerImpl, trackModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, compositeKeyHash, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materializedModifier, ComposeUiNode.Companion.c);
            // The only child applies offset, then background, then size, so a thumbSizeDp block in
            // thumbColor with roundedCornerShape is moved along x by thumbOffsetDp while y stays
            // 0.
            BoxKt.a(SizeKt.g(BackgroundKt.a(OffsetKt.a(thumbOffsetDp, 0), thumbColor, roundedCornerShape), thumbSizeDp),
                    composerImpl, 0);
            composerImpl.p(true);
            // After the body runs, the restart callback gets Modifier.Companion in place of the
            // `modifier` argument.
            companion = modifierCompanion;
        } else {
            composerImpl.R();
            companion = modifier;
            mutableInteractionSource2 = mutableInteractionSource;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // The callback gets the original `changed`, and width and height as they stand after
            // the branch.
            recomposeScope.d = new TextFieldLambda2(companion, width, height, checked, enabled,
                    mutableInteractionSource2, onCheckedChange, changed);
        }
    }
}
