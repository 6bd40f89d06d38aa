/*
 * Builds a light and a dark colour theme once, during class initialization, and publishes them as
 * lightColors and darkColors next to primaryBlue. The static block first turns numeric literals
 * into colour longs with ColorKt.c and ColorKt.b. It then groups these into per-component sets for
 * text fields, buttons, checkboxes, menu items, switches and several app-defined types. Finally it
 * passes everything by position to two ThemeColors constructors. Most light sets have a dark twin
 * that is built beside it and passed in the same slot.
 */
package app.theme;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ThemeColors2 {
    /**
     * primaryBlue is assigned partway through the static block, among the palette locals. As a
     * static final it is assigned exactly once there, and the rest of the block does not read it.
     */
    public static final long primaryBlue;
    /**
     * Java runs a static initializer once and makes other threads wait until it completes, so any
     * reader of these fields sees fully built objects.
     */
    public static final ThemeColors lightColors;
    public static final ThemeColors darkColors;

    static {
        // The palette is a flat list of locals. Several share a literal, such as offWhite and
        // offWhiteSurface or lightSurfaceGray and lightDisabledGray, so they start out equal but
        // are separate variables. Editing one literal changes only the sets that use that local.
        long offWhite = ColorKt.c(4294769917L);
        long black = ColorKt.c(4278190080L);
        long lightGray = ColorKt.c(4294309365L);
        long darkGray = ColorKt.c(4281084972L);
        long clearWhite = ColorKt.b(16579837);
        long faintBlack = ColorKt.b(301989888);
        long faintWhite = ColorKt.b(536870911);
        long black40 = ColorKt.b(1711276032);
        long black20 = ColorKt.b(855638016);
        long charcoalOnDark = ColorKt.c(4279571733L);
        long charcoalOnLight = ColorKt.c(4279571733L);
        long blackOnDark = ColorKt.c(4278190080L);
        long graphite = ColorKt.c(4282532418L);
        long charcoalAccent = ColorKt.c(4279571733L);
        ColorKt.c(4280558628L);
        long darkSlate = ColorKt.c(4280163873L);
        ColorKt.c(3019898879L);
        long translucentBlack = ColorKt.c(3003121664L);
        long translucentSlate = ColorKt.c(3005095457L);
        ColorKt.c(4279046684L);
        long offWhiteSurface = ColorKt.c(4294769917L);
        long lightAccent = ColorKt.c(4294939198L);
        long darkAccent = ColorKt.c(4294942808L);
        long lightTextSecondary = ColorKt.c(2315255808L);
        long lightTextDisabled = ColorKt.b(1627389952);
        long lightSurfaceGray = ColorKt.c(4293256677L);
        long lightDisabledGray = ColorKt.c(4293256677L);
        long darkSurfaceGray = ColorKt.c(4281348144L);
        long darkDisabledGray = ColorKt.c(4280229663L);
        long lightText = ColorKt.c(3724541952L);
        // darkText comes from Color.c rather than a literal, and it is also used outside dark
        // sets: as content on both green buttons, as the checked and unchecked thumb on both
        // switches, and as the seventh argument of lightColors.
        long darkText = Color.c;
        long darkTextSecondary = ColorKt.c(3019898879L);
        long darkTextDisabled = ColorKt.c(2164260863L);
        primaryBlue = ColorKt.c(4282550004L);
        long blue = ColorKt.c(4280391411L);
        long translucentBlue = ColorKt.b(1075943155);
        long darkError = ColorKt.c(4294933885L);
        long lightError = ColorKt.c(4294198070L);
        ColorKt.b(1073741824);
        long black28 = ColorKt.b(1207959552);
        long white36 = ColorKt.b(1577058303);
        long black22 = ColorKt.b(939524096);
        long black50 = ColorKt.c(2147483648L);
        ColorKt.b(1073741824);
        long black26 = ColorKt.b(1107296256);
        long white26 = ColorKt.b(1124073471);
        long black12 = ColorKt.b(520093696);
        long white12 = ColorKt.b(536870911);
        long green = ColorKt.c(4283215696L);
        long darkGreen = ColorKt.c(4281236786L);
        long forestGreen = ColorKt.c(4279653146L);
        long paleBlue = ColorKt.c(4292998654L);
        long midnightBlue = ColorKt.c(4278196783L);
        long silver = ColorKt.c(4290493371L);
        long gray = ColorKt.c(4286611584L);
        long paleGray = ColorKt.c(4292664540L);
        long dimGray = ColorKt.c(4282400832L);
        long skyBlue = ColorKt.c(4278430196L);
        long deepBlue = ColorKt.c(4278278043L);
        long snowWhite = ColorKt.c(4294835709L);
        long lightSilver = ColorKt.c(4292078547L);
        long pineGreen = ColorKt.c(4279983648L);
        long faintBlackBorder = ColorKt.b(301989888);
        long dimGrayBorder = ColorKt.c(4282400832L);
        long paleAmber = ColorKt.c(4294962355L);
        long darkBrown = ColorKt.c(4281540608L);
        long beige = ColorKt.c(4293451714L);
        long white = ColorKt.c(4294967295L);
        long nearBlack = ColorKt.c(4279834905L);
        long platinum = ColorKt.c(4293322470L);
        long darkCharcoal = ColorKt.c(4280229663L);
        long darkBlue = ColorKt.c(4279060385L);
        long lightCyan = ColorKt.c(4286634239L);
        long halfOffWhite = ColorKt.c(2164063485L);
        long halfBlack = ColorKt.c(2147483648L);
        long lightSelectionBackground = ColorKt.c(4294959821L);
        long darkSelectionBackground = ColorKt.c(4286208320L);
        // palette entries that are computed but not used
        ColorKt.c(4294965227L);
        ColorKt.c(4294939198L);
        ColorKt.c(4293621533L);
        ColorKt.c(4294769917L);
        ColorKt.c(4294507260L);
        ColorKt.c(4293849846L);
        long disabledTrackLight = ColorKt.c(4293126383L);
        long uncheckedTrackLight = ColorKt.c(4291679711L);
        ColorKt.c(4288324786L);
        ColorKt.c(4285101446L);
        long uncheckedTrackDarkBase = ColorKt.c(4283127141L);
        ColorKt.c(4281745746L);
        ColorKt.c(4280297785L);
        ColorKt.c(4279376166L);
        ColorKt.c(4279046684L);
        ColorKt.c(4294769916L);
        ColorKt.c(4294638330L);
        ColorKt.c(4294243573L);
        ColorKt.c(4293190887L);
        ColorKt.c(4291940822L);
        ColorKt.c(4288716971L);
        ColorKt.c(4285558907L);
        ColorKt.c(4283519580L);
        long disabledTrackDarkBase = ColorKt.c(4282335046L);
        ColorKt.c(4280690475L);
        ColorKt.c(4279769115L);
        ColorKt.c(4279440150L);

        // containerColor fills every container slot of both text-field sets, the last two slots of
        // every switch group, and the third argument of both TabColors sets.
        long containerColor = Color.f;

        // The light text-field set is built mostly from lightText, lightTextSecondary and
        // lightTextDisabled, with lightAccent in the cursor slot and lightError in error slots.
        // TextSelectionColors pairs lightAccent as the handle colour with lightSelectionBackground
        // as the selection background.
        TextFieldColors lightTextFieldColors = new TextFieldColors(
                lightText, lightText, lightTextDisabled, lightText,
                containerColor, containerColor, containerColor, containerColor,
                lightAccent, lightError, new TextSelectionColors(lightAccent, lightSelectionBackground),
                lightAccent, lightTextSecondary, lightTextDisabled, lightError,
                lightTextSecondary, lightTextSecondary, lightTextDisabled, lightTextSecondary,
                lightTextSecondary, lightTextSecondary, lightTextDisabled, lightTextSecondary,
                lightText, lightTextSecondary, lightTextDisabled, lightText,
                lightTextSecondary, lightTextSecondary, lightTextDisabled, lightTextSecondary,
                lightText, lightText, lightText, lightText,
                lightText, lightText, lightTextDisabled, lightText,
                lightText, lightText, lightTextDisabled, lightText);

        // Built from darkText, darkTextSecondary, darkTextDisabled, darkAccent and darkError in
        // the same layout as the light set. It is passed to both ThemeColors calls, so edits here
        // reach both themes.
        TextFieldColors darkTextFieldColors = new TextFieldColors(
                darkText, darkText, darkTextDisabled, darkText,
                containerColor, containerColor, containerColor, containerColor,
                darkAccent, darkError, new TextSelectionColors(darkAccent, darkSelectionBackground),
                darkAccent, darkTextSecondary, darkTextDisabled, darkError,
                darkTextSecondary, darkTextSecondary, darkTextDisabled, darkTextSecondary,
                darkTextSecondary, darkTextSecondary, darkTextDisabled, darkTextSecondary,
                darkText, darkTextDisabled, darkTextDisabled, darkText,
                darkTextSecondary, darkTextSecondary, darkTextDisabled, darkTextSecondary,
                darkText, darkText, darkText, darkText,
                darkText, darkText, darkTextDisabled, darkText,
                darkText, darkText, darkTextDisabled, darkText);

        // ButtonColors takes container, content, disabled container and disabled content in that
        // order; the green pair fills the container with green or forestGreen, and the gray pair
        // uses the surface grays.
        ButtonColors lightGreenButtonColors = new ButtonColors(
                green, darkText, lightDisabledGray, lightTextDisabled);
        ButtonColors darkGreenButtonColors = new ButtonColors(
                forestGreen, darkText, darkDisabledGray, darkTextDisabled);
        ButtonColors lightGrayButtonColors = new ButtonColors(
                lightSurfaceGray, lightText, lightDisabledGray, lightTextDisabled);
        ButtonColors darkGrayButtonColors = new ButtonColors(
                darkSurfaceGray, darkText, darkDisabledGray, darkTextDisabled);
        // Text-style sets put clearWhite in both container slots, so only the content colour
        // shows. The accent variants keep the accent even when disabled, while the plain text
        // variants switch to the disabled text colour.
        ButtonColors lightAccentTextButtonColors = new ButtonColors(
                clearWhite, lightAccent, clearWhite, lightAccent);
        ButtonColors darkAccentTextButtonColors = new ButtonColors(
                clearWhite, darkAccent, clearWhite, darkAccent);
        ButtonColors lightTextButtonColors = new ButtonColors(
                clearWhite, lightText, clearWhite, lightTextDisabled);
        ButtonColors darkTextButtonColors = new ButtonColors(
                clearWhite, darkText, clearWhite, darkTextDisabled);
        // The surface pair uses inline literals instead of palette locals, so these four colours
        // are not shared with any other set.
        ButtonColors lightSurfaceButtonColors = new ButtonColors(
                ColorKt.c(4294769916L), lightText, ColorKt.c(2164063484L), lightTextDisabled);
        ButtonColors darkSurfaceButtonColors = new ButtonColors(
                ColorKt.c(4281150765L), darkText, ColorKt.c(2301439277L), darkTextDisabled);
        ButtonColors lightSecondaryButtonColors = new ButtonColors(
                lightSurfaceGray, lightTextSecondary, lightDisabledGray, lightTextDisabled);
        // The dark secondary sets take their content colour from lightSurfaceGray, so changing
        // that light gray also changes these dark buttons.
        ButtonColors darkSecondaryButtonColors = new ButtonColors(
                darkSurfaceGray, lightSurfaceGray, darkDisabledGray, darkTextDisabled);
        ButtonColors lightSecondaryTextButtonColors = new ButtonColors(
                clearWhite, lightTextSecondary, clearWhite, lightTextDisabled);
        ButtonColors darkSecondaryTextButtonColors = new ButtonColors(
                clearWhite, lightSurfaceGray, clearWhite, darkTextDisabled);
        // The accent sets differ from the accent text sets only in the disabled container, which
        // uses the disabled grays instead of clearWhite.
        ButtonColors lightAccentButtonColors = new ButtonColors(
                clearWhite, lightAccent, lightDisabledGray, lightAccent);
        ButtonColors darkAccentButtonColors = new ButtonColors(
                clearWhite, darkAccent, darkDisabledGray, darkAccent);

        // The dark checkbox set puts black, darkAccent, darkText and white26 in the positions
        // where the light set has offWhite, lightAccent, lightTextSecondary and black26.
        CheckboxColors lightCheckboxColors = new CheckboxColors(
                offWhite, offWhite, lightAccent, offWhite, black26, offWhite,
                black26, lightAccent, lightTextSecondary, black26, black26, black26);
        CheckboxColors darkCheckboxColors = new CheckboxColors(
                black, black, darkAccent, black, white26, black,
                white26, darkAccent, darkText, white26, white26, white26);

        // MenuItemColors takes text, leading icon and trailing icon colours, then their three
        // disabled forms; both icons share the secondary text colour, and every disabled slot uses
        // the disabled text colour.
        MenuItemColors lightMenuItemColors = new MenuItemColors(
                lightText, lightTextSecondary, lightTextSecondary,
                lightTextDisabled, lightTextDisabled, lightTextDisabled);
        MenuItemColors darkMenuItemColors = new MenuItemColors(
                darkText, darkTextSecondary, darkTextSecondary,
                darkTextDisabled, darkTextDisabled, darkTextDisabled);

        // Every TabColors argument is a long. Swapping two of them still compiles, so order has
        // to be checked by hand.
        TabColors lightSession = new TabColors(
                lightText, lightTextDisabled, containerColor, paleBlue, silver, paleGray, skyBlue);
        TabColors darkSession = new TabColors(
                darkText, darkTextDisabled, containerColor, midnightBlue, gray, dimGray, deepBlue);

        // Both thumb colours come from the same literal and are shared by the light and dark
        // switch sets, so disabled thumbs match across themes.
        long disabledCheckedThumb = ColorKt.c(4290361785L);
        long disabledUncheckedThumb = ColorKt.c(4290361785L);
        // Arguments come in four groups of four: checked, unchecked, disabled checked and disabled
        // unchecked, each given as thumb, track, then two containerColor slots.
        SwitchColors lightSwitchColors = new SwitchColors(
                darkText, lightAccent, containerColor, containerColor,
                darkText, uncheckedTrackLight, containerColor, containerColor,
                disabledCheckedThumb, disabledTrackLight, containerColor, containerColor,
                disabledUncheckedThumb, disabledTrackLight, containerColor, containerColor);

        // the dark switch tracks fall back to the light ones when a value is 16L
        long checkedTrackDark = darkAccent != 16L ? darkAccent : lightAccent;
        // Each fallback is decided once during initialization. disabledCheckedTrackDark and
        // disabledUncheckedTrackDark are computed from the same two inputs by the same test, so
        // they always hold the same value.
        long uncheckedTrackDark = uncheckedTrackDarkBase != 16L ? uncheckedTrackDarkBase : uncheckedTrackLight;
        long disabledCheckedTrackDark = disabledTrackDarkBase != 16L ? disabledTrackDarkBase : disabledTrackLight;
        long disabledUncheckedTrackDark = disabledTrackDarkBase != 16L ? disabledTrackDarkBase : disabledTrackLight;
        SwitchColors darkSwitchColors = new SwitchColors(
                darkText, checkedTrackDark, containerColor, containerColor,
                darkText, uncheckedTrackDark, containerColor, containerColor,
                disabledCheckedThumb, disabledCheckedTrackDark, containerColor, containerColor,
                disabledUncheckedThumb, disabledUncheckedTrackDark, containerColor, containerColor);

        // OfferCardColors and the other app-defined sets below take all-long arguments by
        // position. Their light and dark forms fill matching slots, with Color.b in the sixth dark
        // slot where the light set has snowWhite.
        OfferCardColors lightSecondarySession = new OfferCardColors(
                lightText, green, lightSilver, beige, graphite, snowWhite, platinum);
        OfferCardColors darkSecondarySession = new OfferCardColors(
                darkText, darkGreen, pineGreen, graphite, charcoalAccent, Color.b, darkCharcoal);

        // The light chip set starts from white and ends with faintBlackBorder and paleAmber; the
        // dark set uses nearBlack, dimGrayBorder and darkBrown in those places.
        ChipColors lightDrawerColors = new ChipColors(
                white, lightText, lightTextSecondary, lightAccent, faintBlackBorder, paleAmber);
        ChipColors darkDrawerColors = new ChipColors(
                nearBlack, darkText, darkTextSecondary, darkAccent, dimGrayBorder, darkBrown);

        // Both scrollbar sets put darkText third; the light one ends with faintBlack and the dark
        // one with faintWhite.
        ScrollbarColors lightHolderColors = new ScrollbarColors(
                offWhite, charcoalOnLight, darkText, lightText, faintBlack);
        ScrollbarColors darkHolderColors = new ScrollbarColors(
                charcoalOnDark, blackOnDark, darkText, darkText, faintWhite);

        // The light and dark job colours are built from the same blue and translucentBlue, so both
        // themes hold identical values here.
        LongPair lightJobColors = new LongPair(blue, translucentBlue);
        LongPair darkJobColors = new LongPair(blue, translucentBlue);

        // Each gradient is a two-stop array that starts from ColorKt.b(0); only the end stop
        // differs between light and dark.
        Color[] lightGradient = new Color[2];
        long lightGradientStart = ColorKt.b(0);
        lightGradient[0] = new Color(lightGradientStart);
        long lightGradientEnd = ColorKt.b(150994944);
        lightGradient[1] = new Color(lightGradientEnd);
        // Kotlin's listOf, called from Java with the array, treats it as its vararg and returns a
        // list of the two Color stops in index order.
        List lightGradientList = CollectionsKt.listOf(lightGradient);

        // Arguments go to ThemeColors strictly by position, and most are longs, so lightColors and
        // darkColors must keep the same slot order. Here the two text-field slots get the light
        // set and then the dark set, and the call ends with darkSlate and offWhite.
        lightColors = new ThemeColors(
                translucentSlate, offWhite, lightGray, black40, black, offWhiteSurface,
                darkText, lightTextSecondary, lightAccent, lightAccent,
                black28, black22, black12, darkBlue, halfOffWhite,
                lightGradientList,
                lightTextFieldColors, darkTextFieldColors,
                lightGrayButtonColors, lightGreenButtonColors, lightAccentTextButtonColors,
                lightTextButtonColors, lightSurfaceButtonColors, lightSecondaryButtonColors,
                lightSecondaryTextButtonColors, lightAccentButtonColors,
                lightMenuItemColors, lightCheckboxColors, lightSession, lightSwitchColors,
                lightSecondarySession, lightDrawerColors, lightHolderColors, lightJobColors,
                darkSlate, offWhite);

        Color[] darkGradient = new Color[2];
        long darkGradientStart = ColorKt.b(0);
        darkGradient[0] = new Color(darkGradientStart);
        long darkGradientEnd = ColorKt.b(1291845632);
        darkGradient[1] = new Color(darkGradientEnd);
        List darkGradientList = CollectionsKt.listOf(darkGradient);

        // Mirrors lightColors slot for slot. darkTextFieldColors fills both text-field slots, the
        // job colours equal the light ones, and the final pair is black and offWhite.
        darkColors = new ThemeColors(
                translucentBlack, black, darkGray, black20, black, offWhiteSurface,
                darkText, darkText, darkAccent, darkAccent,
                white36, black50, white12, lightCyan, halfBlack,
                darkGradientList,
                darkTextFieldColors, darkTextFieldColors,
                darkGrayButtonColors, darkGreenButtonColors, darkAccentTextButtonColors,
                darkTextButtonColors, darkSurfaceButtonColors, darkSecondaryButtonColors,
                darkSecondaryTextButtonColors, darkAccentButtonColors,
                darkMenuItemColors, darkCheckboxColors, darkSession, darkSwitchColors,
                darkSecondarySession, darkDrawerColors, darkHolderColors, darkJobColors,
                black, offWhite);
    }
}
