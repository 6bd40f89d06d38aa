package app.theme;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.TextFieldColors;

import java.util.List;

/**
 * One of the app's two palettes (ThemeColors2.lightColors and darkColors), provided to the Compose
 * screens as AdaptiveThemeLocals.LocalStyle. The screens read a colour under the name that says
 * what it paints, so several names hold the same value.
 */
public final class ThemeColors {
    public final long shadeColor;
    public final long background;
    public final long backgroundColor;
    public final long appBackgroundColor;
    public final long surfaceColor;
    public final long surface;
    public final long scrollbarColor;
    public final long textColor;
    public final long titleColor;
    public final long bottomBarColor;
    public final long menuBackground;
    public final long footerColor;
    public final long iconTint;
    public final long iconColor;
    public final long topBarIconColor;
    public final long secondaryText;
    public final long accentColor;
    public final long accent;
    public final long color;
    public final long progressColor;
    public final long indicatorColor;
    public final long rippleColor;
    public final long borderColor;
    public final long fadeColor;
    public final long dividerColor;
    public final long linkColor;
    public final long topBarColor;
    public final List fadeColors;
    public final List gradientColors;
    public final TextFieldColors textFieldColors;
    public final ButtonColors buttonColors;
    public final ButtonColors primaryButtonColors;
    public final ButtonColors secondaryButtonColors;
    public final ButtonColors mapButtonColors;
    public final MenuItemColors menuItemColors;
    public final MenuItemColors menuColors;
    public final CheckboxColors checkboxColors;
    public final TabColors tabColors;
    public final SwitchColors switchColors;
    public final OfferCardColors offerCardColors;
    public final ChipColors chipColors;
    public final ScrollbarColors scrollbarColors;
    public final LongPair indicatorColors;
    public final long containerColor;

    public ThemeColors(long shade, long background, long surface, long scrollbar, long text, long bar, long icon,
            long secondaryText, long accent, long highlight, long border, long fade, long divider, long link,
            long topBar, List gradient, TextFieldColors textFieldColors, TextFieldColors inverseTextFieldColors,
            ButtonColors buttonColors, ButtonColors primaryButtonColors, ButtonColors accentTextButtonColors,
            ButtonColors textButtonColors, ButtonColors surfaceButtonColors, ButtonColors secondaryButtonColors,
            ButtonColors secondaryTextButtonColors, ButtonColors accentButtonColors, MenuItemColors menuItemColors,
            CheckboxColors checkboxColors, TabColors tabColors, SwitchColors switchColors,
            OfferCardColors offerCardColors, ChipColors chipColors, ScrollbarColors scrollbarColors,
            LongPair indicatorColors, long container, long title) {
        this.shadeColor = shade;
        this.background = background;
        this.backgroundColor = background;
        this.appBackgroundColor = background;
        this.surfaceColor = surface;
        this.surface = surface;
        this.scrollbarColor = scrollbar;
        this.textColor = text;
        this.bottomBarColor = bar;
        this.menuBackground = bar;
        this.footerColor = bar;
        this.iconTint = icon;
        this.iconColor = icon;
        this.topBarIconColor = icon;
        this.secondaryText = secondaryText;
        this.accentColor = accent;
        this.accent = accent;
        this.color = accent;
        this.progressColor = accent;
        this.indicatorColor = accent;
        this.rippleColor = highlight;
        this.borderColor = border;
        this.fadeColor = fade;
        this.dividerColor = divider;
        this.linkColor = link;
        this.topBarColor = topBar;
        this.fadeColors = gradient;
        this.gradientColors = gradient;
        this.textFieldColors = textFieldColors;
        this.buttonColors = buttonColors;
        this.primaryButtonColors = primaryButtonColors;
        this.secondaryButtonColors = secondaryButtonColors;
        this.mapButtonColors = accentButtonColors;
        this.menuItemColors = menuItemColors;
        this.menuColors = menuItemColors;
        this.checkboxColors = checkboxColors;
        this.tabColors = tabColors;
        this.switchColors = switchColors;
        this.offerCardColors = offerCardColors;
        this.chipColors = chipColors;
        this.scrollbarColors = scrollbarColors;
        this.indicatorColors = indicatorColors;
        this.containerColor = container;
        this.titleColor = title;
    }
}
