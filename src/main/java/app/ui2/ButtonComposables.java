package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import app.theme.ButtonDimensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The app's buttons: an icon button, a text button, an icon-and-text button and a button around
 * given content. Each is a button holding its icon and text, disabled when enabled is false; its
 * restart lambda repeats the call with the same arguments.
 */
public abstract class ButtonComposables {

    public static final void IconButton(Modifier modifier, ButtonDimensions dimensions, ImageVector icon,
            boolean enabled, boolean active, ButtonColors colors, Function0 onClick, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = ((ComposerImpl) composer).Y(1590420245);
        ButtonKt.b(onClick, modifier, enabled, null, colors, null, null,
                new ButtonLabel(icon, null, null, null), composerImpl, 0, 0);
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new TopBarContent(modifier, dimensions, icon, enabled, active, colors, onClick, changed, defaults);
        }
    }

    public static final void TextButton(Modifier modifier, ButtonDimensions dimensions, String label,
            boolean enabled, boolean selected, long containerColor, Shape shape, TextStyle textStyle,
            ButtonColors colors, Function0 onClick, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = ((ComposerImpl) composer).Y(-1120318651);
        ButtonKt.b(onClick, modifier, enabled, shape, colors, null, null,
                new ButtonLabel(null, null, label, textStyle), composerImpl, 0, 0);
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ButtonComposable(modifier, dimensions, label, enabled, selected, containerColor, shape,
                    textStyle, colors, onClick, changed, defaults);
        }
    }

    /** A button with icons around its text; while busy (the list's add running) it takes no press. */
    public static final void IconTextButton(Modifier modifier, String label, ImageVector leadingIcon,
            ImageVector icon, boolean busy, ButtonColors colors, TextStyle style, Function0 onClick,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = ((ComposerImpl) composer).Y(-1710405112);
        ButtonKt.b(onClick, modifier, !busy, null, colors, null, null,
                new ButtonLabel(leadingIcon, icon, label, style), composerImpl, 0, 0);
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ButtonContentLambda(modifier, label, leadingIcon, icon, busy, colors, style, onClick,
                    changed, defaults);
        }
    }

    public static final void ButtonWithContent(Modifier modifier, Modifier contentModifier, ButtonColors colors,
            ButtonElevation elevation, PaddingValues contentPadding, boolean enabled, Function0 onClick,
            ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = ((ComposerImpl) composer).Y(-262880915);
        ButtonKt.a(onClick, modifier, enabled, null, colors, elevation, contentPadding, null, content,
                composerImpl, 0, 0);
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ButtonContentLambda(modifier, contentModifier, colors, elevation, contentPadding, enabled,
                    onClick, content, changed, defaults);
        }
    }

    /** A button's row: the leading icon, the text, then the trailing icon, each where given. */
    static final class ButtonLabel implements Function3 {
        final ImageVector leadingIcon;
        final ImageVector icon;
        final String label;
        final TextStyle style;

        ButtonLabel(ImageVector leadingIcon, ImageVector icon, String label, TextStyle style) {
            this.leadingIcon = leadingIcon;
            this.icon = icon;
            this.label = label;
            this.style = style;
        }

        @Override
        public Object invoke(Object rowScope, Object composer, Object changed) {
            Composer c = (Composer) composer;
            if (leadingIcon != null) IconKt.b(leadingIcon, null, null, 0L, c, 0, 12);
            if (label != null) TextKt.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, c, 0, 0, 0);
            if (icon != null) IconKt.b(icon, null, null, 0L, c, 0, 12);
            return Unit.INSTANCE;
        }
    }
}
