/*
 * Draws a ride status card inside a ConstraintLayout. It builds a fixed-height column that holds a
 * title formatted with rideName, a divider row, a row with a label and the timeout text, a second
 * divider row and a money-formatted value, and then places a hint icon through constraint lambdas.
 * Before emitting anything, the body writes visibilityState, clears layoutScope.a.e and zeroes
 * layoutScope.c. The icon and its constraints depend on the ordinal of mode.state and on
 * darkTheme. Each node opened with a0 is closed by p(true), and each keyed X call is matched by a
 * p(false) on the same path.
 */
package app.ui5;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.jvm.internal.Lambda;
import app.util2.MainMenuItem;
import app.ui.TextBuffers;
import app.theme.AppDimensions;
import app.theme.FabMapDimensions;
import app.theme.OfferCardColors;
import app.theme.LessonDimensions;
import app.theme.ThemeColors;
import app.res.ids.DrawableResources;
import app.activity.CommonUtils;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambda gets arity 2 because invoke takes the composer and the changed int.
 */
public final class RideStatusContent extends Lambda implements Function2 {
   /**
    * Set to Unit.INSTANCE at the start of every pass that is not skipped.
    */
   public final MutableState visibilityState;
   public final ConstraintLayoutScope layoutScope;
   public final Function0 onClick;
   public final LessonDimensions sizes;
   public final OfferCardColors colors;
   /**
    * Only ordinals 0 and 1 of mode.state are drawn; any other ordinal throws.
    */
   public final GestureStep mode;
   public final boolean darkTheme;
   public final AppDimensions dimensions;
   public final ThemeColors styles;
   public final PassThroughRule resources;
   public final String rideName;
   /**
    * Declared as MenuItemData but cast to CheckoutViewModel in invoke, so any other implementation
    * fails with ClassCastException.
    */
   public final MenuItemData rideInfo;

   public RideStatusContent(MutableState visibilityState, ConstraintLayoutScope layoutScope, Function0 onClick, LessonDimensions sizes, OfferCardColors colors, GestureStep mode, boolean darkTheme, AppDimensions dimensions, ThemeColors styles, PassThroughRule resources, String rideName, MenuItemData rideInfo) {
      super(2);
      this.visibilityState = visibilityState;
      this.layoutScope = layoutScope;
      this.onClick = onClick;
      this.sizes = sizes;
      this.colors = colors;
      this.mode = mode;
      this.darkTheme = darkTheme;
      this.dimensions = dimensions;
      this.styles = styles;
      this.resources = resources;
      this.rideName = rideName;
      this.rideInfo = rideInfo;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ComposerImpl skippingComposer;
      // When the low two bits of changedArg equal 2 and A() returns true, R() is called and
      // nothing is emitted on this pass. For example, a changed value of 6 gives 6 & 3 = 2.
      if ((((Number)changedArg).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl)composer).A()) {
         skippingComposer.R();
      } else {
         this.visibilityState.setValue(Unit.INSTANCE);
         ConstraintLayoutScope layoutScope = this.layoutScope;
         // layoutScope is cleared here, before any reference is requested from it further down.
         layoutScope.a.e.clear();
         layoutScope.c = 0;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         // This keyed call is balanced by the last p(false) in the method, after the mode branch.
         composerImpl.X(44823973);
         LessonDimensions sizes = this.sizes;
         // amountHeight fixes the column height. touchIconWidth is kept for whichever hint icon is
         // drawn at the end.
         float amountHeight = sizes.amountHeight;
         float touchIconWidth = sizes.touchIconWidth;
         Modifier.Companion modifierCompanion = Modifier.Companion.a;
         Modifier heightModifier = SizeKt.c(modifierCompanion, amountHeight);
         OfferCardColors colors = this.colors;
         long backgroundColor = colors.backgroundColor;
         Shape rectangleShape = RectangleShapeKt.a;
         // The background is applied after the height, over a rectangle shape.
         Modifier columnModifier = BackgroundKt.a(heightModifier, backgroundColor, rectangleShape);

         // Outer column
         ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.n, composerImpl, 48);
         // Each node goes through the same steps. Take the key hash from T, the locals from l(),
         // and the modifier materialized by ComposedModifierKt.d. Then call a0 and branch on S
         // between k(nodeFactory) and k0. The box and each row below repeat these steps.
         int columnKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap columnLocals = composerImpl.l();
         Modifier columnMaterialized = ComposedModifierKt.d(composerImpl, columnModifier);
         Function0 nodeFactory = ComposeUiNode.Companion.b;
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Function2 measurePolicySetter = ComposeUiNode.Companion.f;
         // The setters run in this order: measure policy, locals, key hash, modifier. Later nodes
         // use CommonUtils.updateCompositeKeyHash for the key-hash step, with the same two
         // setters.
         Updater.c(composerImpl, columnPolicy, measurePolicySetter);
         Function2 localsSetter = ComposeUiNode.Companion.e;
         Updater.c(composerImpl, columnLocals, localsSetter);
         Integer boxedColumnKeyHash = columnKeyHash;
         Function2 keyHashSetter = ComposeUiNode.Companion.h;
         Updater.a(composerImpl, boxedColumnKeyHash, keyHashSetter);
         Function1 keyHashApplier = ComposeUiNode.Companion.i;
         Updater.b(composerImpl, keyHashApplier);
         Function2 modifierSetter = ComposeUiNode.Companion.c;
         Updater.c(composerImpl, columnMaterialized, modifierSetter);
         ThemeColors styles = this.styles;
         ButtonColors buttonColors = styles.buttonColors;
         long titleColor = buttonColors.b;
         long titleBackground = buttonColors.a;
         TextFieldColors textFieldColors = styles.textFieldColors;
         // Modifiers apply in chain order. The PaddingKt.f with takeForAmountInsets lies outside
         // the titleBackground fill, and the one with takeForAmountPadding lies inside it.
         // Swapping them changes which area is filled.
         Modifier titleBoxModifier = PaddingKt.f(BackgroundKt.a(PaddingKt.f(modifierCompanion, sizes.takeForAmountInsets), titleBackground, rectangleShape), sizes.takeForAmountPadding);

         // Title box
         BiasAlignment boxAlignment = Alignment.Companion.e;
         MeasurePolicy titleBoxPolicy = BoxKt.d(boxAlignment, false);
         int titleBoxKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap titleBoxLocals = composerImpl.l();
         Modifier titleBoxMaterialized = ComposedModifierKt.d(composerImpl, titleBoxModifier);
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Updater.c(composerImpl, titleBoxPolicy, measurePolicySetter);
         Updater.c(composerImpl, titleBoxLocals, localsSetter);
         CommonUtils.updateCompositeKeyHash(titleBoxKeyHash, composerImpl, keyHashSetter, composerImpl, keyHashApplier);
         Updater.c(composerImpl, titleBoxMaterialized, modifierSetter);
         PassThroughRule resources = this.resources;
         // rideName is the only format argument for resources.titleFormat. The text uses
         // titleColor from buttonColors.b and size takeForAmountText.
         StyledTextKt.StyledText(StringResources_androidKt.b(resources.titleFormat, new Object[]{this.rideName}, composerImpl), SizeKt.a, titleColor, sizes.takeForAmountText, 1.0F, FontWeight.g, 0L, new TextAlign(3), 0L, 0, false, 1, 0, null, composerImpl, 1597488, 24576, 244640);
         // Closes the title box node.
         composerImpl.p(true);
         // The same ColumnScope.a(…, 2.0F) spacer is emitted after the value box, so one sits on
         // each side of the middle rows.
         SpacerKt.a(composerImpl, ColumnScope.a(modifierCompanion, 2.0F));

         // Upper divider row
         Arrangement.Horizontal rowArrangement = Arrangement.a;
         BiasAlignment.Vertical dividerRowAlignment = Alignment.Companion.j;
         // dividerRowAlignment is reused for the lower divider row.
         RowMeasurePolicy upperDividerPolicy = RowKt.a(rowArrangement, dividerRowAlignment, composerImpl, 0);
         int upperDividerKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap upperDividerLocals = composerImpl.l();
         Modifier upperDividerMaterialized = ComposedModifierKt.d(composerImpl, modifierCompanion);
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Updater.c(composerImpl, upperDividerPolicy, measurePolicySetter);
         Updater.c(composerImpl, upperDividerLocals, localsSetter);
         CommonUtils.updateCompositeKeyHash(upperDividerKeyHash, composerImpl, keyHashSetter, composerImpl, keyHashApplier);
         Updater.c(composerImpl, upperDividerMaterialized, modifierSetter);
         Modifier startDividerModifier = PaddingKt.k(modifierCompanion, 0.0F, 0.0F, sizes.amountDivider, 0.0F, 11);
         RowScopeInstance rowScope = RowScopeInstance.a;
         // The row runs divider, 0.75F spacer, divider. The lower divider row repeats it with the
         // same arguments, each divider padded by amountDivider through PaddingKt.k.
         DividerKt.a(rowScope.c(startDividerModifier, 1.0F), 0.0F, styles.dividerColor, composerImpl, 0, 2);
         SpacerKt.a(composerImpl, rowScope.c(modifierCompanion, 0.75F));
         DividerKt.a(rowScope.c(PaddingKt.k(modifierCompanion, sizes.amountDivider, 0.0F, 0.0F, 0.0F, 14), 1.0F), 0.0F, styles.dividerColor, composerImpl, 0, 2);
         // Closes the upper divider row node.
         composerImpl.p(true);

         // Label and timeout row
         RowMeasurePolicy textRowPolicy = RowKt.a(rowArrangement, Alignment.Companion.k, composerImpl, 48);
         int textRowKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap textRowLocals = composerImpl.l();
         Modifier textRowMaterialized = ComposedModifierKt.d(composerImpl, modifierCompanion);
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Updater.c(composerImpl, textRowPolicy, measurePolicySetter);
         Updater.c(composerImpl, textRowLocals, localsSetter);
         CommonUtils.updateCompositeKeyHash(textRowKeyHash, composerImpl, keyHashSetter, composerImpl, keyHashApplier);
         Updater.c(composerImpl, textRowMaterialized, modifierSetter);
         // The label and the value text both use textFieldColors.c_3, while the timeout uses
         // colors.contentColor.
         String label = StringResources_androidKt.a(resources.label, composerImpl);
         Modifier labelModifier = rowScope.c(PaddingKt.f(modifierCompanion, sizes.myOfferPadding), 1.0F);
         long labelSize = sizes.myOfferText;
         StyledTextKt.StyledText(label, labelModifier, textFieldColors.c_3, labelSize, 1.0F, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 261088);
         // This cast object is also the source of pollIntervalMs for the value box further down.
         CheckoutViewModel rideInfo = (CheckoutViewModel)this.rideInfo;
         String timeout = rideInfo.describeTimeoutInMilliseconds();
         Modifier timeoutModifier = rowScope.c(modifierCompanion, 1.0F);
         long timeoutSize = sizes.amountText;
         StyledTextKt.StyledText(timeout, timeoutModifier, colors.contentColor, timeoutSize, 1.0F, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 261088);
         // A trailing 1.0F spacer after the timeout, passed through rowScope.c like the two texts.
         SpacerKt.a(composerImpl, rowScope.c(modifierCompanion, 1.0F));
         // Closes the label and timeout row.
         composerImpl.p(true);

         // Lower divider row
         RowMeasurePolicy lowerDividerPolicy = RowKt.a(rowArrangement, dividerRowAlignment, composerImpl, 0);
         int lowerDividerKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap lowerDividerLocals = composerImpl.l();
         Modifier lowerDividerMaterialized = ComposedModifierKt.d(composerImpl, modifierCompanion);
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Updater.c(composerImpl, lowerDividerPolicy, measurePolicySetter);
         Updater.c(composerImpl, lowerDividerLocals, localsSetter);
         CommonUtils.updateCompositeKeyHash(lowerDividerKeyHash, composerImpl, keyHashSetter, composerImpl, keyHashApplier);
         Updater.c(composerImpl, lowerDividerMaterialized, modifierSetter);
         DividerKt.a(rowScope.c(PaddingKt.k(modifierCompanion, 0.0F, 0.0F, sizes.amountDivider, 0.0F, 11), 1.0F), 0.0F, styles.dividerColor, composerImpl, 0, 2);
         SpacerKt.a(composerImpl, rowScope.c(modifierCompanion, 0.75F));
         DividerKt.a(rowScope.c(PaddingKt.k(modifierCompanion, sizes.amountDivider, 0.0F, 0.0F, 0.0F, 14), 1.0F), 0.0F, styles.dividerColor, composerImpl, 0, 2);
         // Closes the lower divider row node.
         composerImpl.p(true);

         // Formatted value box
         MeasurePolicy valueBoxPolicy = BoxKt.d(boxAlignment, false);
         int valueBoxKeyHash = java.lang.Long.hashCode(composerImpl.T);
         PersistentCompositionLocalMap valueBoxLocals = composerImpl.l();
         Modifier valueBoxMaterialized = ComposedModifierKt.d(composerImpl, modifierCompanion);
         composerImpl.a0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.k0();
         }

         Updater.c(composerImpl, valueBoxPolicy, measurePolicySetter);
         Updater.c(composerImpl, valueBoxLocals, localsSetter);
         CommonUtils.updateCompositeKeyHash(valueBoxKeyHash, composerImpl, keyHashSetter, composerImpl, keyHashApplier);
         Updater.c(composerImpl, valueBoxMaterialized, modifierSetter);
         // toString is taken right after appendMoney writes pollIntervalMs into the shared
         // TextBuffers builder, before any later code in this method touches the builder.
         StringBuilder builder = TextBuffers.shared;
         MainMenuItem.appendMoney(builder, rideInfo.pollIntervalMs, null, false, false);
         String valueText = builder.toString();
         long valueSize = sizes.secondAmountText;
         // Unlike the other texts, this one gets no modifier and no alignment.
         StyledTextKt.StyledText(valueText, null, textFieldColors.c_3, valueSize, 1.0F, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 262114);
         composerImpl.p(true);
         SpacerKt.a(composerImpl, ColumnScope.a(modifierCompanion, 2.0F));
         // Closes the outer column, which holds the title box, three rows, the value box and two
         // spacers.
         composerImpl.p(true);

         // Built once, stored on layoutScope.b and reused by later passes.
         ConstraintLayoutScope.ConstrainedLayoutReferences references = layoutScope.b;
         if (references == null) {
            references = layoutScope.new ConstrainedLayoutReferences();
            layoutScope.b = references;
         }

         ConstraintLayoutScope referencesScope = references.this$0;
         // The two references are taken in a fixed order. hintReference places the hint icon in
         // both branches; arrowReference places only the arrow, in the ordinal-1 branch.
         ConstrainedLayoutReference hintReference = referencesScope.b();
         ConstrainedLayoutReference arrowReference = referencesScope.b();
         int modeOrdinal = this.mode.state.ordinal();
         boolean darkTheme = this.darkTheme;
         // composerImpl.L() is compared with this object. On a match, a constraint lambda is built
         // and passed to h0, so the first pass creates it and later passes get the stored one.
         Object empty = Composer.Companion.a;

         // The hint icon depends on the gesture step
         if (modeOrdinal != 0) {
            // Ordinal 0 draws the swipe-up icon and ordinal 1 draws the arrow and the touch icon.
            // Any other ordinal opens and closes its group, then throws
            // NoWhenBranchMatchedException.
            if (modeOrdinal != 1) {
               composerImpl.X(-552655819);
               composerImpl.p(false);
               throw new kotlin.NoWhenBranchMatchedException();
            }

            // This group covers the arrow and the touch icon and is closed after the touch icon is
            // drawn.
            composerImpl.X(48098905);
            FabMapDimensions fabMap = this.dimensions.fabMap;
            RoundedCornerShape roundedShape = RoundedCornerShapeKt.a;
            ImageVector arrowVector = VectorResources_androidKt.b(DrawableResources.my_location_arrow, composerImpl);
            Object arrowConstraints = composerImpl.L();
            if (arrowConstraints == empty) {
               arrowConstraints = SmallMarginAnchorLambda.INSTANCE;
               composerImpl.h0(arrowConstraints);
            }

            // The arrow chain is constrained to arrowReference by SmallMarginAnchorLambda and
            // sized to fabMap width and height. It then goes through RotateKt.a with 45.0F and
            // gets accentColor under roundedShape.
            Modifier arrowModifier = BackgroundKt.a(RotateKt.a(SizeKt.h(ConstraintLayoutScope.a(arrowReference, (Function1)arrowConstraints), fabMap.width, fabMap.height), 45.0F), colors.accentColor, roundedShape);
            long iconBorder = colors.frameColor;
            SolidColor borderBrush = new SolidColor(iconBorder);
            // A border of 2 with a frameColor SolidColor and the same roundedShape is added, then
            // fabMap.padding is applied inside the chain.
            ImageKt.b(arrowVector, PaddingKt.f(arrowModifier.A(new BorderModifierNodeElement(2, borderBrush, roundedShape)), fabMap.padding), null, composerImpl, 120);
            int touchDrawable;
            // Each theme branch opens its own keyed group, and both are closed by the single
            // p(false) after the painter is loaded.
            if (darkTheme) {
               composerImpl.X(-552615130);
               touchDrawable = DrawableResources.less_touch_dark;
            } else {
               composerImpl.X(-552613567);
               touchDrawable = DrawableResources.less_touch;
            }

            Painter touchPainter = PainterResources_androidKt.a(touchDrawable, composerImpl, 0);
            composerImpl.p(false);
            // StartAnchorLambda captures arrowReference, so unlike the singleton lambdas it is rebuilt
            // when f(arrowReference) is true as well as when the slot is empty.
            boolean arrowChanged = composerImpl.f(arrowReference);
            Object touchConstraints = composerImpl.L();
            if (arrowChanged || touchConstraints == empty) {
               touchConstraints = new StartAnchorLambda(arrowReference);
               composerImpl.h0(touchConstraints);
            }

            // The touch icon is placed through hintReference at touchIconWidth by touchIconHeight.
            ImageKt.a(touchPainter, SizeKt.h(ConstraintLayoutScope.a(hintReference, (Function1)touchConstraints), touchIconWidth, sizes.touchIconHeight), null, null, 0.0F, null, composerImpl, 56, 120);
            // Closes the group opened for this branch.
            composerImpl.p(false);
         } else {
            // This branch has a single group, closed after the swipe icon is drawn.
            composerImpl.X(47574137);
            Object swipeConstraints = composerImpl.L();
            if (swipeConstraints == empty) {
               swipeConstraints = EndAnchorLambda.INSTANCE;
               composerImpl.h0(swipeConstraints);
            }

            // The swipe icon shares touchIconWidth with the touch icon but uses
            // touchIconSwipeUpHeight. EndAnchorLambda is cached the same way as
            // SmallMarginAnchorLambda.
            Modifier swipeModifier = SizeKt.h(ConstraintLayoutScope.a(hintReference, (Function1)swipeConstraints), touchIconWidth, sizes.touchIconSwipeUpHeight);
            // darkTheme picks between the dark and the light swipe-up drawable.
            ImageKt.a(PainterResources_androidKt.a(darkTheme ? DrawableResources.less_swipe_up_dark : DrawableResources.less_swipe_up, composerImpl, 0), swipeModifier, null, null, 0.0F, null, composerImpl, 56, 120);
            composerImpl.p(false);
         }

         // Closes the group opened before the outer column.
         composerImpl.p(false);
      }

      // Both the skipped path and the full path return Unit.
      return Unit.INSTANCE;
   }
}
