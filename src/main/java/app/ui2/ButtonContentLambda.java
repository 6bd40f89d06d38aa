/*
 * Holds the arguments of one of two button composables so that it can call that composable again
 * as a Function2. The constructor decides the variant by setting kind. kind 0 later calls
 * ButtonComposables.ButtonWithContent, and kind 1 calls ButtonComposables.IconTextButton. Four
 * Object fields are reused with different types per variant, and invoke casts them back. Those
 * casts only succeed because kind and the stored types always come from the same constructor.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    // Recompose flags handed on to the composable of either variant.
    public final int changed;
    /**
     * Second flag word, forwarded to either composable exactly as stored.
     */
    public final int changedFlags;
    /**
     * 0 from the first constructor, 1 from the second. Any value other than 0 takes the
     * IconTextButton branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final Function0 onClick;

    // Hold different types per variant; see the two constructors.
    public final Object contentModifier, elevation, contentPadding, content;

    /**
     * ButtonWithContent variant. The shared fields hold what their names say: a Modifier, a
     * ButtonElevation, PaddingValues and the composable content.
     */
    public ButtonContentLambda(Modifier modifier,
                               Modifier contentModifier,
                               ButtonColors buttonColors,
                               ButtonElevation buttonElevation,
                               PaddingValues paddingValues,
                               boolean enabled,
                               Function0<Unit> onClick,
                               ComposableLambdaImpl content,
                               int changed,
                               int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.contentPadding = paddingValues;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * IconTextButton variant. The label goes into contentModifier, leadingIcon into elevation,
     * icon into contentPadding and style into content, so the field names do not match their
     * contents here.
     */
    public ButtonContentLambda(
            Modifier modifier,
            String label,
            ImageVector leadingIcon,
            ImageVector icon,
            boolean enabled,
            ButtonColors colors,
            TextStyle style,
            Function0<Unit> onClick,
            int changed,
            int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.contentModifier = label;
        this.elevation = leadingIcon;
        this.contentPadding = icon;
        this.enabled = enabled;
        this.colors = colors;
        this.content = style;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedAsInt) {
        switch (kind) {
            case 0: {
                Modifier contentModifier = (Modifier) this.contentModifier;
                ButtonElevation elevation = (ButtonElevation) this.elevation;
                PaddingValues paddingValues = (PaddingValues) this.contentPadding;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                Composer composer2 = (Composer) composer;
                ((Number) changedAsInt).intValue();
                // Bit 0 is set on the stored changed value before RecomposeScopeImplKt.a converts
                // it. The other branch does the same.
                int flags = RecomposeScopeImplKt.a(changed | 1);
                ButtonComposables.ButtonWithContent(
                        modifier, contentModifier, colors, elevation, paddingValues,
                        enabled, onClick, content, composer2, flags, changedFlags);
                return Unit.INSTANCE;
            }
            // Reads the shared fields in the order the second constructor wrote them: label,
            // leadingIcon, icon, style.
            default: {
                String label = (String) this.contentModifier;
                ImageVector leadingIcon = (ImageVector) this.elevation;
                ImageVector icon = (ImageVector) this.contentPadding;
                TextStyle style = (TextStyle) this.content;
                Composer composer2 = (Composer) composer;
                ((Number) changedAsInt).intValue();
                int flags = RecomposeScopeImplKt.a(this.changed | 1);
                ButtonComposables.IconTextButton(
                        this.modifier, label, leadingIcon, icon, this.enabled, this.colors,
                        style, this.onClick, composer2, flags, this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
