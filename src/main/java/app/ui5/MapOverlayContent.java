/*
 * Composable body that renders a lesson map screen inside a ConstraintLayout. It emits a column
 * holding a top bar, a price block chosen by status and the map image. For PAID_WAIT only, it adds
 * a touch icon tied to a reference taken from the layout scope. invoke first resets the
 * ConstraintLayoutScope, then opens a group and a layout node and writes the measure policy,
 * locals, hash and modifier through Updater. LessonStatus ordinals 0 to 3 each pick one
 * ComposeHelpers call. The draw lambda and the anchor block are stored in the composer so later
 * runs can reuse them.
 */
package app.ui5;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import app.res.ids.DrawableResources;
import app.theme.LessonDimensions;
import app.theme.ThemeColors;
import app.ui2.DrawLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapOverlayContent extends Lambda implements Function2 {
    public final MutableState stateHolder;
    public final ConstraintLayoutScope layoutScope;
    public final Function0 onAction;
    public final LessonStatus status;
    public final boolean darkTheme;
    public final LessonDimensions markerSize;
    public final RideStatusStep mapData;
    public final MenuItemData uiState;
    /**
     * Despite its name this is a ThemeColors; it is used only to build the DrawLambda attached to
     * the map image's modifier.
     */
    public final ThemeColors onMarkerTap;

    public MapOverlayContent(MutableState stateHolder, ConstraintLayoutScope layoutScope,
                             Function0 onAction, LessonStatus status, boolean darkTheme,
                             LessonDimensions markerSize, RideStatusStep mapData,
                             MenuItemData uiState, ThemeColors onMarkerTap) {
        // The 2 is the arity passed to kotlin Lambda, matching the two arguments of invoke.
        super(2);
        this.stateHolder = stateHolder;
        this.layoutScope = layoutScope;
        this.onAction = onAction;
        this.status = status;
        this.darkTheme = darkTheme;
        this.markerSize = markerSize;
        this.mapData = mapData;
        this.uiState = uiState;
        this.onMarkerTap = onMarkerTap;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer cmp = (Composer) composer;
        int flags = ((Number) changedFlags).intValue();
        // When the low two bits of flags equal 2 and the composer's A() check holds, R() is called
        // and nothing else runs. On that path stateHolder and the layout scope are left untouched.
        if ((flags & 3) == 2 && ((ComposerImpl) cmp).A()) {
            ((ComposerImpl) cmp).R();
            return Unit.INSTANCE;
        }

        // Unit is written to stateHolder on every full run, before any content is emitted.
        stateHolder.setValue(Unit.INSTANCE);
        ConstraintLayoutScope layoutScope = this.layoutScope;
        layoutScope.getClass();
        // a.e is cleared and c is set to 0 before b() is called, so the reference is requested
        // from the same scope state on every run.
        layoutScope.a.e.clear();
        layoutScope.c = 0;
        ComposerImpl cmpl = (ComposerImpl) cmp;
        // This group key is closed by the last p(false) before the Unit return. The status
        // branches and the touch icon branch each open and close their own keys in between.
        cmpl.X(-1324322730);
        ConstrainedLayoutReference layoutRef = layoutScope.b();
        FillElement size = SizeKt.a;
        Modifier boxModifier = SizeKt.n(size, 3);
        ColumnMeasurePolicy colPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, cmpl, 0);
        // The composer's T value is hashed with Long.hashCode, that is (int)(T ^ (T >>> 32)), and
        // written to the node through Updater.a below.
        int hash = java.lang.Long.hashCode(cmpl.T);
        PersistentCompositionLocalMap localMap = cmpl.l();
        Modifier composed = ComposedModifierKt.d(cmpl, boxModifier);
        ComposeUiNode.P.getClass();
        Function0 factory = ComposeUiNode.Companion.b;
        cmpl.a0();
        if (cmpl.S) {
            cmpl.k(factory);
        } else {
            cmpl.k0();
        }

        Updater.c(cmpl, colPolicy, ComposeUiNode.Companion.f);
        Updater.c(cmpl, localMap, ComposeUiNode.Companion.e);
        Updater.a(cmpl, hash, ComposeUiNode.Companion.h);
        Updater.b(cmpl, ComposeUiNode.Companion.i);
        Updater.c(cmpl, composed, ComposeUiNode.Companion.c);

        RideStatusStep data = mapData;
        ConditionRule cond = data.conditionRule;
        int amount = data.amount;
        String currency = data.label;
        int duration = data.digits;
        // For every status, the top bar title is the string resource given by the rule's titleRes.
        ComposeHelpers.TopBar(StringResources_androidKt.a(cond.titleRes, cmpl), cmpl, 0);

        LessonStatus lessonStatus = status;
        // Ordinals 0 and 2 read the timeout and currency from the view model and pass data.amount.
        // Ordinals 1 and 3 pass the digits, amount and label read above.
        switch (lessonStatus.ordinal()) {
            case 0: {
                cmpl.X(-611292313);
                MenuItemData ui = uiState;
                CheckoutViewModel pvm = (CheckoutViewModel) ui;
                String timeout = pvm.describeTimeoutInMilliseconds();
                String ccy = pvm.currency.display();
                // A null currency display is replaced by an empty string, so the helper never
                // receives null here.
                if (ccy == null) ccy = "";
                ComposeHelpers.PriceSummary(cond, timeout, ccy, data.amount, cmpl, 0);
                cmpl.p(false);
                break;
            }
            case 1: {
                cmpl.X(-611285916);
                ComposeHelpers.LabeledPriceField(duration, amount, currency, cmpl, 0);
                cmpl.p(false);
                break;
            }
            case 2: {
                cmpl.X(-611280635);
                MenuItemData ui = uiState;
                CheckoutViewModel pvm = (CheckoutViewModel) ui;
                String timeout = pvm.describeTimeoutInMilliseconds();
                String ccy = pvm.currency.display();
                if (ccy == null) ccy = "";
                ComposeHelpers.PriceRow(cond, timeout, ccy, data.amount, cmpl, 0);
                cmpl.p(false);
                break;
            }
            case 3: {
                cmpl.X(-1769631851);
                ComposeHelpers.PriceField(duration, amount, currency, cmpl, 0);
                cmpl.p(false);
                break;
            }
            // Any other ordinal closes its group and then calls Checks.unreachable(). If
            // that call returns, invoke returns null instead of Unit, and the map image and touch
            // icon are not emitted.
            default: {
                // status without a matching branch
                cmpl.X(-611293379);
                cmpl.p(false);
                Checks.unreachable();
                return null;
            }
        }

        ThemeColors tap = onMarkerTap;
        // A new DrawLambda with kind 2 is built and stored through h0 when f(tap) returns true or
        // when L() returns Composer.Companion.a. Otherwise the object returned by L() is reused.
        boolean dark = cmpl.f(tap);
        Object tc = cmpl.L();
        Object cached = Composer.Companion.a;
        if (dark || tc == cached) {
            tc = new DrawLambda(tap, 2);
            cmpl.h0(tc);
        }

        Modifier drawMod = DrawModifierKt.d(size, (Function1) tc);
        // darkTheme chooses between the two map drawables, and the same flag chooses the touch
        // icon below.
        int res = darkTheme ? DrawableResources.less_map_dark : DrawableResources.less_map;
        Painter p = PainterResources_androidKt.a(res, cmpl, 0);
        ImageKt.a(p, drawMod, null, ContentScale.Companion.a, 0f, null, cmpl, 24632, 104);
        cmpl.p(true);

        // Only PAID_WAIT adds the touch icon. Any other status still opens and closes its own
        // group key, -1322610229.
        if (lessonStatus == LessonStatus.PAID_WAIT) {
            cmpl.X(-1323048445);
            int id = darkTheme ? DrawableResources.less_touch_dark : DrawableResources.less_touch;
            Painter touch = PainterResources_androidKt.a(id, cmpl, 0);
            Object anchorTop = cmpl.L();
            // AnchorConstraints.instance is stored through h0 only when L() returns
            // Composer.Companion.a; later runs take the stored object from L().
            if (anchorTop == cached) {
                anchorTop = AnchorConstraints.instance;
                cmpl.h0(anchorTop);
            }

            Modifier anchored = ConstraintLayoutScope.a(layoutRef, (Function1) anchorTop);
            Modifier graphics = GraphicsLayerModifierKt.c(anchored, 0f, 0f, 0f, 0f, 0L, null, false, 520191);
            LessonDimensions dims = markerSize;
            // The icon's width and height come from the LessonDimensions passed in as markerSize.
            Modifier sized = SizeKt.h(graphics, dims.touchIconWidth, dims.touchIconHeight);
            ImageKt.a(touch, sized, null, null, 0f, null, cmpl, 56, 120);
            cmpl.p(false);
        } else {
            cmpl.X(-1322610229);
            cmpl.p(false);
        }

        cmpl.p(false);
        return Unit.INSTANCE;
    }
}
