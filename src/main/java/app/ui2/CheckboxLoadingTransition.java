/*
 * Chooses, from a Boolean loading argument, between a progress indicator and a checkbox as the
 * content of an animated swap. When loading is true it builds a Box node holding
 * ProgressIndicatorKt.a, sized 16 and colored by style.indicatorColor. Otherwise it calls
 * CheckboxKt.a with the stored checked, enabled, colors and interaction source.
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function4;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CheckboxLoadingTransition implements Function4 {
    /**
     * All five fields are set once by the constructor, so a new checked or enabled value needs a
     * new instance.
     */
    public final boolean checked;
    public final boolean enabled;
    public final CheckboxColors colors;
    public final MutableInteractionSource interactionSource;
    public final ThemeColors style;

    /**
     * The theme parameter is stored as style and read only for indicatorColor in the loading
     * branch.
     */
    public CheckboxLoadingTransition(boolean isChecked, boolean isEnabled, CheckboxColors colors, MutableInteractionSource interactionSource, ThemeColors theme) {
        this.checked = isChecked;
        this.enabled = isEnabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.style = theme;
    }

    @Override
    public Object invoke(Object scopeArg, Object loadingArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        // Unboxed directly, so a null loadingArg throws NullPointerException.
        boolean loading = (java.lang.Boolean) loadingArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Modifier.Companion companion = Modifier.Companion.a;
        if (loading) {
            ((ComposerImpl) composer).X(-123727637);
            Modifier boxModifier = SizeKt.j(companion, 48, 0.0f, 0.0f, 48, 6);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int keyHash = Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materializedModifier = ComposedModifierKt.d(composerImpl, boxModifier);
            ComposeUiNode.P.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            // The key hash, locals and composed modifier are gathered before a0. They are applied
            // after the S check in this order: policy, locals, key hash, modifier.
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, Integer.valueOf(keyHash), setKeyHash);
            kotlin.jvm.functions.Function1 reuseBlock = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, reuseBlock);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, materializedModifier, setModifier);
            ProgressIndicatorKt.a(SizeKt.g(companion, 16), style.indicatorColor, 2, 0L, 0, 0.0f, composerImpl, 390, 56);
            // p(true) closes the Box node, then p(false) closes the branch. The order matters
            // because the box was opened after X.
            composerImpl.p(true);
            ((ComposerImpl) composer).p(false);
        } else {
            ((ComposerImpl) composer).X(-123450156);
            Modifier checkboxModifier = SizeKt.j(companion, 48, 48, 0.0f, 0.0f, 12);
            boolean isChecked = this.checked;
            boolean isEnabled = this.enabled;
            CheckboxColors checkboxColors = this.colors;
            // The checkbox shows the stored checked value, and nothing here changes it.
            CheckboxKt.a(isChecked, checkboxModifier, isEnabled, checkboxColors, this.interactionSource, (ComposerImpl) composer, 197040);
            ((ComposerImpl) composer).p(false);
        }
        return Unit.INSTANCE;
    }
}
