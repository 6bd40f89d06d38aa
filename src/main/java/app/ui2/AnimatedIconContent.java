/*
 * Content block for an AnimatedContent whose target state is a Boolean. While the state is true it
 * calls ProgressIndicatorKt.a with the theme's indicatorColor. Otherwise it calls IconKt.b with
 * the add icon from IconsAdd and the description "plus". The ThemeColors and the tinted flag are
 * captured at construction, so every call draws from the same colors.
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function4;
import icons.IconsAdd;
import kotlin.Lazy;
import app.theme.ThemeColors;

import kotlin.Unit;

public final class AnimatedIconContent implements Function4 {
    public final ThemeColors item;
    public final boolean tinted;

    public AnimatedIconContent(ThemeColors item, boolean tinted) {
        this.item = item;
        this.tinted = tinted;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope $this$AnimatedContent = (AnimatedContentScope) p1;
        boolean isShowing = (Boolean) p2;
        Composer $composer = (Composer) p3;
        int $changed = (Integer) p4;
        Modifier.Companion modifier = Modifier.Companion.a;
        ThemeColors colors = this.item;
        if (isShowing) {
            ((ComposerImpl) $composer).X(-660151141);
            ProgressIndicatorKt.a(SizeKt.g(modifier, 16), colors.indicatorColor, 2, 0L, 0, 0.0F, (ComposerImpl) $composer, 390, 56);
            ((ComposerImpl) $composer).p(false);
        } else {
            ((ComposerImpl) $composer).X(-659984733);
            // The Lazy builds the icon on the first getValue and returns the same ImageVector on
            // later calls.
            ImageVector image = (ImageVector) ((Lazy) IconsAdd.lazyIcon).getValue();
            ButtonColors m3 = colors.buttonColors;
            // tinted chooses whether the b or the d field of the theme's ButtonColors is passed.
            IconKt.b(image, "plus", modifier, this.tinted
                            ? m3.b
                            : m3.d, (Composer) $composer, 432, 0);
            ((ComposerImpl) $composer).p(false);
        }
        return Unit.INSTANCE;
    }
}
