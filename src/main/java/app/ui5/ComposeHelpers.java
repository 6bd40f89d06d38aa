/*
 * Lays out Compose UI pieces: a top bar, cards, two-stop address and price rows, button rows, an
 * offer card and menu panels, all colored and sized from the ThemeColors, AppDimensions and
 * Typography2 values read through AdaptiveThemeLocals. Every method is a static composable that
 * takes its inputs, a Composer and a changed bit set, and folds per-argument checks into a dirty
 * value that decides the impl.O call. It then either emits its node tree or goes through impl.R.
 * Larger pieces call smaller ones: SwipeAction uses TopBar, RideCard and StepIndicator,
 * RideRequestCard uses TopBar, AddressDetails and RideCard, and PriceRow and PriceSummary feed
 * strings from ConditionRule fields into RideDetailRows. On a normal return each method reads
 * impl.r and, when that is non-null, stores a restart object built from its own arguments and the
 * original changed.
 */
package app.ui5;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import app.ui.ComposeLambda;
import app.ui.TextBuffers;
import app.util.Checks;
import app.util2.MainMenuItem;
import app.res.ids.DrawableResources;
import app.activity.CommonUtils;
import app.ui2.IndicationFactory;
import app.ui2.StyledTextKt;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.AppShapes;
import app.theme.ButtonDimensions;
import app.theme.CardOrderDimensions;
import app.theme.ChipColors;
import app.theme.ThemeColors2;
import app.theme.LessonDimensions;
import app.theme.OfferCardColors;
import app.theme.ScrollbarColors;
import app.theme.ThemeColors;
import app.theme.OrderWaitingDimensions;
import app.theme.LessonTopBarDimensions;
import app.theme.Typography2;
import app.camera4.DispatchFunction;
import app.banks.ui.BankLambda;
import app.carinput.OfferStepUpdate;
import app.carinput.SlotContent;
import animators.ComposeContentLambda;
import compose.savers.RestartBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static composables and has no instance members, so nothing here keeps state between
 * calls except what is handed to impl.h0.
 */
public abstract class ComposeHelpers {
    /**
     * The title slot is a ComposeContentLambda built from the theme colors, the top-bar
     * dimensions, title and the title text style with tag 4. The second slot is a SlotContent
     * carrying the nd_menu drawable with tag 5. Both are passed to AppBarKt.b together with the
     * indication modifier, ComposableLambdas.lambda, WindowInsetsKt.a and the colors built below.
     */
    public static final void TopBar(String title, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-271208684);
        // Only title adds a bit: 4 or 2 from impl.f, OR-ed into changed. With changed 0 the value
        // is 4 or 2, and (dirty & 3) != 2 is false only for 2, so title's result alone decides the
        // second impl.O argument.
        int dirty = (impl.f(title) ? 4 : 2) | changed;
        if (impl.O(dirty & 1, (dirty & 3) != 2)) {
            // The title style comes from AdaptiveThemeLocals.LocalShape cast to Typography2.
            // SwipeAction and LabeledPriceField read titleStyle the same way, so a change to that
            // local affects all three.
            TextStyle textStyle = ((Typography2) impl.j(AdaptiveThemeLocals.LocalShape)).titleStyle;
            LessonTopBarDimensions topBarDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lessonTopBarDimensions;
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            // The MutableInteractionSource is read back through impl.L. Only when that read equals
            // Composer.Companion.a is a new one made by InteractionSourceKt.a and handed to
            // impl.h0, so later passes get the same instance for the indication modifier.
            Object cached = impl.L();
            if (cached == Composer.Companion.a) {
                cached = InteractionSourceKt.a();
                impl.h0(cached);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) cached;
            int menuIcon = DrawableResources.nd_menu;
            // The modifier joins SizeKt.a, the cached interaction source and an IndicationFactory
            // built from themeColors.rippleColor. It is the only modifier handed to AppBarKt.b, so
            // the ripple color of the bar follows the theme.
            Modifier modifier = IndicationKt.a(SizeKt.a, interactionSource, new IndicationFactory(themeColors.rippleColor));
            float topBarHeight = TopAppBarDefaults.a;
            // TopAppBarDefaults.a receives the theme's topBarColor and Color.b, and the resulting
            // TopAppBarColors are passed to AppBarKt.b.
            TopAppBarColors colors = TopAppBarDefaults.a(themeColors.topBarColor, Color.b, impl);
            AppBarKt.b(ComposableLambdaKt.b(-1896124712, new ComposeContentLambda(themeColors, topBarDimensions, title, textStyle, 4), impl), modifier, ComposableLambdaKt.b(1341004506, new SlotContent(topBarDimensions, menuIcon, themeColors, 5), impl), ComposableLambdas.lambda, 0, WindowInsetsKt.a, colors, impl, 28038, 128);
        } else {
            impl.R();
        }
        // The restart object receives title and the original changed, not dirty, so a restart
        // repeats the impl.f check on title.
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            scope.d = new ComposeLambda(title, changed);
        }
    }

    /**
     * Draws one card with no data arguments: outer padding from cardOrder.cardPadding,
     * AppShapes.shapes.medium corners, chipColors.containerColor as container color and an
     * elevation from cardOrder.cardElevation. Its body is a BankLambda built from the chip colors,
     * card dimensions, theme colors and LayoutDirection with tag 2. With no parameters, changed
     * alone feeds impl.O, and every call in this class passes 0, giving impl.O(0, false).
     */
    public static final void RideCard(int changed, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(244779798);
        if (impl.O(changed & 1, changed != 0)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            ChipColors chipColors = themeColors.chipColors;
            CardOrderDimensions cardOrderDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).cardOrder;
            // The layout direction is read from CompositionLocalsKt.n and used only by the
            // BankLambda body.
            LayoutDirection layoutDirection = (LayoutDirection) impl.j(CompositionLocalsKt.n);
            RoundedCornerShape roundedCornerShape = AppShapes.shapes.medium;
            // CardDefaults.b gets the card elevation and 62. AddressDetails builds its elevation
            // with the same two values, so both card kinds match.
            CardElevation elevation = CardDefaults.b(cardOrderDimensions.cardElevation, 62);
            CardKt.b(PaddingKt.f(Modifier.Companion.a, cardOrderDimensions.cardPadding).A(SizeKt.a), roundedCornerShape, CardColors.a(CardDefaults.a(impl), chipColors.containerColor), elevation, ComposableLambdaKt.b(262533713, new BankLambda(chipColors, cardOrderDimensions, themeColors, layoutDirection, 2), impl), impl, 24624);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // RestartBlock is built from changed and the tag 18. StepIndicator builds the same
            // class with 19.
            scope.d = new RestartBlock(changed, 18);
        }
    }

    /**
     * Wraps ten strings in the same card shell as RideCard: same padding, shape, container color
     * and elevation, without the LayoutDirection. The body is a DrawHelper holding all ten strings
     * in parameter order.
     */
    public static final void AddressDetails(String firstNumeration, String firstAddressName, String firstAddressComment, String secondNumeration, String secondAddressName, String secondAddressComment, String stepAmount, String currency, String distance, String distanceSuffix, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(1678553907);
        // Each impl.f result sets one bit of a three-bit slot per parameter: 4 or 2 for
        // firstNumeration, 32 or 16 for firstAddressName, and so on up to 536870912 or 268435456
        // for distanceSuffix. stepAmount and currency get no impl.f check, so their slots (bits 19
        // to 21 and 22 to 24) hold only what changed brings in.
        int dirty = changed | (impl.f(firstNumeration) ? 4 : 2) | (impl.f(firstAddressName) ? 32 : 16) | (impl.f(firstAddressComment) ? 256 : 128)
                | (impl.f(secondNumeration) ? 2048 : 1024) | (impl.f(secondAddressName) ? 16384 : 8192) | (impl.f(secondAddressComment) ? 131072 : 65536)
                | (impl.f(distance) ? 67108864 : 33554432) | (impl.f(distanceSuffix) ? 536870912 : 268435456);
        // 0x12492493 keeps bit 0 and the lowest bit of every slot (1, 4, 7, ... 28). The result
        // equals 306783378 (0x12492492) only when bit 0 is clear and each of those low bits is
        // set. Example: changed 14155776 from RideRequestCard sets bits 19 and 22. If all eight
        // impl.f checks give their smaller value (2, 16, 128, ...), every low bit is set and the
        // second argument becomes false.
        if (impl.O(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            ChipColors chipColors = ((ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle)).chipColors;
            CardOrderDimensions cardOrderDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).cardOrder;
            RoundedCornerShape roundedCornerShape = AppShapes.shapes.medium;
            CardElevation elevation = CardDefaults.b(cardOrderDimensions.cardElevation, 62);
            // The key -1750361192 and the DrawHelper body are specific to this card. The rest of
            // the call repeats RideCard's CardKt.b arguments, including the final 24624.
            CardKt.b(PaddingKt.f(Modifier.Companion.a, cardOrderDimensions.cardPadding).A(SizeKt.a), roundedCornerShape, CardColors.a(CardDefaults.a(impl), chipColors.containerColor), elevation, ComposableLambdaKt.b(-1750361192, new DrawHelper(firstNumeration, firstAddressName, firstAddressComment, secondNumeration, secondAddressName, secondAddressComment, stepAmount, currency, distance, distanceSuffix), impl), impl, 24624);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // CallbackRunner is given all ten strings and the original changed.
            scope.d = new CallbackRunner(firstNumeration, firstAddressName, firstAddressComment, secondNumeration, secondAddressName, secondAddressComment, stepAmount, currency, distance, distanceSuffix, changed);
        }
    }

    /**
     * Lays out two stops inside one column. First comes a row with firstNumeration and
     * firstAddressName, then firstAddressComment. A middle row follows with dividers around
     * stepAmount and currency and around distance and distanceSuffix. Then comes a row with
     * secondNumeration and secondAddressName, and last secondAddressComment. Every text gets a
     * test tag such as FirstNumeration, Currency or DistanceSuffix, so renaming a tag changes what
     * tests can find. Unlike AddressDetails, each impl.f check runs only when the caller left that
     * parameter's slot in changed empty.
     */
    public static final void RideDetailRows(String firstNumeration, String firstAddressName, String firstAddressComment, String secondNumeration, String secondAddressName, String secondAddressComment, String stepAmount, String currency, String distance, String distanceSuffix, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-231223709);
        int dirty;
        // (changed & 6) == 0 means neither bit of the first slot came from the caller. Example:
        // PriceRow passes dirty << 15 & 0x1f80000, which touches only the stepAmount and currency
        // slots, so the other eight parameters still go through impl.f here.
        if ((changed & 6) == 0) {
            dirty = (impl.f(firstNumeration) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.f(firstAddressName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.f(firstAddressComment) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.f(secondNumeration) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.f(secondAddressName) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.f(secondAddressComment) ? 131072 : 65536;
        }
        // stepAmount's slot is 0x180000. From PriceRow, an amount slot of 32 shifts left by 15 to
        // 0x100000 and one of 16 to 0x80000. Both are nonzero under this mask, so
        // impl.f(stepAmount) is skipped and the caller's bit is kept.
        if ((0x180000 & changed) == 0) {
            dirty |= impl.f(stepAmount) ? 1048576 : 524288;
        }
        // currency's slot 0xc00000 receives PriceRow's currency slot: 256 << 15 is 0x800000 and
        // 128 << 15 is 0x400000, so this check is skipped for that caller too.
        if ((0xc00000 & changed) == 0) {
            dirty |= impl.f(currency) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= impl.f(distance) ? 67108864 : 33554432;
        }
        // distanceSuffix, the last slot (bits 28 to 30), is folded straight into dirtyAll.
        // dirtyAll is the value whose slots are shifted into the StyledText calls below.
        int dirtyAll = (0x30000000 & changed) == 0 ? dirty | (impl.f(distanceSuffix) ? 536870912 : 268435456) : dirty;
        if (impl.O(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            ChipColors chipColors = themeColors.chipColors;
            CardOrderDimensions cardOrderDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).cardOrder;
            // The three chip text colors split as follows: primaryTextColor for the two address
            // names, accentTextColor only for stepAmount, and secondaryTextColor for every other
            // text in the card.
            long primaryColor = chipColors.primaryTextColor;
            long secondaryColor = chipColors.secondaryTextColor;
            long accentColor = chipColors.accentTextColor;
            PaddingValuesImpl contentPadding = cardOrderDimensions.bodyPadding;
            PaddingValuesImpl suffixPadding = cardOrderDimensions.currencyPadding;
            // numberWidth is used twice: as the fixed width of both numeration texts and as the
            // first padding value for secondAddressComment.
            float numerationWidth = cardOrderDimensions.numberWidth;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier paddedModifier = PaddingKt.f(companion, contentPadding);
            FillElement fillMaxWidth = SizeKt.a;
            Modifier columnModifier = SizeKt.n(paddedModifier.A(fillMaxWidth), 3);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
            // The steps below repeat for every row, column and box in this class. They take a key
            // hash from impl.T, the locals map from impl.l and the modifier through
            // ComposedModifierKt.d. Then impl.a0 runs, then impl.k(constructor) or impl.k0 chosen
            // by impl.S, then the Updater calls. Nested blocks keep the same order.
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, columnModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            // The five Updater calls pair the measure policy, locals map, key hash, key-hash check
            // and materialized modifier with the matching ComposeUiNode.Companion function. The
            // nested blocks reuse these five function values and send the hash pair through
            // CommonUtils.updateCompositeKeyHash.
            Updater.c(impl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            // First address row: SizeKt.n(fillMaxWidth, 3) with RowKt.a given rowAlignment and 48.
            // It holds firstNumeration at numerationWidth and firstAddressName filling the rest
            // through rowScope.b.
            Modifier firstRowModifier = SizeKt.n(fillMaxWidth, 3);
            Arrangement.Horizontal horizontalArrangement = Arrangement.a;
            BiasAlignment.Vertical rowAlignment = Alignment.Companion.l;
            RowMeasurePolicy firstRowPolicy = RowKt.a(horizontalArrangement, rowAlignment, impl, 48);
            int firstRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap firstRowLocalMap = impl.l();
            Modifier firstRowMaterialized = ComposedModifierKt.d(impl, firstRowModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, firstRowPolicy, setMeasurePolicy);
            Updater.c(impl, firstRowLocalMap, setLocals);
            // Nested blocks call CommonUtils.updateCompositeKeyHash with the same key hash, setter
            // and check that the outer block passed to Updater.a and Updater.b directly.
            CommonUtils.updateCompositeKeyHash(firstRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, firstRowMaterialized, setModifier);
            Modifier numerationModifier = SizeKt.k(companion, numerationWidth);
            RowScopeInstance rowScope = RowScopeInstance.a;
            Modifier firstNumerationModifier = TestTagKt.a(rowScope.b(numerationModifier), "FirstNumeration");
            long numerationTextSize = cardOrderDimensions.number;
            FontWeight numerationWeight = FontWeight.g;
            // The first flag word starts with dirtyAll & 0xe, which is firstNumeration's own slot,
            // OR-ed with 0x186000. Every later text shifts dirtyAll right by three times its
            // parameter index to bring that parameter's slot to the same bits: >> 3 for
            // firstAddressName, >> 18 for stepAmount, >> 27 for distanceSuffix.
            StyledTextKt.StyledText(firstNumeration, firstNumerationModifier, secondaryColor, numerationTextSize, 1.0f, numerationWeight, 0L, new TextAlign(3), 0L, 2, false, 1, 0, null, impl, dirtyAll & 0xe | 0x186000, 24960, 240544);
            StyledTextKt.StyledText(firstAddressName, TestTagKt.a(rowScope.b(fillMaxWidth), "FirstAddressName"), primaryColor, cardOrderDimensions.address1, 1.0f, null, 0L, null, 0L, 2, false, 1, 0, null, impl, dirtyAll >> 3 & 0xe | 0x6000, 24960, 241632);
            // The method has four impl.a0 calls and four impl.p(true) calls. This first one comes
            // right after the first row's two texts, and firstAddressComment below is built
            // without any rowScope call.
            impl.p(true);
            StyledTextKt.StyledText(firstAddressComment, TestTagKt.a(PaddingKt.f(companion, cardOrderDimensions.commentPadding).A(fillMaxWidth), "FirstAddressComment"), secondaryColor, cardOrderDimensions.comment1, 1.0f, null, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 6 & 0xe | 0x6000, 24576, 245728);
            // The middle row uses Alignment.Companion.j with flag 0, while the two address rows
            // use rowAlignment with 48. Its children run: divider, stepAmount, currency, divider,
            // distance, distanceSuffix, divider.
            RowMeasurePolicy middleRowPolicy = RowKt.a(horizontalArrangement, Alignment.Companion.j, impl, 0);
            int middleRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap middleRowLocalMap = impl.l();
            Modifier middleRowMaterialized = ComposedModifierKt.d(impl, fillMaxWidth);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, middleRowPolicy, setMeasurePolicy);
            Updater.c(impl, middleRowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(middleRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, middleRowMaterialized, setModifier);
            // Only the first divider gets a fixed width, cardOrder.dividerWidth, with
            // dividerPadding as the third PaddingKt.k value. The other two dividers go through
            // rowScope.c with 1.0f and 3.0f instead of a width.
            Modifier dividerModifier = SizeKt.k(PaddingKt.k(companion, 0.0f, 0.0f, cardOrderDimensions.dividerPadding, 0.0f, 11), cardOrderDimensions.dividerWidth);
            BiasAlignment.Vertical dividerAlignment = Alignment.Companion.k;
            DividerKt.a(rowScope.a(dividerModifier, dividerAlignment), 0.0f, themeColors.dividerColor, impl, 0, 2);
            // stepAmount is the only text in the card drawn in accentColor and with FontWeight.h.
            // The two numerations use FontWeight.g.
            StyledTextKt.StyledText(stepAmount, TestTagKt.a(rowScope.b(SizeKt.n(companion, 2)), "FirstStepAmount"), accentColor, cardOrderDimensions.amount, 1.0f, FontWeight.h, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 18 & 0xe | 0x186000, 24576, 245664);
            // currency, distance and distanceSuffix all take their size from cardOrder.currency.
            // currency and distanceSuffix also share suffixPadding, applied after rowScope.b for
            // distanceSuffix and before the tag for currency.
            StyledTextKt.StyledText(currency, TestTagKt.a(PaddingKt.f(rowScope.b(companion), suffixPadding), "Currency"), secondaryColor, cardOrderDimensions.currency, 1.0f, null, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 21 & 0xe | 0x6000, 24576, 245728);
            DividerKt.a(rowScope.a(rowScope.c(PaddingKt.i(companion, cardOrderDimensions.dividerPadding, 0.0f, 2), 1.0f), dividerAlignment), 0.0f, themeColors.dividerColor, impl, 0, 2);
            StyledTextKt.StyledText(distance, TestTagKt.a(rowScope.b(SizeKt.o(companion, 3)), "Distance"), secondaryColor, cardOrderDimensions.currency, 1.0f, null, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 24 & 0xe | 0x6000, 24576, 245728);
            StyledTextKt.StyledText(distanceSuffix, TestTagKt.a(rowScope.b(PaddingKt.f(companion, suffixPadding)), "DistanceSuffix"), secondaryColor, cardOrderDimensions.currency, 1.0f, null, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 27 & 0xe | 0x6000, 24576, 245728);
            DividerKt.a(rowScope.a(rowScope.c(PaddingKt.k(companion, cardOrderDimensions.dividerPadding, 0.0f, 0.0f, 0.0f, 14), 3.0f), dividerAlignment), 0.0f, themeColors.dividerColor, impl, 0, 2);
            // This impl.p(true) follows the last divider of the middle row. The second address row
            // is set up after it.
            impl.p(true);
            // The second address row adds cardOrder.addressPadding before filling the width. Apart
            // from that it repeats the first row with address2 as the name size and the Second...
            // test tags.
            Modifier secondRowModifier = SizeKt.n(PaddingKt.f(companion, cardOrderDimensions.addressPadding).A(fillMaxWidth), 3);
            RowMeasurePolicy secondRowPolicy = RowKt.a(horizontalArrangement, rowAlignment, impl, 48);
            int secondRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap secondRowLocalMap = impl.l();
            Modifier secondRowMaterialized = ComposedModifierKt.d(impl, secondRowModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, secondRowPolicy, setMeasurePolicy);
            Updater.c(impl, secondRowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(secondRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, secondRowMaterialized, setModifier);
            StyledTextKt.StyledText(secondNumeration, TestTagKt.a(rowScope.b(SizeKt.k(companion, numerationWidth)), "SecondNumeration"), secondaryColor, cardOrderDimensions.number, 1.0f, numerationWeight, 0L, new TextAlign(3), 0L, 2, false, 1, 0, null, impl, dirtyAll >> 9 & 0xe | 0x186000, 24960, 240544);
            StyledTextKt.StyledText(secondAddressName, TestTagKt.a(rowScope.b(fillMaxWidth), "SecondAddressName"), primaryColor, cardOrderDimensions.address2, 1.0f, null, 0L, null, 0L, 2, false, 1, 0, null, impl, dirtyAll >> 12 & 0xe | 0x6000, 24960, 241632);
            impl.p(true);
            // secondAddressComment uses comment2 and numberWidth as padding, while
            // firstAddressComment uses comment1 and commentPadding.
            StyledTextKt.StyledText(secondAddressComment, TestTagKt.a(PaddingKt.k(companion, cardOrderDimensions.numberWidth, 0.0f, 0.0f, 0.0f, 14).A(fillMaxWidth), "SecondAddressComment"), secondaryColor, cardOrderDimensions.comment2, 1.0f, null, 0L, null, 0L, 0, false, 1, 0, null, impl, dirtyAll >> 15 & 0xe | 0x6000, 24576, 245728);
            // This fourth impl.p(true) matches the column's impl.a0. Every text and divider of the
            // card is emitted before it.
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // ClickListenerTarget is given the ten strings and the original changed, not dirtyAll.
            scope.d = new ClickListenerTarget(firstNumeration, firstAddressName, firstAddressComment, secondNumeration, secondAddressName, secondAddressComment, stepAmount, currency, distance, distanceSuffix, changed);
        }
    }

    /**
     * Draws one row, ghostItemHeight tall, full width and padded by ghostPadding, holding two
     * boxes in scrollbarColors.stepColor. The first is a small box sized from ghostIconPadding and
     * ghostIconWidth with AspectRatioKt.a and RoundedCornerShapeKt.a. The second is a bar
     * ghostTextHeight tall that fills the width with RectangleShapeKt.a. It takes no data, so
     * changed alone drives impl.O. SwipeAction calls it with 0.
     */
    public static final void StepIndicator(int changed, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-971245758);
        if (impl.O(changed & 1, changed != 0)) {
            long stepColor = ((ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle)).scrollbarColors.stepColor;
            LessonDimensions lessonDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lesson;
            // Every size used here comes from lessonDimensions, so the row's height and both boxes
            // scale with LocalDimens only.
            float rowHeight = lessonDimensions.ghostItemHeight;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier heightModifier = SizeKt.c(companion, rowHeight);
            FillElement fillMaxWidth = SizeKt.a;
            Modifier rowModifier = PaddingKt.f(heightModifier.A(fillMaxWidth), lessonDimensions.ghostPadding);
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, impl, 48);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, rowModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, rowPolicy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, materialized, ComposeUiNode.Companion.c);
            // BoxKt.a gets a modifier and no content, so the shape and color of this box come
            // entirely from the BackgroundKt.a call.
            BoxKt.a(BackgroundKt.a(AspectRatioKt.a(SizeKt.n(SizeKt.k(PaddingKt.f(companion, lessonDimensions.ghostIconPadding), lessonDimensions.ghostIconWidth), 3)), stepColor, RoundedCornerShapeKt.a), impl, 0);
            // The second box fills the width left after the first box inside the row.
            BoxKt.a(BackgroundKt.a(SizeKt.c(companion, lessonDimensions.ghostTextHeight).A(fillMaxWidth), stepColor, RectangleShapeKt.a), impl, 0);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // The tag 19 distinguishes this RestartBlock from RideCard's, which uses 18.
            scope.d = new RestartBlock(changed, 19);
        }
    }

    /**
     * Draws a box currentOrderWidth by currentOrderHeight, scaled by scale and clipped to
     * roundedCornerShape. Its only child is a constraint-based layout whose content is a
     * PhoneItem. It is the only method in the class that takes a defaults parameter. Bit 2 of
     * defaults marks darkTheme as omitted.
     */
    public static final void ClippedLayout(MapButtonState mapButtonState, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(131031428);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.f(mapButtonState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // When defaults has bit 2 set, darkTheme's slot gets 0x30 without consulting impl.g, and
        // inside the drawing branch darkTheme is forced to false. Example: defaults 2 with
        // darkTheme true gives darkThemeDefault 2, dirty gains 0x30, and PhoneItem receives false.
        int darkThemeDefault = defaults & 2;
        if (darkThemeDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= impl.g(darkTheme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.c(scale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.f(roundedCornerShape) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low bits of the four slots (1, 4, 7, 10). The value equals
        // 1170 (0x492) only when bit 0 is clear and all four low bits are set. With defaults 2,
        // darkTheme's 0x30 already supplies bit 4.
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            if (darkThemeDefault != 0) {
                darkTheme = false;
            }
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            LessonDimensions lessonDimensions = appDimensions.lesson;
            // The modifier chain runs SizeKt.k then SizeKt.c, then ScaleKt.a with scale, then
            // ClipKt.a with roundedCornerShape. RideItem and OrderDetails build their outer boxes
            // in the same order and then add BackgroundKt.a.
            Modifier modifier = ClipKt.a(ScaleKt.a(SizeKt.c(SizeKt.k(Modifier.Companion.a, lessonDimensions.currentOrderWidth), lessonDimensions.currentOrderHeight), scale), roundedCornerShape);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, modifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, boxPolicy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, materialized, ComposeUiNode.Companion.c);
            FillElement fillElement = SizeKt.c;
            // The two impl.X keys and the impl.p(false) right after them precede the cached
            // constraint objects. RideItem and AddressSummary contain the same three calls and the
            // same reads in the same order.
            impl.X(-1003410150);
            impl.X(212064437);
            impl.p(false);
            // Five objects are read back through impl.L in a fixed order: a Measurer2 for the
            // current Density, a ConstraintLayoutScope, a flag state starting at FALSE, a
            // ConstraintSetForInlineDsl over that scope, and a tracker state holding Unit. Each is
            // built only when its read equals Composer.Companion.a. The Measurer2 keeps the
            // Density read at its first build, and later Density values do not replace it here.
            Density density = (Density) impl.j(CompositionLocalsKt.h);
            Object cachedMeasurer = impl.L();
            Object empty = Composer.Companion.a;
            if (cachedMeasurer == empty) {
                cachedMeasurer = new Measurer2(density);
                impl.h0(cachedMeasurer);
            }
            Measurer2 measurer = (Measurer2) cachedMeasurer;
            Object cachedScope = impl.L();
            if (cachedScope == empty) {
                cachedScope = new ConstraintLayoutScope();
                impl.h0(cachedScope);
            }
            ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) cachedScope;
            Object cachedFlag = impl.L();
            if (cachedFlag == empty) {
                cachedFlag = SnapshotStateKt.e(Boolean.FALSE);
                impl.h0(cachedFlag);
            }
            MutableState remeasureState = (MutableState) cachedFlag;
            Object cachedConstraintSet = impl.L();
            if (cachedConstraintSet == empty) {
                cachedConstraintSet = new ConstraintSetForInlineDsl(constraintLayoutScope);
                impl.h0(cachedConstraintSet);
            }
            ConstraintSetForInlineDsl constraintSet = (ConstraintSetForInlineDsl) cachedConstraintSet;
            Object cachedTracker = impl.L();
            if (cachedTracker == empty) {
                cachedTracker = SnapshotStateKt.d(Unit.INSTANCE, SnapshotStateKt.f());
                impl.h0(cachedTracker);
            }
            MutableState contentTracker = (MutableState) cachedTracker;
            // Java's non-short-circuit | makes both impl.h(measurer) and impl.d(257) run on every
            // pass. The ConstraintMeasurePolicy is rebuilt when either is true or on the first
            // read. Its final argument is 0 here, 1 in RideItem and 2 in AddressSummary.
            boolean measurerChanged = impl.h(measurer) | impl.d(257);
            Object cachedPolicy = impl.L();
            if (measurerChanged || cachedPolicy == empty) {
                cachedPolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureState, 0);
                impl.h0(cachedPolicy);
            }
            MeasurePolicy layoutPolicy = (MeasurePolicy) cachedPolicy;
            // The ToggleAction over the flag state and the constraint set is built once and never
            // rebuilt, unlike the policy. It is passed to the content as onHelpersChanged.
            Object cachedToggle = impl.L();
            if (cachedToggle == empty) {
                cachedToggle = new ToggleAction(remeasureState, constraintSet, 0);
                impl.h0(cachedToggle);
            }
            Function0 onHelpersChanged = (Function0) cachedToggle;
            // The Configurator over the measurer is rebuilt whenever impl.h(measurer) is true. It
            // is attached through SemanticsModifierKt.a to fillElement (SizeKt.c), where RideItem
            // and AddressSummary attach theirs to the bare companion.
            boolean semanticsChanged = impl.h(measurer);
            Object cachedSemantics = impl.L();
            if (semanticsChanged || cachedSemantics == empty) {
                cachedSemantics = new Configurator(measurer, 0);
                impl.h0(cachedSemantics);
            }
            // The content lambda receives darkTheme after the default is applied, so an omitted
            // darkTheme reaches PhoneItem as false.
            LayoutKt.a(SemanticsModifierKt.a(fillElement, (Function1) cachedSemantics), ComposableLambdaKt.b(1200550679, new PhoneItem(contentTracker, constraintLayoutScope, onHelpersChanged, darkTheme, appDimensions, mapButtonState, lessonDimensions), impl), layoutPolicy, impl, 48);
            // The impl.p(false) here and the one after impl.X(212064437) match the two impl.X
            // keys. The impl.p(true) after it matches the outer box's impl.a0.
            impl.p(false);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // AdEditViewSet receives darkTheme as it stands now, possibly already set to false,
            // together with the original changed and defaults. A restart with bit 2 still set
            // therefore takes the default path again.
            scope.d = new AdEditViewSet(mapButtonState, darkTheme, scale, roundedCornerShape, changed, defaults);
        }
    }

    /**
     * Uses the same constraint-layout block as ClippedLayout, with tag 1 objects. The outer box
     * here has only a width (currentOrderWidth) and gets themeColors.backgroundColor after the
     * clip. The content is a MapOverlayContent built from statusCardState.status, darkTheme,
     * lesson dimensions, statusCardState, menuItemData and theme colors.
     */
    public static final void RideItem(RideStatusStep statusCardState, MenuItemData menuItemData, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(1483203508);
        int dirty = changed | (impl.f(statusCardState) ? 4 : 2) | (impl.f(menuItemData) ? 32 : 16) | (impl.g(darkTheme) ? 256 : 128)
                | (impl.c(scale) ? 2048 : 1024);
        // roundedCornerShape gets no impl.f check, so its slot's low bit 13 (8192) can come only
        // from changed. With changed 0, (dirty & 0x2493) can never equal 9362 (0x2492), and the
        // second argument of impl.O is true.
        if (impl.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            LessonDimensions lessonDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lesson;
            // statusCardState.status is read before any node is emitted, so a null statusCardState
            // throws NullPointerException at this read.
            LessonStatus lessonStatus = statusCardState.status;
            float cardWidth = lessonDimensions.currentOrderWidth;
            Modifier.Companion companion = Modifier.Companion.a;
            // The chain runs SizeKt.k(cardWidth), ScaleKt.a, ClipKt.a, then BackgroundKt.a, so the
            // background is added after the clip.
            Modifier modifier = BackgroundKt.a(ClipKt.a(ScaleKt.a(SizeKt.k(companion, cardWidth), scale), roundedCornerShape), themeColors.backgroundColor, RectangleShapeKt.a);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, modifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, boxPolicy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, materialized, ComposeUiNode.Companion.c);
            impl.X(-1003410150);
            impl.X(212064437);
            impl.p(false);
            Density density = (Density) impl.j(CompositionLocalsKt.h);
            Object cachedMeasurer = impl.L();
            Object empty = Composer.Companion.a;
            if (cachedMeasurer == empty) {
                cachedMeasurer = new Measurer2(density);
                impl.h0(cachedMeasurer);
            }
            Measurer2 measurer = (Measurer2) cachedMeasurer;
            Object cachedScope = impl.L();
            if (cachedScope == empty) {
                cachedScope = new ConstraintLayoutScope();
                impl.h0(cachedScope);
            }
            ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) cachedScope;
            Object cachedFlag = impl.L();
            if (cachedFlag == empty) {
                cachedFlag = SnapshotStateKt.e(Boolean.FALSE);
                impl.h0(cachedFlag);
            }
            MutableState remeasureState = (MutableState) cachedFlag;
            Object cachedConstraintSet = impl.L();
            if (cachedConstraintSet == empty) {
                cachedConstraintSet = new ConstraintSetForInlineDsl(constraintLayoutScope);
                impl.h0(cachedConstraintSet);
            }
            ConstraintSetForInlineDsl constraintSet = (ConstraintSetForInlineDsl) cachedConstraintSet;
            Object cachedTracker = impl.L();
            if (cachedTracker == empty) {
                cachedTracker = SnapshotStateKt.d(Unit.INSTANCE, SnapshotStateKt.f());
                impl.h0(cachedTracker);
            }
            MutableState contentTracker = (MutableState) cachedTracker;
            boolean measurerChanged = impl.h(measurer) | impl.d(257);
            Object cachedPolicy = impl.L();
            if (measurerChanged || cachedPolicy == empty) {
                // The trailing 1 on ConstraintMeasurePolicy, ToggleAction and Configurator is this
                // method's tag; ClippedLayout passes 0 and AddressSummary 2.
                cachedPolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureState, 1);
                impl.h0(cachedPolicy);
            }
            MeasurePolicy layoutPolicy = (MeasurePolicy) cachedPolicy;
            Object cachedToggle = impl.L();
            if (cachedToggle == empty) {
                cachedToggle = new ToggleAction(remeasureState, constraintSet, 1);
                impl.h0(cachedToggle);
            }
            Function0 onHelpersChanged = (Function0) cachedToggle;
            boolean semanticsChanged = impl.h(measurer);
            Object cachedSemantics = impl.L();
            if (semanticsChanged || cachedSemantics == empty) {
                cachedSemantics = new Configurator(measurer, 1);
                impl.h0(cachedSemantics);
            }
            // The content key 1200550679 is the same in all three constraint-layout methods. Only
            // the content object differs, here a MapOverlayContent.
            LayoutKt.a(SemanticsModifierKt.a(companion, (Function1) cachedSemantics), ComposableLambdaKt.b(1200550679, new MapOverlayContent(contentTracker, constraintLayoutScope, onHelpersChanged, lessonStatus, darkTheme, lessonDimensions, statusCardState, menuItemData, themeColors), impl), layoutPolicy, impl, 48);
            impl.p(false);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // ComposableLambda takes tag 1 here. AddressSummary uses 0 and RideRequestCard 2 with
            // the same argument layout.
            scope.d = new ComposableLambda(statusCardState, menuItemData, darkTheme, scale, roundedCornerShape, changed, 1);
        }
    }

    /**
     * Ride rows followed by a single full-width button. Every ConditionRule resource id is resolved to
     * a string on each drawing pass, and mapRegion must be non-null.
     */
    public static final void PriceRow(ConditionRule mapRegion, String amount, String currency, int buttonTextRes, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1729068748);
        // Slots: mapRegion 4 or 2, amount 32 or 16, currency 256 or 128, and buttonTextRes 2048 or
        // 1024 from impl.d. All four are checked, so 0x493 against 1170 covers every parameter.
        int dirty = changed | (impl.f(mapRegion) ? 4 : 2) | (impl.f(amount) ? 32 : 16) | (impl.f(currency) ? 256 : 128)
                | (impl.d(buttonTextRes) ? 2048 : 1024);
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            // dirty << 15 & 0x1f80000 moves the amount slot (bits 4 to 6) to bits 19 to 21 and the
            // currency slot (bits 7 to 9) to 22 to 24. Those are RideDetailRows' stepAmount and
            // currency slots, and every other slot is cleared. The eight ConditionRule strings are
            // therefore checked by RideDetailRows itself.
            RideDetailRows(StringResources_androidKt.a(mapRegion.firstNumerationRes, impl), StringResources_androidKt.a(mapRegion.firstAddressNameRes, impl), StringResources_androidKt.a(mapRegion.firstAddressCommentRes, impl), StringResources_androidKt.a(mapRegion.secondNumerationRes, impl), StringResources_androidKt.a(mapRegion.secondAddressNameRes, impl), StringResources_androidKt.a(mapRegion.secondAddressCommentRes, impl), amount, currency, StringResources_androidKt.a(mapRegion.distanceRes, impl), StringResources_androidKt.a(mapRegion.distanceSuffixRes, impl), impl, dirty << 15 & 0x1f80000);
            ButtonColors buttonColors = themeColors.primaryButtonColors;
            ButtonDimensions buttonDimensions = appDimensions.buttonDimensions;
            FillElement fillMaxWidth = SizeKt.a;
            // The button row uses Arrangement.e with flag 6. PriceSummary's two-button row uses
            // Arrangement.a with 0.
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.e, Alignment.Companion.j, impl, 6);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, fillMaxWidth);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            PaddingValuesImpl buttonPadding = buttonDimensions.padding;
            // The single button is a box padded by buttonDimensions.padding, sized by minWidth and
            // minHeight, and backed by primaryButtonColors.a. Its text uses primaryButtonColors.b,
            // buttonDimensions.textSize and FontWeight.g.
            Modifier buttonModifier = BackgroundKt.a(SizeKt.c(SizeKt.k(PaddingKt.f(Modifier.Companion.a, buttonPadding), buttonDimensions.minWidth), buttonDimensions.minHeight), buttonColors.a, RectangleShapeKt.a);
            MeasurePolicy buttonPolicy = BoxKt.d(Alignment.Companion.e, false);
            int buttonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap buttonLocalMap = impl.l();
            Modifier buttonMaterialized = ComposedModifierKt.d(impl, buttonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, buttonPolicy, setMeasurePolicy);
            Updater.c(impl, buttonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(buttonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, buttonMaterialized, setModifier);
            StyledTextKt.StyledText(StringResources_androidKt.a(buttonTextRes, impl), null, buttonColors.b, buttonDimensions.textSize, 1.0f, FontWeight.g, 0L, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262050);
            impl.p(true);
            // Two impl.a0 calls open the row and the button box, and these two impl.p(true) calls
            // follow them.
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // SwitchComposableLambda takes tag 1 here and 0 in PriceSummary.
            scope.d = new SwitchComposableLambda(mapRegion, amount, currency, buttonTextRes, changed, 1);
        }
    }

    /**
     * Emits three sibling nodes at the caller's level. The first is a full-width box padded by
     * textPadding with the labelRes text. The second is a full-width box padded by timePadding
     * with message in timeSize and FontWeight.h. The third is a row of two boxes, both on
     * secondaryButtonColors.a. Both texts use textFieldColors.o. Only the first button box holds
     * text, the buttonTextRes string.
     */
    public static final void PriceField(int labelRes, int buttonTextRes, String message, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-236437500);
        int dirty = changed | (impl.d(labelRes) ? 4 : 2) | (impl.d(buttonTextRes) ? 32 : 16) | (impl.f(message) ? 256 : 128);
        // Three slots: labelRes 4 or 2 and buttonTextRes 32 or 16 from impl.d, message 256 or 128
        // from impl.f. 0x93 keeps bit 0 and the low bits 1, 4 and 7, and 146 is 0x92.
        if (impl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            OrderWaitingDimensions timeDimensions = appDimensions.orderWaitingLesson;
            PaddingValuesImpl labelPadding = timeDimensions.textPadding;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier labelModifier = PaddingKt.f(companion, labelPadding);
            FillElement fillMaxWidth = SizeKt.a;
            Modifier labelBoxModifier = labelModifier.A(fillMaxWidth);
            BiasAlignment center = Alignment.Companion.e;
            MeasurePolicy labelPolicy = BoxKt.d(center, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, labelBoxModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, labelPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            // The label flags are the constant 24576 with no dirty slot, while the message text
            // below takes dirty >> 6 & 0xe, moving message's slot (bits 7 to 9) down to bits 1 to
            // 3.
            StyledTextKt.StyledText(StringResources_androidKt.a(labelRes, impl), null, textFieldColors.o, timeDimensions.textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 262114);
            impl.p(true);
            Modifier valueModifier = PaddingKt.f(companion, timeDimensions.timePadding).A(fillMaxWidth);
            MeasurePolicy valuePolicy = BoxKt.d(center, false);
            int valueKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap valueLocalMap = impl.l();
            Modifier valueMaterialized = ComposedModifierKt.d(impl, valueModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, valuePolicy, setMeasurePolicy);
            Updater.c(impl, valueLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(valueKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, valueMaterialized, setModifier);
            StyledTextKt.StyledText(message, null, textFieldColors.o, timeDimensions.timeSize, 1.0f, FontWeight.h, 0L, null, 0L, 0, false, 0, 0, null, impl, dirty >> 6 & 0xe | 0x186000, 0, 262050);
            impl.p(true);
            ButtonColors buttonColors = themeColors.secondaryButtonColors;
            long buttonBackground = buttonColors.a;
            ButtonDimensions buttonDimensions = appDimensions.buttonDimensions;
            PaddingValuesImpl buttonPadding = buttonDimensions.padding;
            float buttonHeight = buttonDimensions.minHeight;
            // The button row uses the bare companion as modifier, so its width comes from its
            // children alone.
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0);
            int rowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap rowLocalMap = impl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(impl, companion);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, rowPolicy, setMeasurePolicy);
            Updater.c(impl, rowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, rowMaterialized, setModifier);
            Modifier paddedButton = PaddingKt.f(companion, buttonPadding);
            Shape shape = RectangleShapeKt.a;
            Modifier buttonBackgroundModifier = BackgroundKt.a(paddedButton, buttonBackground, shape);
            RowScopeInstance rowScope = RowScopeInstance.a;
            // The first box gets rowScope.c with 2.0f and the second 1.0f. PriceSummary and
            // LabeledPriceField reverse this, with 1.0f on the empty box and 2.0f on the box that
            // has text. Here the background is applied before rowScope.c and SizeKt.c on both
            // boxes.
            Modifier firstButtonModifier = SizeKt.c(rowScope.c(buttonBackgroundModifier, 2.0f), buttonHeight);
            MeasurePolicy firstButtonPolicy = BoxKt.d(center, false);
            int firstButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap firstButtonLocalMap = impl.l();
            Modifier firstButtonMaterialized = ComposedModifierKt.d(impl, firstButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, firstButtonPolicy, setMeasurePolicy);
            Updater.c(impl, firstButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(firstButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, firstButtonMaterialized, setModifier);
            StyledTextKt.StyledText(StringResources_androidKt.a(buttonTextRes, impl), null, buttonColors.b, buttonDimensions.textSize, 1.0f, FontWeight.g, 0L, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262050);
            impl.p(true);
            // The second box has the same padding, background and height as the first but no
            // child, so it shows only secondaryButtonColors.a.
            Modifier secondButtonModifier = SizeKt.c(rowScope.c(BackgroundKt.a(PaddingKt.f(companion, buttonPadding), buttonBackground, shape), 1.0f), buttonHeight);
            MeasurePolicy secondButtonPolicy = BoxKt.d(center, false);
            int secondButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap secondButtonLocalMap = impl.l();
            Modifier secondButtonMaterialized = ComposedModifierKt.d(impl, secondButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, secondButtonPolicy, setMeasurePolicy);
            Updater.c(impl, secondButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(secondButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, secondButtonMaterialized, setModifier);
            impl.p(true);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // Configurator2 takes labelRes, buttonTextRes, changed, tag 1 and message.
            // LabeledPriceField builds it with tag 0.
            scope.d = new Configurator2(labelRes, buttonTextRes, changed, 1, message);
        }
    }

    /**
     * Draws the same ride rows as PriceRow, followed by a row of two buttons. The first is an
     * empty box on secondaryButtonColors.a. The second is a box on primaryButtonColors.a with the
     * buttonTextRes text in primaryButtonColors.b and FontWeight.g.
     */
    public static final void PriceSummary(ConditionRule mapRegion, String amount, String currency, int buttonTextRes, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-25751766);
        int dirty = changed | (impl.f(mapRegion) ? 4 : 2) | (impl.f(amount) ? 32 : 16) | (impl.f(currency) ? 256 : 128)
                | (impl.d(buttonTextRes) ? 2048 : 1024);
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            // This is the same dirty << 15 & 0x1f80000 hand-off as in PriceRow, so only the amount
            // and currency slots reach RideDetailRows.
            RideDetailRows(StringResources_androidKt.a(mapRegion.firstNumerationRes, impl), StringResources_androidKt.a(mapRegion.firstAddressNameRes, impl), StringResources_androidKt.a(mapRegion.firstAddressCommentRes, impl), StringResources_androidKt.a(mapRegion.secondNumerationRes, impl), StringResources_androidKt.a(mapRegion.secondAddressNameRes, impl), StringResources_androidKt.a(mapRegion.secondAddressCommentRes, impl), amount, currency, StringResources_androidKt.a(mapRegion.distanceRes, impl), StringResources_androidKt.a(mapRegion.distanceSuffixRes, impl), impl, dirty << 15 & 0x1f80000);
            ButtonColors buttonColors = themeColors.primaryButtonColors;
            ButtonColors buttonColors2 = themeColors.secondaryButtonColors;
            ButtonDimensions buttonDimensions = appDimensions.buttonDimensions;
            PaddingValuesImpl buttonPadding = buttonDimensions.padding;
            float buttonHeight = buttonDimensions.minHeight;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier materialized = ComposedModifierKt.d(impl, companion);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            Modifier paddedButton = PaddingKt.f(companion, buttonPadding);
            long secondaryBackground = buttonColors2.a;
            Shape shape = RectangleShapeKt.a;
            Modifier buttonBackgroundModifier = BackgroundKt.a(paddedButton, secondaryBackground, shape);
            RowScopeInstance rowScope = RowScopeInstance.a;
            // The empty first box has its background applied to the padded modifier before
            // rowScope.c and SizeKt.c.
            Modifier firstButtonModifier = SizeKt.c(rowScope.c(buttonBackgroundModifier, 1.0f), buttonHeight);
            BiasAlignment center = Alignment.Companion.e;
            MeasurePolicy firstButtonPolicy = BoxKt.d(center, false);
            int firstButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap firstButtonLocalMap = impl.l();
            Modifier firstButtonMaterialized = ComposedModifierKt.d(impl, firstButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, firstButtonPolicy, setMeasurePolicy);
            Updater.c(impl, firstButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(firstButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, firstButtonMaterialized, setModifier);
            impl.p(true);
            // The second box applies BackgroundKt.a last, after rowScope.c and SizeKt.c, so it is
            // built in a different order from the first box.
            Modifier secondButtonModifier = BackgroundKt.a(SizeKt.c(rowScope.c(PaddingKt.f(companion, buttonPadding), 2.0f), buttonHeight), buttonColors.a, shape);
            MeasurePolicy secondButtonPolicy = BoxKt.d(center, false);
            int secondButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap secondButtonLocalMap = impl.l();
            Modifier secondButtonMaterialized = ComposedModifierKt.d(impl, secondButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, secondButtonPolicy, setMeasurePolicy);
            Updater.c(impl, secondButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(secondButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, secondButtonMaterialized, setModifier);
            StyledTextKt.StyledText(StringResources_androidKt.a(buttonTextRes, impl), null, buttonColors.b, buttonDimensions.textSize, 1.0f, FontWeight.g, 0L, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262050);
            impl.p(true);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // The restart object gets the same four arguments as PriceRow's, with tag 0.
            scope.d = new SwitchComposableLambda(mapRegion, amount, currency, buttonTextRes, changed, 0);
        }
    }

    /**
     * Repeats PriceField's label and message boxes, but both texts use textFieldColors.a instead
     * of textFieldColors.o. The button row follows PriceSummary: an empty box on
     * secondaryButtonColors.a, then a box on primaryButtonColors.a whose text uses the title
     * TextStyle instead of a FontWeight.
     */
    public static final void LabeledPriceField(int labelRes, int buttonTextRes, String message, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1515211474);
        int dirty = changed | (impl.d(labelRes) ? 4 : 2) | (impl.d(buttonTextRes) ? 32 : 16) | (impl.f(message) ? 256 : 128);
        if (impl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            // titleStyle is read here only for the button text at the end; neither the label nor
            // the message uses it.
            TextStyle textStyle = ((Typography2) impl.j(AdaptiveThemeLocals.LocalShape)).titleStyle;
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            OrderWaitingDimensions timeDimensions = appDimensions.orderWaitingLesson;
            PaddingValuesImpl labelPadding = timeDimensions.textPadding;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier labelModifier = PaddingKt.f(companion, labelPadding);
            FillElement fillMaxWidth = SizeKt.a;
            Modifier labelBoxModifier = labelModifier.A(fillMaxWidth);
            BiasAlignment center = Alignment.Companion.e;
            MeasurePolicy labelPolicy = BoxKt.d(center, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, labelBoxModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, labelPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            // The label flag word is the constant 24576, matching PriceField, so labelRes has no
            // slot passed on.
            StyledTextKt.StyledText(StringResources_androidKt.a(labelRes, impl), null, textFieldColors.a, timeDimensions.textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 262114);
            impl.p(true);
            Modifier valueModifier = PaddingKt.f(companion, timeDimensions.timePadding).A(fillMaxWidth);
            MeasurePolicy valuePolicy = BoxKt.d(center, false);
            int valueKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap valueLocalMap = impl.l();
            Modifier valueMaterialized = ComposedModifierKt.d(impl, valueModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, valuePolicy, setMeasurePolicy);
            Updater.c(impl, valueLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(valueKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, valueMaterialized, setModifier);
            StyledTextKt.StyledText(message, null, textFieldColors.a, timeDimensions.timeSize, 1.0f, FontWeight.h, 0L, null, 0L, 0, false, 0, 0, null, impl, dirty >> 6 & 0xe | 0x186000, 0, 262050);
            impl.p(true);
            ButtonColors buttonColors = themeColors.primaryButtonColors;
            ButtonColors buttonColors2 = themeColors.secondaryButtonColors;
            ButtonDimensions buttonDimensions = appDimensions.buttonDimensions;
            PaddingValuesImpl buttonPadding = buttonDimensions.padding;
            float buttonHeight = buttonDimensions.minHeight;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0);
            int rowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap rowLocalMap = impl.l();
            Modifier rowMaterialized = ComposedModifierKt.d(impl, companion);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, rowPolicy, setMeasurePolicy);
            Updater.c(impl, rowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, rowMaterialized, setModifier);
            Modifier paddedButton = PaddingKt.f(companion, buttonPadding);
            long secondaryBackground = buttonColors2.a;
            Shape shape = RectangleShapeKt.a;
            Modifier buttonBackgroundModifier = BackgroundKt.a(paddedButton, secondaryBackground, shape);
            RowScopeInstance rowScope = RowScopeInstance.a;
            Modifier firstButtonModifier = SizeKt.c(rowScope.c(buttonBackgroundModifier, 1.0f), buttonHeight);
            MeasurePolicy firstButtonPolicy = BoxKt.d(center, false);
            int firstButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap firstButtonLocalMap = impl.l();
            Modifier firstButtonMaterialized = ComposedModifierKt.d(impl, firstButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, firstButtonPolicy, setMeasurePolicy);
            Updater.c(impl, firstButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(firstButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, firstButtonMaterialized, setModifier);
            impl.p(true);
            Modifier secondButtonModifier = BackgroundKt.a(SizeKt.c(rowScope.c(PaddingKt.f(companion, buttonPadding), 2.0f), buttonHeight), buttonColors.a, shape);
            MeasurePolicy secondButtonPolicy = BoxKt.d(center, false);
            int secondButtonKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap secondButtonLocalMap = impl.l();
            Modifier secondButtonMaterialized = ComposedModifierKt.d(impl, secondButtonModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, secondButtonPolicy, setMeasurePolicy);
            Updater.c(impl, secondButtonLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(secondButtonKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, secondButtonMaterialized, setModifier);
            // Passing textStyle changes the last two flag words to 24576 and 131042 from
            // PriceSummary's 1597440 and 262050 for the otherwise similar call.
            StyledTextKt.StyledText(StringResources_androidKt.a(buttonTextRes, impl), null, buttonColors.b, buttonDimensions.textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 24576, 0, 131042);
            impl.p(true);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // Tag 0 separates this restart object from PriceField's, which uses 1.
            scope.d = new Configurator2(labelRes, buttonTextRes, changed, 0, message);
        }
    }

    /**
     * Draws an offer card. It is a column offerWidth wide, scaled, clipped and backed by
     * offerCardColors.backgroundColor. It holds a title, two label-and-address rows, an amount
     * row, a spacer and a decline/accept row. A badge string from offerInfo.badgeRes is measured
     * with TextMeasurer and handed to a DispatchFunction on the card's draw modifier rather than
     * emitted as a text node.
     */
    public static final void OrderDetails(OfferStep offerStep, MenuItemData menuItemData, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-538290836);
        int dirty = changed | (impl.f(offerStep) ? 4 : 2) | (impl.f(menuItemData) ? 32 : 16) | (impl.c(scale) ? 256 : 128);
        // roundedCornerShape gets no impl.f check, so its low bit 10 (1024) comes only from
        // changed. With changed 0 the masked value never equals 1170, and the second argument of
        // impl.O is true.
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            OfferCardColors offerCardColors = themeColors.offerCardColors;
            FontScaling density = (Density) impl.j(CompositionLocalsKt.h);
            TextFieldColors textFieldColors = themeColors.textFieldColors;
            LessonDimensions lessonDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lesson;
            OfferInfo offerInfo = offerStep.info;
            // badgeLayout is measured on every drawing pass from the badge string and a TextStyle
            // built from contentColor, density.C(45) and FontWeight.h.
            TextMeasurer textMeasurer = TextMeasurerHelperKt.a(impl);
            String badgeText = StringResources_androidKt.a(offerInfo.badgeRes, impl);
            long badgeColor = offerCardColors.contentColor;
            long badgeSize = density.C(45);
            FontWeight badgeWeight = FontWeight.h;
            TextLayoutResult badgeLayout = TextMeasurer.a(textMeasurer, badgeText, new TextStyle(badgeColor, badgeSize, badgeWeight, null, null, 0L, 0, 0, 0L, 16777208), 0L, 1020);
            float offerWidth = lessonDimensions.exampleWidth;
            float labelWidth = lessonDimensions.exampleNumerationWidth;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier cardModifier = BackgroundKt.a(ClipKt.a(ScaleKt.a(SizeKt.k(companion, offerWidth), scale), roundedCornerShape), offerCardColors.backgroundColor, RectangleShapeKt.a);
            // The draw lambda is a DispatchFunction over badgeLayout with tag 6. It is rebuilt
            // when impl.h(badgeLayout) is true or on the first read, and otherwise the cached one
            // stays attached.
            boolean layoutChanged = impl.h(badgeLayout);
            Object cachedDraw = impl.L();
            if (layoutChanged || cachedDraw == Composer.Companion.a) {
                cachedDraw = new DispatchFunction(badgeLayout, 6);
                impl.h0(cachedDraw);
            }
            // DrawModifierKt.d is applied after the background, so the column's materialized
            // modifier carries the size, scale, clip, background and badge drawing in that order.
            Modifier drawModifier = DrawModifierKt.d(cardModifier, (Function1) cachedDraw);
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, drawModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            // The title shares the test tag ActionBarTitle with the menu title text in
            // SwipeAction.
            String title = StringResources_androidKt.a(offerInfo.titleRes, impl);
            Modifier titleModifier = TestTagKt.a(PaddingKt.f(companion, lessonDimensions.exampleTitlePadding), "ActionBarTitle");
            long titleColor = offerCardColors.titleColor;
            FontWeight titleWeight = FontWeight.g;
            StyledTextKt.StyledText(title, titleModifier, titleColor, lessonDimensions.exampleTitleText, 1.0f, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262048);
            long textSize = lessonDimensions.exampleItemText;
            PaddingValuesImpl rowPadding = lessonDimensions.exampleItemPadding;
            long actionTextSize = lessonDimensions.exampleButtonText;
            Modifier firstRowModifier = PaddingKt.f(companion, rowPadding);
            Arrangement.Horizontal horizontalArrangement = Arrangement.a;
            BiasAlignment.Vertical rowAlignment = Alignment.Companion.j;
            RowMeasurePolicy firstRowPolicy = RowKt.a(horizontalArrangement, rowAlignment, impl, 0);
            int firstRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap firstRowLocalMap = impl.l();
            Modifier firstRowMaterialized = ComposedModifierKt.d(impl, firstRowModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, firstRowPolicy, setMeasurePolicy);
            Updater.c(impl, firstRowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(firstRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, firstRowMaterialized, setModifier);
            String firstLabel = StringResources_androidKt.a(offerInfo.firstLabelRes, impl);
            // labelWidth (exampleNumerationWidth) fixes the label width in both rows. The first
            // row applies it before rowScope.b and tags the label orderAddress1, while the second
            // applies it after rowScope.b and has no tag. The address tags differ in case:
            // orderAddress1 and OrderAddress2.
            Modifier labelModifier = SizeKt.k(companion, labelWidth);
            RowScopeInstance rowScope = RowScopeInstance.a;
            StyledTextKt.StyledText(firstLabel, TestTagKt.a(rowScope.b(labelModifier), "orderAddress1"), textFieldColors.c_3, textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 262112);
            String firstAddress = StringResources_androidKt.a(offerInfo.firstAddressRes, impl);
            FillElement fillMaxWidth = SizeKt.a;
            StyledTextKt.StyledText(firstAddress, rowScope.b(fillMaxWidth), textFieldColors.a, textSize, 1.0f, null, 0L, null, 0L, 0, false, 2, 0, null, impl, 24576, 24576, 245728);
            impl.p(true);
            // The second row adds SizeKt.n(..., 3) to the padded modifier, which the first row
            // does not.
            Modifier secondRowModifier = SizeKt.n(PaddingKt.f(companion, rowPadding), 3);
            RowMeasurePolicy secondRowPolicy = RowKt.a(horizontalArrangement, rowAlignment, impl, 0);
            int secondRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap secondRowLocalMap = impl.l();
            Modifier secondRowMaterialized = ComposedModifierKt.d(impl, secondRowModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, secondRowPolicy, setMeasurePolicy);
            Updater.c(impl, secondRowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(secondRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, secondRowMaterialized, setModifier);
            StyledTextKt.StyledText(StringResources_androidKt.a(offerInfo.secondLabelRes, impl), SizeKt.k(rowScope.b(companion), labelWidth), textFieldColors.c_3, textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 262112);
            // The second address passes 2 in the position where the first address passes 0; both
            // pass 2 in the later position.
            StyledTextKt.StyledText(StringResources_androidKt.a(offerInfo.secondAddressRes, impl), TestTagKt.a(rowScope.b(companion), "OrderAddress2"), textFieldColors.a, textSize, 1.0f, null, 0L, null, 0L, 2, false, 2, 0, null, impl, 24576, 24960, 241632);
            impl.p(true);
            Modifier amountRowModifier = PaddingKt.f(companion, lessonDimensions.exampleAmountPadding);
            // The amount row uses Alignment.Companion.k with flag 48, while the two address rows
            // use rowAlignment with 0.
            RowMeasurePolicy amountRowPolicy = RowKt.a(horizontalArrangement, Alignment.Companion.k, impl, 48);
            int amountRowKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap amountRowLocalMap = impl.l();
            Modifier amountRowMaterialized = ComposedModifierKt.d(impl, amountRowModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, amountRowPolicy, setMeasurePolicy);
            Updater.c(impl, amountRowLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(amountRowKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, amountRowMaterialized, setModifier);
            // menuItemData must be a CheckoutViewModel, or this cast throws ClassCastException.
            // The amount text is describeTimeoutInMilliseconds() and the currency text comes from
            // currency.getCurrency().
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) menuItemData;
            StyledTextKt.StyledText(checkoutViewModel.describeTimeoutInMilliseconds(), TestTagKt.a(companion, "Amount"), textFieldColors.a, textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24624, 0, 262112);
            String currencySymbol = checkoutViewModel.currency.getCurrency();
            // A null getCurrency() result is shown as an empty string, so StyledText never
            // receives null here.
            StyledTextKt.StyledText(currencySymbol == null ? "" : currencySymbol, TestTagKt.a(PaddingKt.g(companion, 4), "Currency"), textFieldColors.a, textSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24624, 0, 262112);
            impl.p(true);
            // The spacer uses SizeKt.d with 10 and 26 and carries no theme dimension.
            SpacerKt.a(impl, SizeKt.d(companion, 10, 26));
            Modifier actionsModifier = SizeKt.n(PaddingKt.f(companion, lessonDimensions.exampleButtonsPadding), 1).A(fillMaxWidth);
            // The action row uses Arrangement.g with flag 6 and fills the width after
            // exampleButtonsPadding and SizeKt.n(..., 1).
            RowMeasurePolicy actionsPolicy = RowKt.a(Arrangement.g, rowAlignment, impl, 6);
            int actionsKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap actionsLocalMap = impl.l();
            Modifier actionsMaterialized = ComposedModifierKt.d(impl, actionsModifier);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, actionsPolicy, setMeasurePolicy);
            Updater.c(impl, actionsLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(actionsKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, actionsMaterialized, setModifier);
            String declineText = StringResources_androidKt.a(offerInfo.declineRes, impl);
            Modifier declineModifier = TestTagKt.a(companion, "DoDecline");
            // Decline and accept both use ThemeColors2.primaryBlue, which does not change with the
            // theme.
            long actionColor = ThemeColors2.primaryBlue;
            StyledTextKt.StyledText(declineText, declineModifier, actionColor, actionTextSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 25008, 0, 262112);
            // The accept text is tagged AcceptRide and the decline text DoDecline. Both use
            // exampleButtonText as size and the flag word 25008.
            StyledTextKt.StyledText(StringResources_androidKt.a(offerInfo.acceptRes, impl), TestTagKt.a(companion, "AcceptRide"), actionColor, actionTextSize, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 25008, 0, 262112);
            impl.p(true);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // OfferStepUpdate takes tag 3 along with the four arguments and the original changed.
            scope.d = new OfferStepUpdate(offerStep, menuItemData, scale, roundedCornerShape, changed, 3);
        }
    }

    /**
     * Scaled, clipped screen box. A side panel holds TopBar and two RideCards. What follows
     * depends on menuState.state: ordinal 0 draws a swipe image, and ordinal 1 draws a row with a
     * header, two step indicators, a hint and a footer.
     */
    public static final void SwipeAction(MenuState menuState, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1761923798);
        int dirty;
        // As in RideDetailRows, each slot is checked only when the caller left it empty. Unlike
        // RideItem and OrderDetails, roundedCornerShape has an impl.f check here, so with changed
        // 0 all four slots come from impl.f, impl.g and impl.c.
        if ((changed & 6) == 0) {
            dirty = (impl.f(menuState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.g(darkTheme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.c(scale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.f(roundedCornerShape) ? 2048 : 1024;
        }
        if (impl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            TextStyle textStyle = ((Typography2) impl.j(AdaptiveThemeLocals.LocalShape)).titleStyle;
            LessonDimensions lessonDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lesson;
            Modifier.Companion companion = Modifier.Companion.a;
            // The screen chain runs ScaleKt.a and ClipKt.a first and then sets the width
            // (lessonMenuWidth) and height (lessonMenuHeight). That is the reverse of
            // ClippedLayout, where the sizes come first.
            Modifier screenModifier = SizeKt.c(SizeKt.k(ClipKt.a(ScaleKt.a(companion, scale), roundedCornerShape), lessonDimensions.lessonMenuWidth), lessonDimensions.lessonMenuHeight);
            BiasAlignment topStart = Alignment.Companion.a;
            MeasurePolicy screenPolicy = BoxKt.d(topStart, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, screenModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, screenPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            FillElement fillMaxHeight = SizeKt.b;
            // The panel fills the height at mainWidth, is backed by backgroundColor and is placed
            // in the screen box by boxScope.a with Alignment.Companion.c. It is the box's first
            // child, and the branch content below is emitted after it in the same box.
            Modifier panelModifier = SizeKt.k(fillMaxHeight, lessonDimensions.mainWidth);
            long backgroundColor = themeColors.backgroundColor;
            Shape shape = RectangleShapeKt.a;
            Modifier panelBackground = BackgroundKt.a(panelModifier, backgroundColor, shape);
            BiasAlignment panelAlignment = Alignment.Companion.c;
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            Modifier alignedPanel = boxScope.a(panelBackground, panelAlignment);
            Arrangement.Vertical verticalArrangement = Arrangement.c_3;
            BiasAlignment.Horizontal horizontalAlignment = Alignment.Companion.m;
            ColumnMeasurePolicy panelPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, impl, 0);
            int panelKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap panelLocalMap = impl.l();
            Modifier panelMaterialized = ComposedModifierKt.d(impl, alignedPanel);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, panelPolicy, setMeasurePolicy);
            Updater.c(impl, panelLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(panelKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, panelMaterialized, setModifier);
            // TopBar receives the textTitle string and changed 0, and both RideCard calls also
            // pass 0, so every one of them does its own checks.
            TopBar(StringResources_androidKt.a(menuState.textTitle, impl), impl, 0);
            RideCard(0, impl);
            RideCard(0, impl);
            // This impl.p(true) follows the panel column's three children. The branch content
            // below sits directly in the screen box.
            impl.p(true);
            // Branch on the menu mode: 0 shows the swipe hint, 1 the touch hint panel.
            int ordinal = menuState.state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any ordinal other than 0 or 1 ends up here. It calls
                    // Checks.unreachable and returns before the restart object is set.
                    impl.X(1471149836);
                    impl.p(false);
                    Checks.unreachable();
                    return;
                }
                // This group opens with key -1638601452 and ends with the impl.p(false) at the end
                // of the branch. The ordinal 0 path uses -1638999430 instead.
                impl.X(-1638601452);
                ScrollbarColors scrollbarColors = themeColors.scrollbarColors;
                RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0);
                int rowKeyHash = Long.hashCode(impl.T);
                PersistentCompositionLocalMap rowLocalMap = impl.l();
                Modifier rowMaterialized = ComposedModifierKt.d(impl, companion);
                impl.a0();
                if (impl.S) {
                    impl.k(constructor);
                } else {
                    impl.k0();
                }
                Updater.c(impl, rowPolicy, setMeasurePolicy);
                Updater.c(impl, rowLocalMap, setLocals);
                CommonUtils.updateCompositeKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashCheck);
                Updater.c(impl, rowMaterialized, setModifier);
                // The column is menuWidth wide and fills the height. The footer box drawn after
                // it takes the rest of the row.
                Modifier columnModifier = SizeKt.k(companion, lessonDimensions.menuWidth).A(fillMaxHeight);
                // The menu column uses the same vertical arrangement and horizontal alignment as
                // the side panel column.
                ColumnMeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, impl, 0);
                int columnKeyHash = Long.hashCode(impl.T);
                PersistentCompositionLocalMap columnLocalMap = impl.l();
                Modifier columnMaterialized = ComposedModifierKt.d(impl, columnModifier);
                impl.a0();
                if (impl.S) {
                    impl.k(constructor);
                } else {
                    impl.k0();
                }
                Updater.c(impl, columnPolicy, setMeasurePolicy);
                Updater.c(impl, columnLocalMap, setLocals);
                CommonUtils.updateCompositeKeyHash(columnKeyHash, impl, setKeyHash, impl, keyHashCheck);
                Updater.c(impl, columnMaterialized, setModifier);
                Modifier fillMaxWidth = SizeKt.a;
                // The header box is menuTitleHeight tall, fills the width and is backed by
                // scrollbarColors.headerColor. It holds the textMenu string in headerTextColor and
                // menuTitleText with the title TextStyle, tagged ActionBarTitle.
                Modifier headerModifier = BackgroundKt.a(SizeKt.c(fillMaxWidth, lessonDimensions.menuTitleHeight), scrollbarColors.headerColor, shape);
                MeasurePolicy headerPolicy = BoxKt.d(Alignment.Companion.e, false);
                int headerKeyHash = Long.hashCode(impl.T);
                PersistentCompositionLocalMap headerLocalMap = impl.l();
                Modifier headerMaterialized = ComposedModifierKt.d(impl, headerModifier);
                impl.a0();
                if (impl.S) {
                    impl.k(constructor);
                } else {
                    impl.k0();
                }
                Updater.c(impl, headerPolicy, setMeasurePolicy);
                Updater.c(impl, headerLocalMap, setLocals);
                CommonUtils.updateCompositeKeyHash(headerKeyHash, impl, setKeyHash, impl, keyHashCheck);
                Updater.c(impl, headerMaterialized, setModifier);
                StyledTextKt.StyledText(StringResources_androidKt.a(menuState.textMenu, impl), TestTagKt.a(SizeKt.n(PaddingKt.f(companion, lessonDimensions.menuTitlePadding).A(fillMaxWidth), 3), "ActionBarTitle"), scrollbarColors.headerTextColor, lessonDimensions.menuTitleText, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 24576, 0, 131040);
                impl.p(true);
                // The list column fills width and height on scrollbarColors.panelColor. It holds
                // the step rows, the spacer and the hint box.
                Modifier listModifier = BackgroundKt.a(fillMaxWidth.A(fillMaxHeight), scrollbarColors.panelColor, shape);
                ColumnMeasurePolicy listPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, impl, 0);
                int listKeyHash = Long.hashCode(impl.T);
                PersistentCompositionLocalMap listLocalMap = impl.l();
                Modifier listMaterialized = ComposedModifierKt.d(impl, listModifier);
                impl.a0();
                if (impl.S) {
                    impl.k(constructor);
                } else {
                    impl.k0();
                }
                Updater.c(impl, listPolicy, setMeasurePolicy);
                Updater.c(impl, listLocalMap, setLocals);
                CommonUtils.updateCompositeKeyHash(listKeyHash, impl, setKeyHash, impl, keyHashCheck);
                Updater.c(impl, listMaterialized, setModifier);
                // The loop emits exactly two StepIndicator rows under key 1706384166, closed by
                // impl.p(false). Changing the bound 2 changes how many rows appear.
                impl.X(1706384166);
                for (int step = 0; step < 2; step++) {
                    StepIndicator(0, impl);
                }
                impl.p(false);
                // A fixed 12-unit spacer separates the step rows from the hint box. It takes no
                // value from lessonDimensions.
                SpacerKt.a(impl, SizeKt.c(companion, 12));
                Modifier hintHeight = SizeKt.n(companion, 3);
                Modifier hintFillWidth = SizeKt.a;
                // The hint box is padded by menuItemPadding after filling the width. It holds the
                // textReference string and the touch image stacked in the box.
                Modifier hintBoxModifier = PaddingKt.f(hintHeight.A(hintFillWidth), lessonDimensions.menuItemPadding);
                MeasurePolicy hintPolicy = BoxKt.d(topStart, false);
                int hintKeyHash = Long.hashCode(impl.T);
                PersistentCompositionLocalMap hintLocalMap = impl.l();
                Modifier hintMaterialized = ComposedModifierKt.d(impl, hintBoxModifier);
                // This block reads ComposeUiNode.Companion.b and the setter fields again and calls
                // Updater.a and Updater.b directly. It reads the same static fields that
                // constructor and the setter locals already hold.
                ComposeUiNode.P.getClass();
                Function0 hintConstructor = ComposeUiNode.Companion.b;
                impl.a0();
                if (impl.S) {
                    impl.k(hintConstructor);
                } else {
                    impl.k0();
                }
                Updater.c(impl, hintPolicy, ComposeUiNode.Companion.f);
                Updater.c(impl, hintLocalMap, ComposeUiNode.Companion.e);
                Updater.a(impl, hintKeyHash, ComposeUiNode.Companion.h);
                Updater.b(impl, ComposeUiNode.Companion.i);
                Updater.c(impl, hintMaterialized, ComposeUiNode.Companion.c);
                StyledTextKt.StyledText(StringResources_androidKt.a(menuState.textReference, impl), PaddingKt.f(companion, lessonDimensions.menuItemTextPadding), scrollbarColors.hintTextColor, lessonDimensions.menuItemText, 1.0f, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 24576, 0, 262112);
                // darkTheme selects less_touch_dark over less_touch. The image gets a null
                // modifier, so it takes its place in the hint box without its own size.
                ImageKt.a(PainterResources_androidKt.a(darkTheme ? DrawableResources.less_touch_dark : DrawableResources.less_touch, impl, 0), null, null, null, 0.0f, null, impl, 56, 124);
                impl.p(true);
                impl.p(true);
                impl.p(true);
                BoxKt.a(BackgroundKt.a(hintFillWidth.A(SizeKt.b), themeColors.footerColor, shape), impl, 0);
                impl.p(true);
                // This impl.p(false) ends the group opened with key -1638601452, after the row's
                // impl.p(true).
                impl.p(false);
            } else {
                impl.X(-1638999430);
                // Ordinal 0 draws only the swipe image. darkTheme picks less_swipe_right_dark or
                // less_swipe_right, and the image is placed by boxScope.a with
                // Alignment.Companion.d at touchIconWidth by touchIconHeight.
                ImageKt.a(PainterResources_androidKt.a(darkTheme ? DrawableResources.less_swipe_right_dark : DrawableResources.less_swipe_right, impl, 0), SizeKt.h(boxScope.a(companion, Alignment.Companion.d), lessonDimensions.touchIconWidth, lessonDimensions.touchIconHeight), null, null, 0.0f, null, impl, 56, 120);
                impl.p(false);
            }
            // This closes the screen box opened at the top. Both ordinal branches reach it, and
            // the other-ordinal path has already returned.
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // MenuComposableContent receives the four arguments and the original changed.
            scope.d = new MenuComposableContent(menuState, darkTheme, scale, roundedCornerShape, changed);
        }
    }

    /**
     * Formats the amount first, then draws a box amountWidth wide, scaled and clipped, with
     * Alignment.Companion.e and no background. Inside is the shared constraint-layout block with
     * tag 2 objects. Its content is a RideStatusContent built from the lesson dimensions, offer
     * colors, gestureStep, darkTheme, app dimensions, theme colors, gestureStep.rule, the
     * formatted amount and menuItemData.
     */
    public static final void AddressSummary(GestureStep gestureStep, MenuItemData menuItemData, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1689714216);
        int dirty = changed | (impl.f(gestureStep) ? 4 : 2) | (impl.f(menuItemData) ? 32 : 16) | (impl.g(darkTheme) ? 256 : 128)
                | (impl.c(scale) ? 2048 : 1024);
        // As in RideItem, roundedCornerShape has no impl.f check, so with changed 0 bit 13 stays
        // clear and the second argument of impl.O is true.
        if (impl.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            // gestureStep.rule is read before any node is emitted, so a null gestureStep throws
            // NullPointerException here.
            PassThroughRule passThroughRule = gestureStep.rule;
            CheckoutViewModel checkoutViewModel = (CheckoutViewModel) menuItemData;
            // formattedAmount is the content of the static TextBuffers.builder after
            // MainMenuItem.appendMoney writes timeoutMs and the currency with both flags false.
            // menuItemData must be a CheckoutViewModel for the cast to succeed.
            StringBuilder builder = TextBuffers.builder;
            MainMenuItem.appendMoney(builder, checkoutViewModel.timeoutMs, checkoutViewModel.currency, false, false);
            String formattedAmount = builder.toString();
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions appDimensions = (AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens);
            LessonDimensions lessonDimensions = appDimensions.lesson;
            Modifier.Companion companion = Modifier.Companion.a;
            // The chain starts with SizeKt.n(companion, 3), then sets amountWidth, then applies
            // ScaleKt.a and ClipKt.a. No height or background is set here.
            Modifier modifier = ClipKt.a(ScaleKt.a(SizeKt.k(SizeKt.n(companion, 3), lessonDimensions.amountWidth), scale), roundedCornerShape);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, modifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, boxPolicy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, materialized, ComposeUiNode.Companion.c);
            OfferCardColors offerCardColors = themeColors.offerCardColors;
            impl.X(-1003410150);
            impl.X(212064437);
            impl.p(false);
            Density density = (Density) impl.j(CompositionLocalsKt.h);
            Object cachedMeasurer = impl.L();
            Object empty = Composer.Companion.a;
            if (cachedMeasurer == empty) {
                cachedMeasurer = new Measurer2(density);
                impl.h0(cachedMeasurer);
            }
            Measurer2 measurer = (Measurer2) cachedMeasurer;
            Object cachedScope = impl.L();
            if (cachedScope == empty) {
                cachedScope = new ConstraintLayoutScope();
                impl.h0(cachedScope);
            }
            ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) cachedScope;
            Object cachedFlag = impl.L();
            if (cachedFlag == empty) {
                cachedFlag = SnapshotStateKt.e(Boolean.FALSE);
                impl.h0(cachedFlag);
            }
            MutableState remeasureState = (MutableState) cachedFlag;
            Object cachedConstraintSet = impl.L();
            if (cachedConstraintSet == empty) {
                cachedConstraintSet = new ConstraintSetForInlineDsl(constraintLayoutScope);
                impl.h0(cachedConstraintSet);
            }
            ConstraintSetForInlineDsl constraintSet = (ConstraintSetForInlineDsl) cachedConstraintSet;
            Object cachedTracker = impl.L();
            if (cachedTracker == empty) {
                cachedTracker = SnapshotStateKt.d(Unit.INSTANCE, SnapshotStateKt.f());
                impl.h0(cachedTracker);
            }
            MutableState contentTracker = (MutableState) cachedTracker;
            boolean measurerChanged = impl.h(measurer) | impl.d(257);
            Object cachedPolicy = impl.L();
            if (measurerChanged || cachedPolicy == empty) {
                // Tag 2 is the third variant of ConstraintMeasurePolicy, ToggleAction and
                // Configurator used in this class.
                cachedPolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureState, 2);
                impl.h0(cachedPolicy);
            }
            MeasurePolicy layoutPolicy = (MeasurePolicy) cachedPolicy;
            Object cachedToggle = impl.L();
            if (cachedToggle == empty) {
                cachedToggle = new ToggleAction(remeasureState, constraintSet, 2);
                impl.h0(cachedToggle);
            }
            Function0 onHelpersChanged = (Function0) cachedToggle;
            boolean semanticsChanged = impl.h(measurer);
            Object cachedSemantics = impl.L();
            if (semanticsChanged || cachedSemantics == empty) {
                cachedSemantics = new Configurator(measurer, 2);
                impl.h0(cachedSemantics);
            }
            // The semantics callback is attached to the bare companion, as in RideItem.
            // formattedAmount and menuItemData are both passed, so the content gets the
            // preformatted text and the raw object.
            LayoutKt.a(SemanticsModifierKt.a(companion, (Function1) cachedSemantics), ComposableLambdaKt.b(1200550679, new RideStatusContent(contentTracker, constraintLayoutScope, onHelpersChanged, lessonDimensions, offerCardColors, gestureStep, darkTheme, appDimensions, themeColors, passThroughRule, formattedAmount, menuItemData), impl), layoutPolicy, impl, 48);
            impl.p(false);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // ComposableLambda takes tag 0 with gestureStep in the first position.
            scope.d = new ComposableLambda(gestureStep, menuItemData, darkTheme, scale, roundedCornerShape, changed, 0);
        }
    }

    /**
     * Draws a box mainWidth by lessonMenuHeight, scaled, clipped and backed by backgroundColor. It
     * holds a column with TopBar, AddressDetails and one RideCard, and after the column a touch
     * image placed directly in the box. All strings for the bar and the address card come from
     * requestCardState.getTexts().
     */
    public static final void RideRequestCard(OrderList requestCardState, MenuItemData menuItemData, boolean darkTheme, float scale, RoundedCornerShape roundedCornerShape, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(1607342540);
        int dirty = changed | (impl.f(requestCardState) ? 4 : 2) | (impl.f(menuItemData) ? 32 : 16) | (impl.g(darkTheme) ? 256 : 128)
                | (impl.c(scale) ? 2048 : 1024);
        // roundedCornerShape has no impl.f check here either, so with changed 0 the masked value
        // never equals 9362 and the second argument of impl.O is true.
        if (impl.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            ThemeColors themeColors = (ThemeColors) impl.j(AdaptiveThemeLocals.LocalStyle);
            LessonDimensions lessonDimensions = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).lesson;
            float panelWidth = lessonDimensions.mainWidth;
            float screenHeight = lessonDimensions.lessonMenuHeight;
            Modifier.Companion companion = Modifier.Companion.a;
            Modifier cardModifier = BackgroundKt.a(ClipKt.a(ScaleKt.a(SizeKt.h(companion, panelWidth, screenHeight), scale), roundedCornerShape), themeColors.backgroundColor, RectangleShapeKt.a);
            MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.a, false);
            int keyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier materialized = ComposedModifierKt.d(impl, cardModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(impl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.e;
            Updater.c(impl, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(impl, keyHash, setKeyHash);
            Function1 keyHashCheck = ComposeUiNode.Companion.i;
            Updater.b(impl, keyHashCheck);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(impl, materialized, setModifier);
            // The column uses Arrangement.g(6) and Alignment.Companion.n with flag 54 and the bare
            // companion as modifier, so its size comes from its children.
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.g(6), Alignment.Companion.n, impl, 54);
            int columnKeyHash = Long.hashCode(impl.T);
            PersistentCompositionLocalMap columnLocalMap = impl.l();
            Modifier columnMaterialized = ComposedModifierKt.d(impl, companion);
            impl.a0();
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, columnPolicy, setMeasurePolicy);
            Updater.c(impl, columnLocalMap, setLocals);
            CommonUtils.updateCompositeKeyHash(columnKeyHash, impl, setKeyHash, impl, keyHashCheck);
            Updater.c(impl, columnMaterialized, setModifier);
            ConditionRule mapRegion = requestCardState.getTexts();
            // getTexts() runs on every drawing pass. The same ConditionRule supplies titleRes here
            // and the eight address fields below.
            TopBar(StringResources_androidKt.a(mapRegion.titleRes, impl), impl, 0);
            // amount and currency are computed when the cached read returns Composer.Companion.a
            // or when menuItemData has changed since the previous pass.
            boolean menuItemChanged = impl.f(menuItemData);
            Object cachedAmount = impl.L();
            Object empty = Composer.Companion.a;
            if (menuItemChanged || cachedAmount == empty) {
                cachedAmount = ((CheckoutViewModel) menuItemData).describeTimeoutInMilliseconds();
                impl.h0(cachedAmount);
            }
            String amount = (String) cachedAmount;
            Object cachedCurrency = impl.L();
            if (menuItemChanged || cachedCurrency == empty) {
                String currencySymbol = ((CheckoutViewModel) menuItemData).currency.getCurrency();
                // Because null becomes the empty string before impl.h0, the currency cached for
                // AddressDetails is never null.
                cachedCurrency = currencySymbol == null ? "" : currencySymbol;
                impl.h0(cachedCurrency);
            }
            String currency = (String) cachedCurrency;
            // 14155776 is 0xD80000. It sets both bits of AddressDetails' stepAmount slot
            // (0x180000) and of its currency slot (0xC00000), the two slots AddressDetails does
            // not check with impl.f. Every other slot is left clear for AddressDetails to fill.
            AddressDetails(StringResources_androidKt.a(mapRegion.firstNumerationRes, impl), StringResources_androidKt.a(mapRegion.firstAddressNameRes, impl), StringResources_androidKt.a(mapRegion.firstAddressCommentRes, impl), StringResources_androidKt.a(mapRegion.secondNumerationRes, impl), StringResources_androidKt.a(mapRegion.secondAddressNameRes, impl), StringResources_androidKt.a(mapRegion.secondAddressCommentRes, impl), amount, currency, StringResources_androidKt.a(mapRegion.distanceRes, impl), StringResources_androidKt.a(mapRegion.distanceSuffixRes, impl), impl, 14155776);
            RideCard(0, impl);
            impl.p(true);
            // The image follows the column's impl.p(true), so it is a child of the outer box.
            // PaddingKt.k gets 170 and 85 as its first two values and the touch icon width and
            // height as its size.
            Modifier imageModifier = SizeKt.h(PaddingKt.k(companion, 170, 85, 0.0f, 0.0f, 12), lessonDimensions.touchIconWidth, lessonDimensions.touchIconHeight);
            ImageKt.a(PainterResources_androidKt.a(darkTheme ? DrawableResources.less_touch_dark : DrawableResources.less_touch, impl, 0), imageModifier, null, null, 0.0f, null, impl, 56, 120);
            impl.p(true);
        } else {
            impl.R();
        }
        RecomposeScopeImpl scope = impl.r();
        if (scope != null) {
            // ComposableLambda takes tag 2 with requestCardState in the first position.
            scope.d = new ComposableLambda(requestCardState, menuItemData, darkTheme, scale, roundedCornerShape, changed, 2);
        }
    }
}
