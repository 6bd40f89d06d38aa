/*
 * Builds the payment screen body as a two-argument composable function, and every input it reads
 * is a final field. invoke lays out a root column, an inner content column and an actions column.
 * The content column holds an optional amount field and the search field. After those comes either
 * a panel with the SbpNoBanks text and a launchManager button, or a lazy bank list filled by
 * BankListBuilder. A single LazyListState from LazyListStateKt.a links the search field, the
 * bank-list effect, the draw handler, the scroll modifier and the lazy list. The actions column
 * ends in a TextButton whose click object is a DeferredTransfer built from the payment fields.
 */
package app.sbp;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextAlign;

import app.LocalizedApplication;
import kotlinx.collections.immutable.ImmutableList;
import app.ui.ActionRef;
import app.ui.ReceiverInvoker;
import app.ui.SuspendDispatchLambda;
import app.layout.DispatchFunction;
import labels.ButtonLabelContent;
import modifiers.TapHandler;
import app.util2.Callback2;
import app.theme.AppDimensions;
import app.theme.AppShapes;
import app.theme.ButtonDimensions;
import app.theme.RoundedShapes;
import app.theme.SbpDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.res.ids.DimenIds;
import app.res.ids.StringRes;
import app.ui2.ButtonComposables;
import app.ui2.ScrollModifiers;
import app.ui2.StyledTextKt;
import app.ui2.TextFieldKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds thirty-four final inputs, all set once by the constructor. A different value for any of
 * them therefore needs a new instance, and invoke reads them only through these fields or local
 * copies.
 */
public final class PaymentScreenContent implements Function2 {
    public final boolean isReadOnly;
    /**
     * Only bottomPadding reaches the root column. startPadding and endPadding are applied to the
     * amount field, the lazy list and the actions column, and nowhere else.
     */
    public final float bottomPadding;
    public final float startPadding;
    public final float endPadding;
    /**
     * hasAmount decides three things: whether the inline amount field appears, whether the
     * SbpNoBanks panel may replace the list (together with isBusy), and whether the button text is
     * Continue or Save. It is also handed to BankListBuilder and DeferredTransfer.
     */
    public final boolean hasAmount;
    public final ScreenViewModel viewModel;
    public final String amount;
    public final long amountColor;
    public final long amountBackground;
    public final int maxLength;
    /**
     * Read as bankList. It is given to SuspendDispatchLambda, EffectsKt.e and BankListBuilder, and
     * it is among the checks that rebuild the effect lambda and the list builder.
     */
    public final ImmutableList banksFlow;
    public final String bankQuery;
    /**
     * isBusy forces the lazy list even when hasAmount is set. It also feeds the enabled rule for
     * the button and goes into BankListBuilder.
     */
    public final boolean isBusy;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final ThemeColors theme;
    public final ImmutableList accountsFlow;
    public final Resources resources;
    /**
     * Read only to build BankListBuilder and to decide when that builder is rebuilt.
     */
    public final boolean isFirstStep;
    public final Context context;
    public final AppDimensions layout;
    public final String title;
    public final Typography2 typography;
    public final ButtonDimensions buttonStyle;
    public final RoundedShapes shapes;
    /**
     * Read only when constructing BankListBuilder.
     */
    public final MutableState expandedState;
    /**
     * Only selectedBankState is read, and only while hasAmount is true.
     */
    public final SbpUiState loadState;
    /**
     * A null or empty continueLabel means no label is emitted above the button.
     */
    public final String continueLabel;
    public final SbpDimensions sizes;
    public final boolean canSave;
    /**
     * payment, accountId, amountValue and mode are read only to build DeferredTransfer and to
     * decide when it is rebuilt.
     */
    public final Callback2 payment;
    public final String accountId;
    public final long amountValue;
    /**
     * Must be non-null, because invoke calls mode.ordinal() on every pass that composes.
     */
    public final DataSource2 mode;

    /**
     * Copies each argument into the field of the same name, with no checks or conversion.
     */
    public PaymentScreenContent(boolean isReadOnly, float bottomPadding, float startPadding, float endPadding,
            boolean hasAmount, ScreenViewModel viewModel, String amount, long amountColor, long amountBackground,
            int maxLength, ImmutableList banksFlow, String bankQuery, boolean isBusy, FocusManager focusManager,
            SoftwareKeyboardController keyboardController, ThemeColors theme, ImmutableList accountsFlow,
            Resources resources, boolean isFirstStep, Context context, AppDimensions layout, String title,
            Typography2 typography, ButtonDimensions buttonStyle, RoundedShapes shapes, MutableState expandedState,
            SbpUiState loadState, String continueLabel, SbpDimensions sizes, boolean canSave, Callback2 payment,
            String accountId, long amountValue, DataSource2 mode) {
        this.isReadOnly = isReadOnly;
        this.bottomPadding = bottomPadding;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.hasAmount = hasAmount;
        this.viewModel = viewModel;
        this.amount = amount;
        this.amountColor = amountColor;
        this.amountBackground = amountBackground;
        this.maxLength = maxLength;
        this.banksFlow = banksFlow;
        this.bankQuery = bankQuery;
        this.isBusy = isBusy;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.theme = theme;
        this.accountsFlow = accountsFlow;
        this.resources = resources;
        this.isFirstStep = isFirstStep;
        this.context = context;
        this.layout = layout;
        this.title = title;
        this.typography = typography;
        this.buttonStyle = buttonStyle;
        this.shapes = shapes;
        this.expandedState = expandedState;
        this.loadState = loadState;
        this.continueLabel = continueLabel;
        this.sizes = sizes;
        this.canSave = canSave;
        this.payment = payment;
        this.accountId = accountId;
        this.amountValue = amountValue;
        this.mode = mode;
    }

    /**
     * changed = 2 gives 2 & 3 = 2, so shouldCompose is false and forceFlag is 0. changed = 3 gives
     * shouldCompose true and forceFlag 1. When O returns false, only R runs and none of the layout
     * below is emitted.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            Modifier sizeModifier = SizeKt.c;
            boolean isReadOnly = this.isReadOnly;
            // empty holds Composer.Companion.a. Each cached object below is created when the value
            // read from L equals empty, or when the checks on its inputs report a change.
            Object empty = Composer.Companion.a;
            Modifier.Companion baseModifier = Modifier.Companion.a;
            Modifier inputModifier;
            // Read-only mode adds nothing to the root column. Otherwise a focusable layer, focus
            // properties and the PointerGestureHandler are applied over the whole screen.
            if (isReadOnly) {
                composerImpl.X(-1121642782);
                composerImpl.p(false);
                inputModifier = baseModifier;
            } else {
                composerImpl.X(-1121583820);
                Modifier focusable = FocusableKt.a();
                Object focusProperties = composerImpl.L();
                // DispatchFunction(29) has no input checks, so once stored it is reused on every
                // later pass that takes this branch.
                if (focusProperties == empty) {
                    focusProperties = new DispatchFunction(29);
                    composerImpl.h0(focusProperties);
                }
                Modifier focusModifier = FocusPropertiesKt.a(focusable, (Function1) focusProperties);
                Unit unit = Unit.INSTANCE;
                Object pointerHandler = composerImpl.L();
                if (pointerHandler == empty) {
                    // PointerGestureHandler is one shared instance, so it is stored once and never
                    // rebuilt.
                    pointerHandler = PointerGestureHandler.INSTANCE;
                    composerImpl.h0(pointerHandler);
                }
                inputModifier = SuspendingPointerInputFilterKt.a(focusModifier, unit, (PointerInputEventHandler) pointerHandler);
                composerImpl.p(false);
            }
            // The chain applies sizeModifier first, then inputModifier, then bottomPadding as the
            // only padding value taken from a field. Read-only mode therefore keeps the size and
            // bottom padding but drops the focus and pointer layers.
            Modifier rootModifier = PaddingKt.k(sizeModifier.A(inputModifier), 0.0F, 0.0F, 0.0F, this.bottomPadding, 7);
            BiasAlignment.Horizontal horizontal = Alignment.Companion.n;
            // horizontal is one alignment value shared by the root, content, inner and actions
            // columns and by the lazy list. Changing it here moves all of them.
            ColumnMeasurePolicy rootPolicy = ColumnKt.a(Arrangement.e, horizontal, composerImpl, 54);
            int rootKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap rootLocalMap = composerImpl.l();
            Modifier rootMaterialized = ComposedModifierKt.d(composerImpl, rootModifier);
            ComposeUiNode.P.getClass();
            // nodeFactory and the setter functions fetched just below are read once here and
            // reused by every node in this method.
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            // Every node in this method follows the same order: hash of T, l, ComposedModifierKt.d
            // on its modifier, a0, then k with nodeFactory when S is true or k0 otherwise, then
            // Updater calls for measure policy, local map, key hash, attach and modifier. The
            // counts are kept matched: each a0 is followed after its children by one p(true), and
            // each X has one p(false) in its own branch.
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
            Updater.c(composerImpl, rootPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.e;
            Updater.c(composerImpl, rootLocalMap, setLocalMap);
            Integer rootKeyHashValue = rootKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.h;
            Updater.a(composerImpl, rootKeyHashValue, setKeyHash);
            Function1 onAttach = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, onAttach);
            Function2 setModifier = ComposeUiNode.Companion.c;
            Updater.c(composerImpl, rootMaterialized, setModifier);
            Modifier weighted = ColumnScope.a(baseModifier, 1.0F);
            FillElement fillElement = SizeKt.a;
            Modifier contentModifier = weighted.A(fillElement);
            Arrangement.Vertical top = Arrangement.c_3;
            // The content, inner and actions columns all use Arrangement.c_3 with 48, while only
            // the root uses Arrangement.e with 54.
            ColumnMeasurePolicy contentPolicy = ColumnKt.a(top, horizontal, composerImpl, 48);
            int contentKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap contentLocalMap = composerImpl.l();
            Modifier contentMaterialized = ComposedModifierKt.d(composerImpl, contentModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, contentPolicy, setMeasurePolicy);
            Updater.c(composerImpl, contentLocalMap, setLocalMap);
            Updater.a(composerImpl, Integer.valueOf(contentKeyHash), setKeyHash);
            Updater.b(composerImpl, onAttach);
            Updater.c(composerImpl, contentMaterialized, setModifier);
            // listState is the single LazyListState of the screen. The search field, the effect
            // lambda, the draw handler, the scroll modifier and the lazy list all receive this
            // same object.
            LazyListState listState = LazyListStateKt.a(composerImpl);
            float startPadding = this.startPadding;
            float endPadding = this.endPadding;
            boolean hasAmount = this.hasAmount;
            ScreenViewModel screenViewModel = this.viewModel;
            long amountColor = this.amountColor;
            long amountBackground = this.amountBackground;
            int maxLength = this.maxLength;
            // The inline amount field passes false where AmountItemContent passes its enabled
            // field. It also adds startPadding and endPadding around the same 480 limit and value
            // 16 that AmountItemContent uses.
            if (hasAmount) {
                composerImpl.X(1138322158);
                Modifier amountModifier = PaddingKt.i(PaddingKt.k(SizeKt.m(baseModifier, 0.0F, 480, 1).A(fillElement),
                        startPadding, 0.0F, endPadding, 0.0F, 10), 16, 0.0F, 2);
                boolean viewModelChanged = composerImpl.h(screenViewModel);
                Object setAmount = composerImpl.L();
                // The setAmount invoker is rebuilt only when screenViewModel fails the h check or
                // the slot equals empty. Its ReceiverInvoker differs from AmountItemContent's only
                // in the last argument, 21 against 23.
                if (viewModelChanged || setAmount == empty) {
                    setAmount = new ReceiverInvoker(1, screenViewModel, ScreenViewModel.class, "setAmount",
                            "setAmount(Ljava/lang/String;)V", 0, 21);
                    composerImpl.h0(setAmount);
                }
                Function1 onAmountChange = (Function1) (kotlin.reflect.KFunction) setAmount;
                TextFieldKt2.TextField(this.amount, amountColor, amountBackground, maxLength, onAmountChange,
                        amountModifier, false, null, null, null, composerImpl, 0, 960);
                composerImpl.p(false);
            } else {
                composerImpl.X(1138725065);
                composerImpl.p(false);
            }
            // Emitted after the optional amount field and before the list or panel, with the same
            // viewModel and listState.
            ScreenUi.renderSearchField(screenViewModel, listState, composerImpl, 0);
            ImmutableList bankList = this.banksFlow;
            boolean bankListChanged = composerImpl.f(bankList);
            String query = this.bankQuery;
            // The effect lambda is rebuilt when bankList, query, screenViewModel or listState
            // changes. Only bankList and query are passed to EffectsKt.e beside it.
            boolean effectChanged = bankListChanged | composerImpl.f(query) | composerImpl.h(screenViewModel)
                    | composerImpl.f(listState);
            Object effect = composerImpl.L();
            if (effectChanged || effect == empty) {
                effect = new SuspendDispatchLambda(bankList, query, screenViewModel, listState, null, 9);
                composerImpl.h0(effect);
            }
            EffectsKt.e(bankList, query, (Function2) effect, composerImpl);
            boolean isBusy = this.isBusy;
            ThemeColors theme = this.theme;
            Resources resources = this.resources;
            AppDimensions layout = this.layout;
            String title = this.title;
            Typography2 typography = this.typography;
            // The SbpNoBanks panel replaces the list only when hasAmount is true and isBusy is
            // false. hasAmount true with isBusy true takes the list branch, and so does hasAmount
            // false with either isBusy value.
            if (hasAmount && !isBusy) {
                composerImpl.X(1139555772);
                Modifier boxModifier = ColumnScope.a(baseModifier, 1.0F);
                // A box with Alignment.Companion.e wraps an inner column, so the text and button
                // stack inside it.
                MeasurePolicy boxPolicy = BoxKt.d(Alignment.Companion.e, false);
                int boxKeyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap boxLocalMap = composerImpl.l();
                Modifier boxMaterialized = ComposedModifierKt.d(composerImpl, boxModifier);
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, boxPolicy, setMeasurePolicy);
                Updater.c(composerImpl, boxLocalMap, setLocalMap);
                Updater.a(composerImpl, Integer.valueOf(boxKeyHash), setKeyHash);
                Updater.b(composerImpl, onAttach);
                Updater.c(composerImpl, boxMaterialized, setModifier);
                ColumnMeasurePolicy emptyPolicy = ColumnKt.a(top, horizontal, composerImpl, 48);
                int emptyKeyHash = java.lang.Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap emptyLocalMap = composerImpl.l();
                Modifier emptyMaterialized = ComposedModifierKt.d(composerImpl, baseModifier);
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, emptyPolicy, setMeasurePolicy);
                Updater.c(composerImpl, emptyLocalMap, setLocalMap);
                Updater.a(composerImpl, Integer.valueOf(emptyKeyHash), setKeyHash);
                Updater.b(composerImpl, onAttach);
                Updater.c(composerImpl, emptyMaterialized, setModifier);
                // The message is looked up from resources on every pass through this branch.
                String noBanks = resources.getString(StringRes.SbpNoBanks);
                ButtonDimensions buttonStyle = this.buttonStyle;
                // The text uses buttonStyle.textSize and a copy of typography.buttonStyle given
                // FontWeight.g.
                StyledTextKt.StyledText(noBanks, null, 0L, buttonStyle.textSize, 0.0F, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyle.f(typography.buttonStyle, 0L, 0L, FontWeight.g, 0L, 0, 0L, 0, 16777211), composerImpl,
                        0, 0, 131062);
                // Width and height come from the account_confirm_stuff_size and button_height2
                // dimension resources. PaddingKt.k then gets horizontalPadding twice together with
                // 4, and buttonStyle.inset is added last through PaddingKt.f.
                Modifier buttonSize = SizeKt.j(SizeKt.p(),
                        PrimitiveResources_androidKt.a(DimenIds.account_confirm_stuff_size, composerImpl),
                        PrimitiveResources_androidKt.a(DimenIds.button_height2, composerImpl), 0.0F, 0.0F, 12);
                float horizontalPadding = 16;
                Modifier buttonModifier = PaddingKt.f(
                        PaddingKt.k(buttonSize, horizontalPadding, 4, horizontalPadding, 0.0F, 8), buttonStyle.inset);
                ButtonColors buttonColors = theme.buttonColors;
                RoundedCornerShape shape = shapes.small;
                ButtonElevation buttonElevation = buttonStyle.elevation;
                PaddingValuesImpl buttonPadding = buttonStyle.padding;
                boolean launchChanged = composerImpl.h(screenViewModel);
                Object launchManager = composerImpl.L();
                // The ActionRef naming launchManager is rebuilt only when screenViewModel changes,
                // the same rule used for the setAmount invoker.
                if (launchChanged || launchManager == empty) {
                    launchManager = new ActionRef(0, screenViewModel, ScreenViewModel.class, "launchManager",
                            "launchManager()V", 0, 21);
                    composerImpl.h0(launchManager);
                }
                // The label is a ButtonLabelContent over resources, buttonStyle and typography,
                // wrapped by ComposableLambdaKt.b. The shape here comes from this.shapes.small.
                ButtonKt.b((Function0) (kotlin.reflect.KFunction) launchManager, buttonModifier, false, shape, buttonColors,
                        buttonElevation, buttonPadding,
                        ComposableLambdaKt.b(1028558385, new ButtonLabelContent(resources, buttonStyle, typography, 4),
                                composerImpl),
                        composerImpl, 805306368, 324);
                // These two p(true) calls match the inner column and the box opened in this
                // branch, and the p(false) matches X(1139555772).
                composerImpl.p(true);
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                composerImpl.X(1141002883);
                Modifier listModifier = ColumnScope.a(baseModifier, 1.0F);
                FocusManager focusManager = this.focusManager;
                boolean focusManagerChanged = composerImpl.h(focusManager);
                SoftwareKeyboardController keyboardController = this.keyboardController;
                // The tap handler is TapHandler built with 2 over focusManager and
                // keyboardController, and it is rebuilt when either changes. The draw handler
                // below is built with 3 over listState and theme.
                boolean tapChanged = focusManagerChanged | composerImpl.f(keyboardController);
                Object tapHandler = composerImpl.L();
                if (tapChanged || tapHandler == empty) {
                    tapHandler = new TapHandler(2, focusManager, keyboardController);
                    composerImpl.h0(tapHandler);
                }
                Modifier tapModifier = PointerInteropFilter_androidKt.a(listModifier, (Function1) tapHandler);
                boolean drawChanged = composerImpl.f(listState) | composerImpl.f(theme);
                Object drawHandler = composerImpl.L();
                if (drawChanged || drawHandler == empty) {
                    drawHandler = new TapHandler(3, listState, theme);
                    composerImpl.h0(drawHandler);
                }
                // Modifier order for the list: pointer filter, draw handler, start and end
                // padding, fillElement, and finally ScrollModifiers.scrollableModifier with
                // listState.
                Modifier paddedList = PaddingKt.k(DrawModifierKt.d(tapModifier, (Function1) drawHandler), startPadding,
                        0.0F, endPadding, 0.0F, 10).A(fillElement);
                Modifier scrollModifier = ScrollModifiers.scrollableModifier(paddedList, listState);
                boolean busyChanged = composerImpl.g(isBusy);
                ImmutableList accountsFlow = this.accountsFlow;
                boolean stateChanged = busyChanged | composerImpl.f(accountsFlow) | composerImpl.g(hasAmount)
                        | composerImpl.h(resources);
                boolean isFirstStep = this.isFirstStep;
                boolean stepChanged = stateChanged | composerImpl.g(isFirstStep) | composerImpl.h(screenViewModel)
                        | composerImpl.f(bankList);
                Context context = this.context;
                // Twelve of BankListBuilder's thirteen inputs are checked across these lines.
                // expandedState is passed to the builder but is not among the checks.
                boolean contentChanged = stepChanged | composerImpl.h(context) | composerImpl.f(layout)
                        | composerImpl.f(title) | composerImpl.f(theme) | composerImpl.f(typography);
                Object listContent = composerImpl.L();
                // BankListBuilder takes thirteen values. contentChanged combines the checks above,
                // and a new item builder is created when any of those inputs changes.
                if (contentChanged || listContent == empty) {
                    listContent = new BankListBuilder(isBusy, accountsFlow, bankList, hasAmount, resources, isFirstStep,
                            screenViewModel, this.expandedState, context, layout, title, theme, typography);
                    composerImpl.h0(listContent);
                }
                Function1 content = (Function1) listContent;
                // LazyDslKt.a gets the shared listState, the horizontal alignment, the scroll
                // modifier and the builder as its content.
                LazyDslKt.a(196608, 476, null, null, null, null, listState, composerImpl, horizontal, scrollModifier,
                        content, false);
                composerImpl.p(false);
            }
            // Runs after either branch and matches the content column's a0.
            composerImpl.p(true);
            float maxWidth = 480;
            // The actions column repeats the 480 limit and the start and end padding of the amount
            // field, with the order_actions_padding resource in place of 16.
            Modifier actionsModifier = PaddingKt.i(PaddingKt.k(SizeKt.m(baseModifier, 0.0F, maxWidth, 1).A(fillElement),
                    startPadding, 0.0F, endPadding, 0.0F, 10),
                    PrimitiveResources_androidKt.a(DimenIds.order_actions_padding, composerImpl), 0.0F, 2);
            ColumnMeasurePolicy actionsPolicy = ColumnKt.a(top, horizontal, composerImpl, 48);
            int actionsKeyHash = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap actionsLocalMap = composerImpl.l();
            Modifier actionsMaterialized = ComposedModifierKt.d(composerImpl, actionsModifier);
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            Updater.c(composerImpl, actionsPolicy, setMeasurePolicy);
            Updater.c(composerImpl, actionsLocalMap, setLocalMap);
            Updater.a(composerImpl, Integer.valueOf(actionsKeyHash), setKeyHash);
            Updater.b(composerImpl, onAttach);
            Updater.c(composerImpl, actionsMaterialized, setModifier);
            String buttonText;
            // With hasAmount, the button reads StringRes.Continue and an optional label comes
            // before it. Without hasAmount, the button reads StringRes.Save and no label is
            // emitted.
            if (hasAmount) {
                composerImpl.X(-495257473);
                // This check runs directly in the composition body. dismiss is therefore called
                // on every pass through this branch while selectedBankState stays NEED_LOAD,
                // not once per change of that state.
                if (loadState.selectedBankState == LoadState.NEED_LOAD) {
                    screenViewModel.dismiss();
                }
                buttonText = resources.getString(StringRes.Continue);
                String label = continueLabel;
                if (label != null && label.length() != 0) {
                    composerImpl.X(-494908878);
                    TextStyle textStyle = typography.textStyle;
                    Modifier labelWidth = SizeKt.m(baseModifier, 0.0F, maxWidth, 1).A(fillElement);
                    float labelPadding = 16;
                    Modifier labelModifier = PaddingKt.k(labelWidth, labelPadding, 4, labelPadding, 0.0F, 8);
                    long commentSize = sizes.commentSize;
                    // The font scale is capped at 1.3: a stored 1.5 gives 1.3, while 1.0 stays
                    // 1.0.
                    float fontScale = Math.min(((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i(), 1.3F);
                    boolean styleChanged = composerImpl.f(textStyle);
                    Object labelStyle = composerImpl.L();
                    // labelStyle is a copy of textStyle with theme.textColor and LineBreak.c. It
                    // is rebuilt only when textStyle fails the f check or the slot equals empty.
                    if (styleChanged || labelStyle == empty) {
                        labelStyle = TextStyle.a(textStyle, theme.textColor, 0L, null, null, 0L, 0, 0L, null,
                                null, LineBreak.c, 10485758);
                        composerImpl.h0(labelStyle);
                    }
                    TextStyle style = (TextStyle) labelStyle;
                    // The label uses sizes.commentSize, the capped fontScale and TextAlign(3).
                    StyledTextKt.StyledText(label, labelModifier, 0L, commentSize, fontScale, null, 0L,
                            new TextAlign(3), 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 130020);
                    composerImpl.p(false);
                } else {
                    composerImpl.X(-494280384);
                    composerImpl.p(false);
                }
                composerImpl.p(false);
            } else {
                composerImpl.X(-494252515);
                composerImpl.p(false);
                buttonText = resources.getString(StringRes.Save);
            }
            Modifier buttonModifier = PaddingKt.g(fillElement,
                    PrimitiveResources_androidKt.a(DimenIds.order_actions_margin, composerImpl));
            boolean canSave = this.canSave;
            // Worked cases: with isReadOnly and canSave true and hasAmount false, enabled is true
            // and inactive false. With hasAmount true and isBusy false, enabled is false. With
            // isReadOnly false, enabled is false, inactive is true and buttonLabel below is null.
            boolean enabled = (!hasAmount || isBusy) && isReadOnly && canSave;
            boolean inactive = !isReadOnly || !canSave;
            // This shape comes from AppShapes.shapes.small, not from the shapes field used by the
            // launchManager button.
            RoundedCornerShape buttonShape = AppShapes.shapes.small;
            ButtonColors secondaryColors = theme.secondaryButtonColors;
            TextStyle buttonTextStyle = typography.buttonStyle;
            String buttonLabel = !isReadOnly ? null : buttonText;
            // The button dimensions keep textSize, elevation and roundShape from
            // layout.buttonDimensions but take both heights and both paddings from resources.
            // contentPadding uses button_fit_padding on the sides and 6 above and below, and
            // insets use the material inset resources the same way. The object is built anew on
            // every pass.
            ButtonDimensions baseDimensions = layout.buttonDimensions;
            float itemHeight = PrimitiveResources_androidKt.a(DimenIds.list_item_height, composerImpl);
            float buttonHeight = PrimitiveResources_androidKt.a(DimenIds.button_height2, composerImpl);
            float verticalPadding = 6;
            float fitPadding = PrimitiveResources_androidKt.a(DimenIds.button_fit_padding, composerImpl);
            PaddingValuesImpl contentPadding = new PaddingValuesImpl(fitPadding, verticalPadding, fitPadding,
                    verticalPadding);
            float insetHorizontal = PrimitiveResources_androidKt.a(DimenIds.button_inset_horizontal_material,
                    composerImpl);
            float insetVertical = PrimitiveResources_androidKt.a(DimenIds.button_inset_vertical_material, composerImpl);
            PaddingValuesImpl insets = new PaddingValuesImpl(insetHorizontal, insetVertical, insetHorizontal,
                    insetVertical);
            long textSize = baseDimensions.textSize;
            ButtonElevation elevation = baseDimensions.elevation;
            float roundShape = baseDimensions.roundShape;
            ButtonDimensions dimensions = new ButtonDimensions(textSize, itemHeight, buttonHeight, contentPadding,
                    insets, elevation, roundShape);
            Callback2 payment = this.payment;
            // Besides payment, title, account, amount and length, the checks also cover
            // screenViewModel, hasAmount, amountColor and amountBackground. Together they span all
            // ten values given to DeferredTransfer.
            boolean paymentChanged = composerImpl.h(payment) | composerImpl.h(screenViewModel) | composerImpl.f(title);
            String accountId = this.accountId;
            boolean accountChanged = paymentChanged | composerImpl.f(accountId) | composerImpl.g(hasAmount);
            long amountValue = this.amountValue;
            boolean amountChanged = accountChanged | composerImpl.e(amountValue) | composerImpl.e(amountColor)
                    | composerImpl.e(amountBackground);
            boolean lengthChanged = composerImpl.d(maxLength) | amountChanged;
            DataSource2 mode = this.mode;
            // mode is compared by ordinal, so moving to any other DataSource2 constant rebuilds
            // the click handler. The earlier checks for payment, title, account, amount and length
            // are folded in here.
            boolean clickChanged = composerImpl.d(mode.ordinal()) | lengthChanged;
            Object onClick = composerImpl.L();
            if (clickChanged || onClick == empty) {
                onClick = new DeferredTransfer(payment, screenViewModel, title, accountId, hasAmount, amountValue,
                        amountColor, amountBackground, maxLength, mode);
                composerImpl.h0(onClick);
            }
            // TextButton gets buttonLabel, the enabled and inactive flags, secondaryButtonColors,
            // buttonTextStyle and the DeferredTransfer as its click action.
            ButtonComposables.TextButton(buttonModifier, dimensions, buttonLabel, enabled, inactive, 0L, buttonShape,
                    buttonTextStyle, secondaryColors, (Function0) onClick, composerImpl, 1769472, 0);
            // These two p(true) calls match the actions column and then the root column, in that
            // order.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
