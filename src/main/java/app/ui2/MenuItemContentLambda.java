/*
 * Captures the arguments of one of two composable calls and replays them when called with a
 * Composer and an Integer. The kind set by each constructor decides how the untyped first to
 * fourth fields are cast and which function receives them: kind 0 goes to
 * components.ListItems.checkboxItem, and kind 1 goes to AndroidMenu_androidKt.b. In both paths,
 * flagsA gets its lowest bit set by flagsA | 1 before going through RecomposeScopeImplKt.a. flagsB
 * is passed unchanged, and the Integer argument is not forwarded.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuItemContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ComposableLambdaImpl for kind 1 and a Modifier for kind 0. second, third and fourth
     * likewise change type with kind, so any new constructor must set kind to match what invoke
     * casts.
     */
    public final Object first;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final Object fourth;
    public final int flagsA;
    public final int flagsB;

    /**
     * Arguments are kept in the order AndroidMenu_androidKt.b takes them: leading icon, onClick,
     * modifier, trailing icon, enabled, colors, then padding.
     */
    public MenuItemContentLambda(ComposableLambdaImpl leadingIcon,
                                 Function0 onClick,
                                 Modifier modifier,
                                 Function2 trailingIcon,
                                 boolean enabled,
                                 MenuItemColors colors,
                                 PaddingValues contentPadding,
                                 int flagsA,
                                 int flagsB) {
        this.kind = 1;
        this.first = leadingIcon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.second = trailingIcon;
        this.enabled = enabled;
        this.third = colors;
        this.fourth = contentPadding;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * The first parameter goes to modifier and the second to first. checkboxItem receives them in
     * that same order, ahead of the String.
     */
    public MenuItemContentLambda(Modifier modifier, Modifier first, String second, boolean enabled,
                                 Painter third, MutableInteractionSource fourth, Function0 onClick,
                                 int flagsA, int flagsB) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.fourth = fourth;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Modifier first = (Modifier) this.first;
                String second = (String) this.second;
                Painter third = (Painter) this.third;
                MutableInteractionSource fourth = (MutableInteractionSource) this.fourth;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                components.ListItems.checkboxItem(this.modifier, first, second, enabled, third,
                        fourth, onClick, $composer, RecomposeScopeImplKt.a(flagsA | 1), flagsB);
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambdaImpl first = (ComposableLambdaImpl) this.first;
                Function2 second = (Function2) this.second;
                MenuItemColors third = (MenuItemColors) this.third;
                PaddingValues fourth = (PaddingValues) this.fourth;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                AndroidMenu_androidKt.b(first,
                        onClick, this.modifier, second,
                        enabled, third, fourth, $composer, RecomposeScopeImplKt.a(flagsA | 1), flagsB);
                return Unit.INSTANCE;
            }
        }
    }
}
