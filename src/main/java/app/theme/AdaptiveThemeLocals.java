/*
 * Builds the adaptive theme for a Compose tree. ProvideAdaptiveTheme reads the Android context,
 * resources, configuration, density and window size, then hands nine values to the content lambda
 * in one CompositionLocalKt.b call: content color, a density with font scale 1, an overscroll
 * value, ripple, indication, theme colors, dimensions, font scales and text selection colors.
 * Dimensions and font scales are chosen from width buckets. Each is rebuilt only when its change
 * flags are set or L returns Composer.Companion.a. Each is also kept in a static field
 * (ApiFactory.cachedDimensions, or ScalesCache.cachedScales together with cachedScalesWidthDp), so
 * later calls with matching sizes reuse the same object. The five static locals are created once
 * when the class loads, and only LocalStyle, LocalDimens and LocalScale get values here.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import colors.AppSelectionColors;
import addressmatch.SwitchSupplier;
import scales.ScalesCache;
import app.sound.ApiFactory;
import app.res.ids.DimenIds;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.tokens.ElevatedButtonTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.LazyWindowInfo;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Only static members are shown, so the class is used through the class itself, as a holder for
 * the five locals and the provider function.
 */
public abstract class AdaptiveThemeLocals {
    /**
     * Filled with the AppDimensions that ProvideAdaptiveTheme builds or reuses. A reader outside
     * any provider gets whatever the SwitchSupplier passed to its constructor yields, as Compose
     * does for static locals with a default factory.
     */
    public static final StaticProvidableCompositionLocal LocalDimens;
    /**
     * Filled with the FontScalesHolder chosen from the smallest-width bucket in
     * ProvideAdaptiveTheme.
     */
    public static final StaticProvidableCompositionLocal LocalScale;
    /**
     * Despite its name, this local carries the ThemeColors object, either ThemeColors2.darkColors
     * or ThemeColors2.lightColors depending on the dark flag.
     */
    public static final StaticProvidableCompositionLocal LocalStyle;
    /**
     * ProvideAdaptiveTheme supplies no value for LocalSpacing, and none for LocalShape below.
     * Inside it, both still resolve through their own SwitchSupplier unless some other provider
     * sets them.
     */
    public static final StaticProvidableCompositionLocal LocalSpacing;
    public static final StaticProvidableCompositionLocal LocalShape;
    /**
     * Records the smallestScreenWidthDp for which ScalesCache.cachedScales was last built. It
     * starts at 0, but the first build is still forced because the cache is then null. The scales
     * reuse check compares only this width, not height or current width.
     */
    private static int cachedScalesWidthDp;

    static {
        // Each local gets its own SwitchSupplier instance, built once when the class is
        // loaded.
        SwitchSupplier dimensFactory = new SwitchSupplier(6);
        LocalDimens = new StaticProvidableCompositionLocal<>(dimensFactory);
        SwitchSupplier scaleFactory = new SwitchSupplier(7);
        LocalScale = new StaticProvidableCompositionLocal<>(scaleFactory);
        SwitchSupplier styleFactory = new SwitchSupplier(8);
        LocalStyle = new StaticProvidableCompositionLocal<>(styleFactory);
        SwitchSupplier spacingFactory = new SwitchSupplier(9);
        LocalSpacing = new StaticProvidableCompositionLocal<>(spacingFactory);
        SwitchSupplier shapeFactory = new SwitchSupplier(10);
        LocalShape = new StaticProvidableCompositionLocal<>(shapeFactory);
    }

    /**
     * The dark flag selects the colors, ripple configuration and RippleIndication. The content
     * lambda is wrapped in ComposableFunction2 and receives all nine provided values. The changed
     * mask from the caller is merged into dirty, and it is also stored unmodified in the
     * SwitchComposableFunction set on the scope at the end.
     */
    public static final void ProvideAdaptiveTheme(boolean dark, ComposableLambdaImpl content, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Y(-254578938);
        // dirty keeps the caller's bits and ORs in 4 or 2 depending on g(dark). With changed 0, a
        // true result gives dirty 4, so the later darkBits test (dirty & 0xe == 4) rebuilds the
        // dark-dependent values. A false result gives 2, so the objects returned by L are kept.
        int dirty = changed | (startRestartGroup.g(dark) ? 4 : 2);
        // With changed 0 the second argument is true for dirty 2 and 4, since 2 & 0x13 is 2 and 4
        // & 0x13 is 4, neither being 18. The whole theme body runs only when O returns true.
        // Otherwise control goes to the R call and nothing is provided to content from this pass.
        if (startRestartGroup.O(dirty & 1, (dirty & 0x13) != 18)) {
            // The Resources read next supplies every getDimension call below. The Context is used
            // only in the ripple rebuild check, where any change to it forces a new configuration.
            Context localizedContext = (Context) startRestartGroup.j(AndroidCompositionLocals_androidKt.b);
            Resources localizedResources = (Resources) startRestartGroup.j(AndroidCompositionLocals_androidKt.c);
            ThemeColors themeColors;
            // The colors are picked on every pass. They are only handed to h0 when darkBits is 4
            // or no earlier value exists, so on other passes the earlier colors win even though
            // this variable is set.
            if (dark) {
                themeColors = ThemeColors2.darkColors;
            } else {
                themeColors = ThemeColors2.lightColors;
            }
            // Only smallestScreenWidthDp is read from this Configuration. It drives both
            // widthBucket and scaleBucket.
            Configuration localConfiguration = (Configuration) startRestartGroup.j(AndroidCompositionLocals_androidKt.a);
            StaticProvidableCompositionLocal localDensity = CompositionLocalsKt.h;
            // Screen density is used twice: to turn window pixels into dp, and to build
            // fixedFontDensity. At density 2.75, for example, 1080 px becomes about 393 dp.
            float density = ((Density) startRestartGroup.j(localDensity)).getDensity();
            // Android's smallestScreenWidthDp is the shorter side regardless of orientation.
            // Rotating a phone therefore leaves widthBucket and scaleBucket alone, while widthDp
            // and heightDp below swap.
            int screenWidthDp = localConfiguration.smallestScreenWidthDp;
            long containerSize = ((LazyWindowInfo) (WindowInfo) startRestartGroup.j(CompositionLocalsKt.t)).a();
            // The packed long holds height in its low 32 bits and width in its high 32 bits. For
            // example, a value carrying 1080 high and 2340 low at density 2.75 gives heightDp
            // round(850.9) = 851 and widthDp round(392.7) = 393.
            int heightDp = Math.round((int) (containerSize & 0xffffffffL) / density);
            int widthDp = Math.round((int) (containerSize >> 32) / density);
            PaddingValuesImpl defaultContentPadding = ButtonDefaults.a;
            float dp2 = 2;
            float dp4 = 4;
            float dp0 = 0;
            // Each mask test is 0 & n, which is always 0, so every ElevatedButtonTokens branch is
            // skipped. The results are default 2, pressed 4, focused 2, hovered 2 and disabled 0.
            float defaultElevation = (0 & 1) != 0 ? ElevatedButtonTokens.a : dp2;
            float pressedElevation = (0 & 2) != 0 ? ElevatedButtonTokens.e : dp4;
            float focusedElevation = (0 & 4) != 0 ? ElevatedButtonTokens.c : dp2;
            float hoveredElevation = (0 & 8) != 0 ? ElevatedButtonTokens.d : dp2;
            float disabledElevation = (0 & 0x10) != 0 ? ElevatedButtonTokens.b : dp0;
            // This single ButtonElevation instance is passed to every ButtonDimensions built
            // below: primary, map, list, secondary, fit, plain and tag. A change here affects them
            // all.
            ButtonElevation buttonElevation = new ButtonElevation(defaultElevation, pressedElevation, focusedElevation,
                    hoveredElevation, disabledElevation);
            // fixedFontDensity is rebuilt when c(density) reports a change or L returns the empty
            // marker. Otherwise the object from the earlier pass is reused, so dependents
            // comparing it with f see the same instance.
            boolean densityChanged = startRestartGroup.c(density);
            Object rememberedDensity = startRestartGroup.L();
            Object empty = Composer.Companion.a;
            if (densityChanged || rememberedDensity == empty) {
                rememberedDensity = DensityKt.a(density, 1.0F);
                startRestartGroup.h0(rememberedDensity);
            }
            // Same density as the screen, but with a font scale of 1
            Density fixedFontDensity = (Density) rememberedDensity;
            DynamicProvidableCompositionLocal localContentColor = ContentColorKt.a;
            long contentColor = Color.g;
            // The content color local is given Color.g wrapped in a Color. This is a fixed value,
            // independent of dark.
            ProvidedValue contentColorValue = localContentColor.b(new Color(contentColor));
            // The same Density local read above is re-provided with fixedFontDensity. Content
            // therefore sees the screen density but a font scale of 1, matching the sizes computed
            // here.
            ProvidedValue densityValue = localDensity.b(fixedFontDensity);
            // null is supplied as the value for OverscrollKt.a, so descendants reading that local
            // receive null.
            ProvidedValue disableOverscrollForComposition = OverscrollKt.a.b(null);
            DynamicProvidableCompositionLocal localRipple = RippleKt.a;
            // The ripple configuration is rebuilt when the Context changes or when darkBits is 4.
            // The bitwise OR evaluates both sides, so f(localizedContext) runs every pass.
            boolean contextChanged = startRestartGroup.f(localizedContext) | ((dirty & 0xe) == 4);
            Object rippleConfiguration = startRestartGroup.L();
            if (contextChanged || rippleConfiguration == empty) {
                RippleAlpha rippleAlpha = RippleDefaults.rippleAlpha;
                // The configuration only depends on dark: RippleDefaults.rippleConfigurationDark
                // for dark, RippleDefaults.rippleConfiguration otherwise.
                rippleConfiguration = dark ? RippleDefaults.rippleConfigurationDark : RippleDefaults.rippleConfiguration;
                startRestartGroup.h0(rippleConfiguration);
            }
            ProvidedValue rippleValue = localRipple.b((RippleConfiguration) rippleConfiguration);
            DynamicProvidableCompositionLocal localIndication = IndicationKt.a;
            // darkBits is the dirty value masked with 0xe. The next two rebuild decisions both
            // test it for 4, so the RippleIndication and the colors follow the same flag.
            int darkBits = dirty & 0xe;
            int darkChanged = darkBits == 4 ? 1 : 0;
            Object indication = startRestartGroup.L();
            if (darkChanged != 0 || indication == empty) {
                // A new RippleIndication is created with the current dark value only when
                // darkChanged is 1 or no earlier indication exists. Otherwise the earlier instance
                // is provided again.
                indication = new RippleIndication(dark);
                startRestartGroup.h0(indication);
            }
            ProvidedValue indicationValue = localIndication.b((RippleIndication) indication);
            int colorsChanged = darkBits == 4 ? 1 : 0;
            Object rememberedColors = startRestartGroup.L();
            if (colorsChanged != 0 || rememberedColors == empty) {
                startRestartGroup.h0(themeColors);
                rememberedColors = themeColors;
            }
            ThemeColors currentThemeColors = (ThemeColors) rememberedColors;
            // LocalStyle receives the remembered ThemeColors, not the freshly picked themeColors.
            // The two differ only on passes where the rebuild test failed.
            ProvidedValue colorsValue = LocalStyle.b(currentThemeColors);
            // Four inputs decide whether the dimension block runs: smallest width, window height,
            // window width and the fixedFontDensity instance. All are joined with a
            // non-short-circuit OR, so every d and f call happens each pass.
            boolean sizeChanged = startRestartGroup.d(screenWidthDp) | startRestartGroup.d(heightDp)
                    | startRestartGroup.d(widthDp) | startRestartGroup.f(fixedFontDensity);
            Object dimensions = startRestartGroup.L();
            if (sizeChanged || dimensions == empty) {
                // The candidate comes from a static field of ApiFactory that the build branch
                // writes. A null field, as before the first build, falls through to building.
                // Density is compared with exact float equality.
                AppDimensions cachedDimensions = ApiFactory.cachedDimensions;
                // The shared instance is reused while density and window size stay the same
                if (cachedDimensions != null && cachedDimensions.density == fixedFontDensity.getDensity()
                        && cachedDimensions.smallestScreenWidthDp == screenWidthDp && cachedDimensions.screenWidth == widthDp
                        && cachedDimensions.screenHeight == heightDp) {
                    dimensions = cachedDimensions;
                } else {
                    // widthBucket rounds smallestScreenWidthDp down to one of six steps. For
                    // example, 411 becomes 400, 599 becomes 550, 375 becomes 360 and 340 becomes
                    // 320. Anything below 360, including 0, lands in 320.
                    int widthBucket;
                    if (screenWidthDp >= 600) {
                        widthBucket = 600;
                    } else if (screenWidthDp >= 550) {
                        widthBucket = 550;
                    } else if (screenWidthDp >= 400) {
                        widthBucket = 400;
                    } else if (screenWidthDp >= 380) {
                        widthBucket = 380;
                    } else if (screenWidthDp >= 360) {
                        widthBucket = 360;
                    } else {
                        widthBucket = 320;
                    }
                    int drawerWidthDp;
                    float drawerWidth;
                    // Drawer width follows the current window width rather than the bucket. For
                    // example, 800 gives 320, 700 gives 240, 393 gives 180 and 340 gives 160.
                    if (widthDp >= 720) {
                        drawerWidthDp = 320;
                        drawerWidth = drawerWidthDp;
                    } else if (widthDp >= 600) {
                        drawerWidth = 240;
                    } else if (widthDp < 360) {
                        drawerWidth = 160;
                    } else {
                        drawerWidthDp = 180;
                        drawerWidth = drawerWidthDp;
                    }
                    float fabSpacing;
                    long toolbarTextSize;
                    long titleTextSize;
                    long secondaryButtonTextSize;
                    long orderSmallTextSize;
                    long orderTitleTextSize;
                    long largeTextSize;
                    long labelTextSize;
                    long smallTextSize;
                    long buttonTextSize;
                    long phoneTextSize;
                    long captionTextSize;
                    long bodyTextSize;
                    long mediumTextSize;
                    // The nested tests pick one text-size set per bucket. 320 and 360 use
                    // identical values, 380 differs from them only in fabSpacing 8, 550 differs
                    // from 400 only in button text 17, and 600 uses larger sizes throughout.
                    if (widthBucket != 360) {
                        if (widthBucket != 380) {
                            if (widthBucket != 400) {
                                if (widthBucket != 550) {
                                    if (widthBucket != 600) {
                                        // Reached only for bucket 320, the single value not tested
                                        // above. Title text is 20, phone text 24 and fabSpacing 4,
                                        // and labelTextSize equals bodyTextSize (16).
                                        orderTitleTextSize = fixedFontDensity.C(22);
                                        float size20 = 20;
                                        largeTextSize = fixedFontDensity.C(size20);
                                        mediumTextSize = fixedFontDensity.C(18);
                                        float size16 = 16;
                                        bodyTextSize = fixedFontDensity.C(size16);
                                        smallTextSize = fixedFontDensity.C(14);
                                        toolbarTextSize = fixedFontDensity.C(size20);
                                        buttonTextSize = fixedFontDensity.C(size16);
                                        float size12 = 12;
                                        captionTextSize = fixedFontDensity.C(size12);
                                        titleTextSize = fixedFontDensity.C(size20);
                                        phoneTextSize = fixedFontDensity.C(24);
                                        secondaryButtonTextSize = fixedFontDensity.C(size20);
                                        orderSmallTextSize = fixedFontDensity.C(size12);
                                        fabSpacing = dp4;
                                        labelTextSize = bodyTextSize;
                                    } else {
                                        // Bucket 600 sizes: body 18, button 19, title and phone
                                        // 26, toolbar 24 and caption 14. labelTextSize follows
                                        // mediumTextSize (20), and fabSpacing is 8.
                                        orderTitleTextSize = fixedFontDensity.C(25);
                                        float size22 = 22;
                                        largeTextSize = fixedFontDensity.C(size22);
                                        mediumTextSize = fixedFontDensity.C(20);
                                        bodyTextSize = fixedFontDensity.C(18);
                                        smallTextSize = fixedFontDensity.C(16);
                                        toolbarTextSize = fixedFontDensity.C(24);
                                        buttonTextSize = fixedFontDensity.C(19);
                                        float size14 = 14;
                                        captionTextSize = fixedFontDensity.C(size14);
                                        float size26 = 26;
                                        titleTextSize = fixedFontDensity.C(size26);
                                        phoneTextSize = fixedFontDensity.C(size26);
                                        secondaryButtonTextSize = fixedFontDensity.C(size22);
                                        orderSmallTextSize = fixedFontDensity.C(size14);
                                        fabSpacing = 8;
                                        labelTextSize = mediumTextSize;
                                    }
                                } else {
                                    // Bucket 550 shares the 400 set except for button text 17.
                                    // Titles are 24 and labelTextSize is mediumTextSize (18).
                                    orderTitleTextSize = fixedFontDensity.C(22);
                                    float size20 = 20;
                                    largeTextSize = fixedFontDensity.C(size20);
                                    mediumTextSize = fixedFontDensity.C(18);
                                    bodyTextSize = fixedFontDensity.C(16);
                                    smallTextSize = fixedFontDensity.C(14);
                                    toolbarTextSize = fixedFontDensity.C(size20);
                                    buttonTextSize = fixedFontDensity.C(17);
                                    float size12 = 12;
                                    captionTextSize = fixedFontDensity.C(size12);
                                    float size24 = 24;
                                    titleTextSize = fixedFontDensity.C(size24);
                                    phoneTextSize = fixedFontDensity.C(size24);
                                    secondaryButtonTextSize = fixedFontDensity.C(size20);
                                    orderSmallTextSize = fixedFontDensity.C(size12);
                                    fabSpacing = 8;
                                    labelTextSize = mediumTextSize;
                                }
                            } else {
                                // Bucket 400 raises title and phone text to 24 and uses
                                // mediumTextSize (18) for labels. fabSpacing is 8.
                                orderTitleTextSize = fixedFontDensity.C(22);
                                float size20 = 20;
                                largeTextSize = fixedFontDensity.C(size20);
                                mediumTextSize = fixedFontDensity.C(18);
                                float size16 = 16;
                                bodyTextSize = fixedFontDensity.C(size16);
                                smallTextSize = fixedFontDensity.C(14);
                                toolbarTextSize = fixedFontDensity.C(size20);
                                buttonTextSize = fixedFontDensity.C(size16);
                                float size12 = 12;
                                captionTextSize = fixedFontDensity.C(size12);
                                float size24 = 24;
                                titleTextSize = fixedFontDensity.C(size24);
                                phoneTextSize = fixedFontDensity.C(size24);
                                secondaryButtonTextSize = fixedFontDensity.C(size20);
                                orderSmallTextSize = fixedFontDensity.C(size12);
                                fabSpacing = 8;
                                labelTextSize = mediumTextSize;
                            }
                        } else {
                            // Bucket 380 keeps title 20 and labels at bodyTextSize (16), the same
                            // as 320, but uses fabSpacing 8.
                            orderTitleTextSize = fixedFontDensity.C(22);
                            float size20 = 20;
                            largeTextSize = fixedFontDensity.C(size20);
                            mediumTextSize = fixedFontDensity.C(18);
                            float size16 = 16;
                            bodyTextSize = fixedFontDensity.C(size16);
                            smallTextSize = fixedFontDensity.C(14);
                            toolbarTextSize = fixedFontDensity.C(size20);
                            buttonTextSize = fixedFontDensity.C(size16);
                            float size12 = 12;
                            captionTextSize = fixedFontDensity.C(size12);
                            titleTextSize = fixedFontDensity.C(size20);
                            phoneTextSize = fixedFontDensity.C(24);
                            secondaryButtonTextSize = fixedFontDensity.C(size20);
                            orderSmallTextSize = fixedFontDensity.C(size12);
                            fabSpacing = 8;
                            labelTextSize = bodyTextSize;
                        }
                    } else {
                        // Bucket 360 matches the 320 set exactly, including fabSpacing 4.
                        orderTitleTextSize = fixedFontDensity.C(22);
                        float size20 = 20;
                        largeTextSize = fixedFontDensity.C(size20);
                        mediumTextSize = fixedFontDensity.C(18);
                        float size16 = 16;
                        bodyTextSize = fixedFontDensity.C(size16);
                        smallTextSize = fixedFontDensity.C(14);
                        toolbarTextSize = fixedFontDensity.C(size20);
                        buttonTextSize = fixedFontDensity.C(size16);
                        float size12 = 12;
                        captionTextSize = fixedFontDensity.C(size12);
                        titleTextSize = fixedFontDensity.C(size20);
                        phoneTextSize = fixedFontDensity.C(24);
                        secondaryButtonTextSize = fixedFontDensity.C(size20);
                        orderSmallTextSize = fixedFontDensity.C(size12);
                        fabSpacing = dp4;
                        labelTextSize = bodyTextSize;
                    }
                    // getDimension returns pixels, and dividerHeight is kept in pixels here.
                    // ListItemDimensions receives both this pixel value and dividerHeight divided
                    // by currentDensity.
                    float dividerHeight = localizedResources.getDimension(DimenIds.list_divider);
                    float currentDensity = fixedFontDensity.getDensity();
                    float dp6 = 6;
                    // Most resource sizes are read as pixels and divided by the density to give
                    // dp-sized numbers. For example, 154 px at density 2.75 gives 56.
                    float actionBarHeight = localizedResources.getDimension(DimenIds.actionbar_height) / fixedFontDensity.getDensity();
                    float dp10 = 10;
                    TopBarDimensions toolbarDimensions = new TopBarDimensions(dp6, dp10, toolbarTextSize, titleTextSize,
                            actionBarHeight, bodyTextSize);
                    // The lesson app bar title size comes from TextUnitKt.c(20), while most other
                    // text sizes here go through fixedFontDensity.C.
                    long appBarTitleSize = TextUnitKt.c(20);
                    float appBarHeight = localizedResources.getDimension(DimenIds.actionbar_height) / fixedFontDensity.getDensity();
                    LessonTopBarDimensions appBarDimensions = new LessonTopBarDimensions(dp6, dp10, appBarTitleSize, titleTextSize, appBarHeight);
                    float buttonHeight = localizedResources.getDimension(DimenIds.button_height) / fixedFontDensity.getDensity();
                    float buttonPadding = localizedResources.getDimension(DimenIds.button_padding) / fixedFontDensity.getDensity();
                    // Button content padding takes its horizontal value from the button_padding
                    // resource and a fixed 10 for the vertical value.
                    PaddingValuesImpl buttonContentPadding = new PaddingValuesImpl(buttonPadding, dp10, buttonPadding, dp10);
                    float buttonInsetHorizontal = localizedResources.getDimension(DimenIds.button_inset_horizontal_material)
                            / fixedFontDensity.getDensity();
                    float buttonInsetVertical = localizedResources.getDimension(DimenIds.button_inset_vertical_material)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl buttonInsets = new PaddingValuesImpl(buttonInsetHorizontal, buttonInsetVertical,
                            buttonInsetHorizontal, buttonInsetVertical);
                    // The primary button passes 0 in the slot where the map button passes its
                    // width, and 0 again in the final slot where the map button passes corner
                    // size.
                    ButtonDimensions primaryButton = new ButtonDimensions(buttonTextSize, dp0, buttonHeight, buttonContentPadding,
                            buttonInsets, buttonElevation, dp0);
                    float mapButtonWidth = localizedResources.getDimension(DimenIds.button_on_map_width) / fixedFontDensity.getDensity();
                    float mapButtonHeight = localizedResources.getDimension(DimenIds.button_on_map_height) / fixedFontDensity.getDensity();
                    float mapActionsPaddingStart = localizedResources.getDimension(DimenIds.map_actions_padding) / fixedFontDensity.getDensity();
                    float mapActionsPaddingEnd = localizedResources.getDimension(DimenIds.map_actions_padding) / fixedFontDensity.getDensity();
                    float mapButtonPaddingBottom = localizedResources.getDimension(DimenIds.button_on_map_padding_bottom)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl mapButtonContentPadding = new PaddingValuesImpl(mapActionsPaddingStart, dp0,
                            mapActionsPaddingEnd, mapButtonPaddingBottom);
                    float mapInsetStart = localizedResources.getDimension(DimenIds.map_actions_padding) / fixedFontDensity.getDensity();
                    float mapInsetEnd = localizedResources.getDimension(DimenIds.map_actions_padding) / fixedFontDensity.getDensity();
                    float mapInsetBottom = localizedResources.getDimension(DimenIds.button_on_map_padding_bottom)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl mapButtonInsets = new PaddingValuesImpl(mapInsetStart, dp0, mapInsetEnd, mapInsetBottom);
                    float mapButtonCorners = localizedResources.getDimension(DimenIds.button_on_map_corners) / fixedFontDensity.getDensity();
                    // The map button is the only button here whose last argument is a resource
                    // value (button_on_map_corners). Its top padding and top inset are 0.
                    ButtonDimensions mapButton = new ButtonDimensions(buttonTextSize, mapButtonWidth, mapButtonHeight,
                            mapButtonContentPadding, mapButtonInsets, buttonElevation, mapButtonCorners);
                    float listButtonHeight = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    float listButtonHeightLarge = localizedResources.getDimension(DimenIds.list_item_height_large)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl listButtonContentPadding = new PaddingValuesImpl(dp0, dp0, dp0, dp0);
                    PaddingValuesImpl listButtonInsets = new PaddingValuesImpl(dp0, dp0, dp0, dp0);
                    // The list button uses mediumTextSize and all-zero padding and insets. Its two
                    // size slots take list_item_height and list_item_height_large.
                    ButtonDimensions listButton = new ButtonDimensions(mediumTextSize, listButtonHeight, listButtonHeightLarge,
                            listButtonContentPadding, listButtonInsets, buttonElevation, dp0);
                    float secondaryButtonHeight = localizedResources.getDimension(DimenIds.button_height) / fixedFontDensity.getDensity();
                    float secondaryButtonPadding = localizedResources.getDimension(DimenIds.button_padding) / fixedFontDensity.getDensity();
                    PaddingValuesImpl secondaryButtonContentPadding = new PaddingValuesImpl(secondaryButtonPadding, dp10,
                            secondaryButtonPadding, dp10);
                    float secondaryInsetHorizontal = localizedResources.getDimension(DimenIds.button_inset_horizontal_material)
                            / fixedFontDensity.getDensity();
                    float secondaryInsetVertical = localizedResources.getDimension(DimenIds.button_inset_vertical_material)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl secondaryButtonInsets = new PaddingValuesImpl(secondaryInsetHorizontal, secondaryInsetVertical,
                            secondaryInsetHorizontal, secondaryInsetVertical);
                    ButtonDimensions secondaryButton = new ButtonDimensions(secondaryButtonTextSize, dp0, secondaryButtonHeight,
                            secondaryButtonContentPadding, secondaryButtonInsets, buttonElevation, dp0);
                    float fitButtonHeight = localizedResources.getDimension(DimenIds.button_height2) / fixedFontDensity.getDensity();
                    float fitButtonPadding = localizedResources.getDimension(DimenIds.button_fit_padding) / fixedFontDensity.getDensity();
                    float addressPaddingVertical = localizedResources.getDimension(DimenIds.desired_address_padding_vertical)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl fitButtonContentPadding = new PaddingValuesImpl(fitButtonPadding, addressPaddingVertical,
                            fitButtonPadding, addressPaddingVertical);
                    float addressButtonMargin = localizedResources.getDimension(DimenIds.desired_address_button_margin)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl fitButtonInsets = new PaddingValuesImpl(addressButtonMargin, dp4, addressButtonMargin, dp4);
                    // The fit button uses its own height resource (button_height2), bodyTextSize,
                    // and insets with the address margin on the sides and 4 above and below.
                    ButtonDimensions fitButton = new ButtonDimensions(bodyTextSize, dp0, fitButtonHeight, fitButtonContentPadding,
                            fitButtonInsets, buttonElevation, dp0);
                    long zeroTextSize = TextUnitKt.c(0);
                    float plainButtonHeight = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    float plainButtonWidth = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    PaddingValuesImpl plainButtonContentPadding = new PaddingValuesImpl(dp0, dp0, dp0, dp0);
                    float plainInsetHorizontal = localizedResources.getDimension(DimenIds.button_inset_horizontal_material)
                            / fixedFontDensity.getDensity();
                    float plainInsetVertical = localizedResources.getDimension(DimenIds.button_inset_vertical_material)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl plainButtonInsets = new PaddingValuesImpl(plainInsetHorizontal, plainInsetVertical,
                            plainInsetHorizontal, plainInsetVertical);
                    // The plain button uses list_item_height for both width and height, so it is
                    // square. Its text size is zero and it has no content padding.
                    ButtonDimensions plainButton = new ButtonDimensions(zeroTextSize, plainButtonWidth, plainButtonHeight,
                            plainButtonContentPadding, plainButtonInsets, buttonElevation, dp0);
                    CarYearDimensions widthBounds = new CarYearDimensions(32, 480);
                    SbpDimensions labelDimensions = new SbpDimensions(labelTextSize);
                    // Only bucket 600 gets the larger 72 size and a true third argument. Every
                    // smaller bucket gets 56 and false. fabSpacing comes from the text-size table
                    // above.
                    float fabSize = widthBucket < 600 ? 56 : 72;
                    CarNumberDimensions fabDimensions = new CarNumberDimensions(fabSize, fabSpacing, widthBucket >= 600);
                    float phoneWidth = localizedResources.getDimension(DimenIds.sbp_phone_width) / fixedFontDensity.getDensity();
                    float dp16 = 16;
                    PaddingValuesImpl phonePadding = new PaddingValuesImpl(dp16, dp16, dp16, dp16);
                    float dp8 = 8;
                    // Three phone fields share the sbp_phone_width resource. This one uses
                    // mediumTextSize with 16 padding all round. The next uses phoneTextSize with
                    // vertical padding from phone_padding_vertical, and the third uses
                    // phoneTextSize with 16 all round.
                    EditTextDimensions phoneField = new EditTextDimensions(mediumTextSize, phoneWidth, dp8, phonePadding);
                    float phoneInputWidth = localizedResources.getDimension(DimenIds.sbp_phone_width) / fixedFontDensity.getDensity();
                    float phonePaddingVertical = localizedResources.getDimension(DimenIds.phone_padding_vertical)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl phoneInputPadding = new PaddingValuesImpl(dp16, phonePaddingVertical, dp16, phonePaddingVertical);
                    EditTextDimensions phoneInputField = new EditTextDimensions(phoneTextSize, phoneInputWidth, dp8,
                            phoneInputPadding);
                    float phoneCodeWidth = localizedResources.getDimension(DimenIds.sbp_phone_width) / fixedFontDensity.getDensity();
                    PaddingValuesImpl phoneCodePadding = new PaddingValuesImpl(dp16, dp16, dp16, dp16);
                    EditTextDimensions phoneCodeField = new EditTextDimensions(phoneTextSize, phoneCodeWidth, dp8, phoneCodePadding);
                    PaddingValuesImpl largeFieldPadding = new PaddingValuesImpl(dp16, dp16, dp16, dp16);
                    // The large and small fields pass 0 as width. They differ in text size
                    // (largeTextSize versus smallTextSize) and padding.
                    EditTextDimensions largeField = new EditTextDimensions(largeTextSize, dp0, dp8, largeFieldPadding);
                    PaddingValuesImpl smallFieldContentPadding = PaddingKt.a(0.0F, 0.0F, 3);
                    EditTextDimensions smallField = new EditTextDimensions(smallTextSize, dp0, dp8, smallFieldContentPadding);
                    float regNumHeight = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    PaddingValuesImpl regNumContentPadding = new PaddingValuesImpl(dp8, dp4, dp8, dp4);
                    PaddingValuesImpl regNumVerticalPadding = PaddingKt.c(0.0F, dp16, 0.0F, dp16, 5);
                    float regNumWidth = localizedResources.getDimension(DimenIds.reg_num_width) / fixedFontDensity.getDensity();
                    // The two SpinnerDimensions sets share height, width, content padding and
                    // caption size. The large one swaps in largeTextSize and a vertical padding of
                    // 8 on top and 24 on the bottom instead of 16 and 16.
                    SpinnerDimensions regNumField = new SpinnerDimensions(mediumTextSize, captionTextSize, regNumHeight,
                            regNumContentPadding, dp8, regNumVerticalPadding, regNumWidth, dp16);
                    float dp24 = 24;
                    ScrollbarDimensions indicatorDimensions = new ScrollbarDimensions(dp4, dp24, dp2, dp2);
                    float largeRegNumHeight = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    PaddingValuesImpl largeRegNumContentPadding = new PaddingValuesImpl(dp8, dp4, dp8, dp4);
                    PaddingValuesImpl largeRegNumVerticalPadding = PaddingKt.c(0.0F, dp8, 0.0F, dp24, 5);
                    float largeRegNumWidth = localizedResources.getDimension(DimenIds.reg_num_width) / fixedFontDensity.getDensity();
                    SpinnerDimensions largeRegNumField = new SpinnerDimensions(largeTextSize, captionTextSize,
                            largeRegNumHeight, largeRegNumContentPadding, dp8, largeRegNumVerticalPadding, largeRegNumWidth, dp16);
                    float tinyHeight = localizedResources.getDimension(DimenIds.list_item_height_tiny) / fixedFontDensity.getDensity();
                    float smallHeight = localizedResources.getDimension(DimenIds.list_item_height_small) / fixedFontDensity.getDensity();
                    float small2Height = localizedResources.getDimension(DimenIds.list_item_height_small2) / fixedFontDensity.getDensity();
                    float itemHeight = localizedResources.getDimension(DimenIds.list_item_height) / fixedFontDensity.getDensity();
                    float item2Height = localizedResources.getDimension(DimenIds.list_item_height_2) / fixedFontDensity.getDensity();
                    float largeHeight = localizedResources.getDimension(DimenIds.list_item_height_large) / fixedFontDensity.getDensity();
                    float smallFieldPadding = localizedResources.getDimension(DimenIds.small_field_padding0) / fixedFontDensity.getDensity();
                    float notePaddingLarge = localizedResources.getDimension(DimenIds.note_padding_large) / fixedFontDensity.getDensity();
                    PaddingValuesImpl listItemPadding = PaddingKt.c(dp16, dp4,
                            localizedResources.getDimension(DimenIds.padding_right) / fixedFontDensity.getDensity(), 0.0F, 8);
                    // Six row heights come from separate list_item_height resources. The text
                    // sizes are mediumTextSize followed by bodyTextSize twice. The divider is
                    // passed both in pixels and divided by density.
                    ListItemDimensions listItemDimensions = new ListItemDimensions(tinyHeight, smallHeight, small2Height,
                            itemHeight, item2Height, largeHeight, smallFieldPadding, notePaddingLarge, dp16, mediumTextSize,
                            bodyTextSize, bodyTextSize, listItemPadding, dividerHeight, dividerHeight / currentDensity);
                    float registerFieldPadding = localizedResources.getDimension(DimenIds.register_field_padding)
                            / fixedFontDensity.getDensity();
                    float registerFieldPadding2 = localizedResources.getDimension(DimenIds.register_field_padding2)
                            / fixedFontDensity.getDensity();
                    float navBarHeight;
                    // The navigation bar height uses the current window width, so rotation can
                    // change it. A window 393 wide gives 64, and one 851 wide gives 80.
                    if (widthDp < 600) {
                        navBarHeight = 64;
                    } else {
                        navBarHeight = 80;
                    }
                    float actionBarHeightNormal = localizedResources.getDimension(DimenIds.actionbar_height_normal)
                            / fixedFontDensity.getDensity();
                    PaddingValuesImpl navigationPadding = new PaddingValuesImpl(dp0, dp4, dp0, dp4);
                    // Combines the drawerWidth chosen earlier, the nav bar height, the normal
                    // action bar height, mediumTextSize and padding of 4 above and below.
                    CarTabsDimensions navigationDimensions = new CarTabsDimensions(drawerWidth, navBarHeight,
                            actionBarHeightNormal, mediumTextSize, navigationPadding);
                    float mapPanelHeight = localizedResources.getDimension(DimenIds.list_item_height_large) / fixedFontDensity.getDensity();
                    float mapPanelExpandedHeight = localizedResources.getDimension(DimenIds.list_item_height_large)
                            / fixedFontDensity.getDensity();
                    float dp12 = 12;
                    PaddingValuesImpl mapPanelContentPadding = new PaddingValuesImpl(dp12, dp10, dp12, dp10);
                    float fabMapStart = localizedResources.getDimension(DimenIds.fab_map_left_right) / fixedFontDensity.getDensity();
                    float fabMapEnd = localizedResources.getDimension(DimenIds.fab_map_left_right) / fixedFontDensity.getDensity();
                    PaddingValuesImpl mapPanelFabPadding = new PaddingValuesImpl(fabMapStart, dp8, fabMapEnd, dp16);
                    // Both panel heights read list_item_height_large, so collapsed and expanded
                    // start equal. FAB padding takes its sides from fab_map_left_right with 8 on
                    // top and 16 on the bottom.
                    FabMapDimensions mapPanelDimensions = new FabMapDimensions(mapPanelHeight, mapPanelExpandedHeight,
                            mapPanelContentPadding, mapPanelFabPadding);
                    float orderPaddingStart = localizedResources.getDimension(DimenIds.order_padding) / fixedFontDensity.getDensity();
                    float orderPaddingEnd = localizedResources.getDimension(DimenIds.order_padding) / fixedFontDensity.getDensity();
                    float orderPaddingBottom = localizedResources.getDimension(DimenIds.order_padding) / fixedFontDensity.getDensity();
                    PaddingValuesImpl orderPadding = new PaddingValuesImpl(orderPaddingStart, dp0, orderPaddingEnd, orderPaddingBottom);
                    float lessonStart = localizedResources.getDimension(DimenIds.lesson_left_right) / fixedFontDensity.getDensity();
                    float dp20 = 20;
                    float lessonEnd = localizedResources.getDimension(DimenIds.lesson_left_right) / fixedFontDensity.getDensity();
                    float lessonSlideBottom = localizedResources.getDimension(DimenIds.lesson_slide_bottom) / fixedFontDensity.getDensity();
                    PaddingValuesImpl lessonPadding = new PaddingValuesImpl(lessonStart, dp20, lessonEnd, lessonSlideBottom);
                    float dp198 = 198;
                    float dp270 = 270;
                    float dp150 = 150;
                    float dp100 = 100;
                    float dp180 = 180;
                    float dp232 = 232;
                    float dp285 = 285;
                    float dp230 = 230;
                    float dp80 = 80;
                    PaddingValuesImpl lessonTitlePadding = PaddingKt.c(dp16, 0.0F, 0.0F, 0.0F, 14);
                    float dp334 = 334;
                    PaddingValuesImpl lessonBadgePadding = PaddingKt.c(50, dp2, 0.0F, 0.0F, 12);
                    PaddingValuesImpl lessonTextPadding = PaddingKt.a(dp20, 0.0F, 2);
                    float dp48 = 48;
                    PaddingValuesImpl lessonButtonPadding = PaddingKt.a(dp20, 0.0F, 2);
                    PaddingValuesImpl lessonEndPadding = PaddingKt.c(0.0F, 0.0F, dp20, 0.0F, 11);
                    long textSize45 = fixedFontDensity.C(45);
                    float dp26 = 26;
                    float dp22 = 22;
                    float dp30 = 30;
                    PaddingValuesImpl lessonCardPadding = new PaddingValuesImpl(dp26, dp22, dp8, dp20);
                    long textSize22 = fixedFontDensity.C(dp22);
                    PaddingValuesImpl lessonCardHorizontalPadding = PaddingKt.c(dp26, 0.0F, dp8, 0.0F, 10);
                    PaddingValuesImpl lessonCardTopPadding = new PaddingValuesImpl(dp26, dp8, dp8, dp0);
                    long textSize16 = fixedFontDensity.C(dp16);
                    // Bottom padding is 20 for windows 320 wide or narrower and 26 otherwise. For
                    // example, 393 gives 26.
                    PaddingValuesImpl lessonBottomPadding = PaddingKt.c(0.0F, 0.0F, 0.0F, widthDp <= 320 ? dp20 : dp26, 7);
                    long textSize20 = fixedFontDensity.C(dp20);
                    PaddingValuesImpl lessonBoxPadding = new PaddingValuesImpl(dp10, dp10, dp10, dp10);
                    PaddingValuesImpl lessonBoxTopPadding = new PaddingValuesImpl(dp10, dp20, dp10, dp10);
                    float dp18 = 18;
                    long textSize18 = fixedFontDensity.C(dp18);
                    PaddingValuesImpl lessonIconPadding = PaddingKt.c(dp8, 0.0F, 0.0F, 0.0F, 14);
                    float dp36 = 36;
                    long textSize36 = fixedFontDensity.C(dp36);
                    long textSize26 = fixedFontDensity.C(dp26);
                    // Windows 500 or more wide get a 1.5 scale, otherwise 1.0. The final boolean
                    // passed below is heightDp < 500, so an 851-high window passes false.
                    float lessonScale = widthDp >= 500 ? 1.5F : 1.0F;
                    // Mostly fixed dp and text values, with orderPadding, lessonPadding,
                    // mediumTextSize and largeTextSize as the only inputs that depend on resources
                    // or bucket. The argument order must match the LessonDimensions constructor
                    // position by position.
                    LessonDimensions lessonDimensions = new LessonDimensions(orderPadding, lessonPadding, mediumTextSize, dp270,
                            dp334, dp198, dp150, dp100, dp180, dp12, dp232, dp285, dp334, dp270, dp230, dp80, largeTextSize,
                            lessonTitlePadding, mediumTextSize, lessonBadgePadding, lessonTextPadding, dp48, dp30, dp16,
                            lessonButtonPadding, lessonEndPadding, textSize45, dp270, lessonCardPadding, largeTextSize,
                            textSize22, dp26, lessonCardHorizontalPadding, lessonCardTopPadding, textSize16,
                            lessonBottomPadding, dp270, 292, textSize20, lessonBoxPadding, lessonBoxTopPadding, dp12,
                            textSize18, lessonIconPadding, textSize36, textSize26, heightDp < 500, lessonScale);
                    PaddingValuesImpl orderItemPadding = new PaddingValuesImpl(dp16, dp8, dp16, dp8);
                    PaddingValuesImpl orderVerticalPadding = PaddingKt.a(0.0F, dp12, 1);
                    PaddingValuesImpl orderEndPadding = PaddingKt.c(0.0F, 0.0F,
                            localizedResources.getDimension(DimenIds.order_padding_right) / fixedFontDensity.getDensity(), 0.0F, 11);
                    PaddingValuesImpl orderValueEndPadding = PaddingKt.c(0.0F, 0.0F,
                            localizedResources.getDimension(DimenIds.order_padding_right) / fixedFontDensity.getDensity(), 0.0F, 11);
                    PaddingValuesImpl orderIconPadding = PaddingKt.c(dp4, 0.0F, 0.0F, 0.0F, 14);
                    PaddingValuesImpl orderHeaderPadding = PaddingKt.a(0.0F, 0.0F, 3);
                    PaddingValuesImpl orderFooterPadding = PaddingKt.a(0.0F, 0.0F, 3);
                    // The regular order card takes its text sizes from the bucket table:
                    // orderTitleTextSize is passed twice and bodyTextSize three times. Four of the
                    // numeric slots are 0.
                    CardOrderDimensions orderDimensions = new CardOrderDimensions(orderSmallTextSize, orderTitleTextSize, bodyTextSize,
                            orderTitleTextSize, bodyTextSize, mediumTextSize, bodyTextSize, dp2, dp36, dp24, dp12, dp0, dp0,
                            dp0, dp0, orderHeaderPadding, orderFooterPadding, orderItemPadding, orderVerticalPadding,
                            orderEndPadding, orderValueEndPadding, orderIconPadding);
                    long compactTinySize = fixedFontDensity.C(9);
                    long compactTitleSize = fixedFontDensity.C(dp18);
                    float dp14 = 14;
                    long compactBodySize = fixedFontDensity.C(dp14);
                    long compactPriceSize = fixedFontDensity.C(dp18);
                    long compactLabelSize = fixedFontDensity.C(dp14);
                    long compactValueSize = fixedFontDensity.C(dp14);
                    long compactNoteSize = fixedFontDensity.C(dp14);
                    float dp34 = 34;
                    PaddingValuesImpl compactItemPadding = new PaddingValuesImpl(dp14, dp6, dp14, dp6);
                    PaddingValuesImpl compactVerticalPadding = PaddingKt.a(0.0F, dp10, 1);
                    PaddingValuesImpl compactEndPadding = PaddingKt.c(0.0F, 0.0F,
                            localizedResources.getDimension(DimenIds.order_padding_right) / fixedFontDensity.getDensity(), 0.0F, 11);
                    PaddingValuesImpl compactIndentPadding = PaddingKt.c(dp34, 0.0F, 0.0F, 0.0F, 14);
                    PaddingValuesImpl compactIconPadding = PaddingKt.c(dp4, 0.0F, 0.0F, 0.0F, 14);
                    PaddingValuesImpl compactHeaderPadding = PaddingKt.c(dp36, dp8, 46, 0.0F, 8);
                    PaddingValuesImpl compactFooterPadding = PaddingKt.c(0.0F, dp8, 0.0F, 0.0F, 13);
                    // The compact order card uses fixed sizes (9, 18 and 14) that do not vary with
                    // the bucket. It fills the slots left at 0 in the regular card with 240, 90,
                    // 120 and 14.
                    CardOrderDimensions compactOrderDimensions = new CardOrderDimensions(compactTinySize, compactTitleSize,
                            compactBodySize, compactPriceSize, compactLabelSize, compactValueSize, compactNoteSize, dp2, dp34,
                            dp24, dp10, 240, 90, 120, dp14, compactHeaderPadding, compactFooterPadding, compactItemPadding,
                            compactVerticalPadding, compactEndPadding, compactIndentPadding, compactIconPadding);
                    long tagTextSize = fixedFontDensity.C(dp20);
                    float dp1 = 1;
                    PaddingValuesImpl tagContentPadding = new PaddingValuesImpl(dp8, dp1, dp8, dp1);
                    PaddingValuesImpl tagInsets = new PaddingValuesImpl(dp4, dp6, dp4, dp6);
                    // The tag button has fixed 140 and 31 size values, text from
                    // fixedFontDensity.C(20), and tight padding of 8 on the sides and 1 above and
                    // below.
                    ButtonDimensions tagButton = new ButtonDimensions(tagTextSize, 140, 31, tagContentPadding, tagInsets,
                            buttonElevation, dp0);
                    long headerTitleSize = fixedFontDensity.C(dp18);
                    long headerValueSize = fixedFontDensity.C(dp36);
                    PaddingValuesImpl headerTopPadding = PaddingKt.c(0.0F, dp20, 0.0F, 0.0F, 13);
                    PaddingValuesImpl headerVerticalPadding = PaddingKt.a(0.0F, dp10, 1);
                    // Header sizes are fixed at 18 and 36 through fixedFontDensity.C, independent
                    // of the width bucket.
                    OrderWaitingDimensions headerDimensions = new OrderWaitingDimensions(headerTitleSize, headerValueSize, headerTopPadding,
                            headerVerticalPadding);
                    // The first four arguments are the same density, width, height and
                    // smallest-width values that the reuse check compares against the cached
                    // instance's density, screenWidth, screenHeight and smallestScreenWidthDp
                    // fields.
                    AppDimensions appDimensions = new AppDimensions(currentDensity, widthDp, heightDp, screenWidthDp,
                            toolbarDimensions, primaryButton, mapButton, listButton, secondaryButton, fitButton, plainButton,
                            fabDimensions, phoneField, phoneInputField, phoneCodeField, largeField, smallField, regNumField,
                            largeRegNumField, indicatorDimensions, listItemDimensions, registerFieldPadding,
                            registerFieldPadding2, navigationDimensions, widthBounds, labelDimensions, mapPanelDimensions,
                            lessonDimensions, orderDimensions, compactOrderDimensions, tagButton, headerDimensions,
                            appBarDimensions);
                    // Writing the static cache lets a later composition with the same density and
                    // sizes take the reuse branch instead of rebuilding every object above.
                    ApiFactory.cachedDimensions = appDimensions;
                    dimensions = appDimensions;
                }
                // h0 receives the dimensions on both the reuse and the build path, so the next
                // pass's L returns them unless a size flag forces the block again.
                startRestartGroup.h0(dimensions);
            }
            AppDimensions adaptiveDimensions = (AppDimensions) dimensions;
            // LocalDimens is given the remembered AppDimensions, which becomes the seventh of the
            // nine provided values.
            ProvidedValue dimensValue = LocalDimens.b(adaptiveDimensions);
            boolean widthChanged = startRestartGroup.d(screenWidthDp);
            // Height, window width and smallest width all trigger the block. Only smallest width
            // decides whether a new FontScalesHolder is made, so a rotation re-enters the block
            // but normally reuses the cached holder.
            boolean scaleChanged = startRestartGroup.d(heightDp) | widthChanged | startRestartGroup.d(widthDp);
            Object rememberedScales = startRestartGroup.L();
            if (scaleChanged || rememberedScales == empty) {
                FontScalesHolder cachedScales = ScalesCache.cachedScales;
                // A null cache or a different smallest width forces a rebuild. With
                // cachedScalesWidthDp starting at 0, the null test is what makes the first call
                // build.
                if (cachedScales == null || cachedScalesWidthDp != screenWidthDp) {
                    int scaleBucket;
                    // Scale buckets use their own thresholds. For example, 411 becomes 400, 500
                    // becomes 480 and 375 becomes 320.
                    if (screenWidthDp >= 600) {
                        scaleBucket = 600;
                    } else if (screenWidthDp >= 480) {
                        scaleBucket = 480;
                    } else if (screenWidthDp >= 400) {
                        scaleBucket = 400;
                    } else {
                        scaleBucket = 320;
                    }
                    // Buckets 400, 480 and 600 all produce seven 1.5 factors. Only 320 gets the
                    // mixed set (1.3, 1.3, 1.2, 1.2, 1.3, 1.3, 1.2).
                    FontScales fontScales = scaleBucket != 400
                            ? scaleBucket != 480
                            ? scaleBucket != 600 ? new FontScales(1.3F, 1.3F, 1.2F, 1.2F, 1.3F, 1.3F, 1.2F)
                            : new FontScales(1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F)
                            : new FontScales(1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F)
                            : new FontScales(1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F, 1.5F);
                    // The new holder goes into the static ScalesCache field and the local result
                    // at once. The width is recorded next, so the pair stays consistent for the
                    // reuse check.
                    rememberedScales = ScalesCache.cachedScales = new FontScalesHolder(fontScales);
                    cachedScalesWidthDp = screenWidthDp;
                } else {
                    rememberedScales = cachedScales;
                }
                startRestartGroup.h0(rememberedScales);
            }
            // Nine slots, filled in a fixed order. Content color and fixedFontDensity come first,
            // text selection colors last.
            ProvidedValue[] providedValueArr = new ProvidedValue[9];
            FontScalesHolder scalesHolder = (FontScalesHolder) rememberedScales;
            ProvidedValue scaleValue = LocalScale.b(scalesHolder);
            // Selection colors come from a static value in AppSelectionColors and are provided on
            // every pass, without a rebuild check.
            ProvidedValue selectionColorsValue = TextSelectionColorsKt.a.b(AppSelectionColors.textSelectionColors);
            providedValueArr[0] = contentColorValue;
            providedValueArr[1] = densityValue;
            providedValueArr[2] = disableOverscrollForComposition;
            providedValueArr[3] = rippleValue;
            providedValueArr[4] = indicationValue;
            providedValueArr[5] = colorsValue;
            providedValueArr[6] = dimensValue;
            providedValueArr[7] = scaleValue;
            providedValueArr[8] = selectionColorsValue;
            // The values reach content through ComposableFunction2, so everything it composes sees all
            // nine of them.
            CompositionLocalKt.b(providedValueArr, ComposableLambdaKt.b(-1621158970, new ComposableFunction2(content), startRestartGroup),
                    startRestartGroup, 56);
        } else {
            // When O returns false, only R is called and no values are provided from this pass.
            startRestartGroup.R();
        }
        // If r returns a scope, its d field receives a SwitchComposableFunction built from dark,
        // content, the original changed mask and 0, so these arguments travel with the scope.
        RecomposeScopeImpl scope = startRestartGroup.r();
        if (scope != null) {
            scope.d = new SwitchComposableFunction(dark, content, changed, 0);
        }
    }
}
