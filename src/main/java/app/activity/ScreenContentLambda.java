/*
 * Implements many small two-argument callbacks behind a single invoke, and every branch returns
 * Unit. Most branches are composable bodies that take a Composer and a boxed int. Some of them
 * derive shouldRun and forced from the low two bits of that int before drawing a screen or top
 * bar; the others only check the int and pass RecomposeScopeImplKt.a with a constant. Further
 * branches build text context menus (6 and 11), handle an object in a slot (20), advance a scroll
 * (28), or call a composable by class and method name (any kind outside 0 to 28).
 */
package app.activity;

import activities.cars.CarsActivity;
import activities.deleteAccount.DeleteAccountActivity;
import activities.inputCar.AddInputCar.AddCarActivity;
import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;
import activities.phones.PhonesActivity;
import activities.profileData.ProfileDataActivity;

import app.addcar.AddCarScreen;
import app.addcar.AddCarState;
import app.addcar.AddCarViewModel;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerImplKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.ReusableRememberObserverHolder;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.RememberEventDispatcher;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.tooling.ComposableInvoker;
import androidx.compose.ui.tooling.PreviewActivity;

import app.ui.ActionRef;
import app.ui.TaggedInvoker;

import androidx.compose.foundation.text.input.TextFieldDecorator;
import app.ui2.ScreenComponents;
import app.ui2.TextFieldDecoratorImpl;

import composables.ContentLambda;

import app.deleteaccount.DeleteAccountContract;
import app.deleteaccount.DeleteAccountUiKt;
import app.deleteaccount.DeleteAccountViewModel;


import app.phones.PhoneActivityAction;
import app.phones.PhoneStateHolder;
import app.phones.PhonesComposables;

import app.profile.ProfileDataViewModel;
import app.profile.ScreenContent;
import app.profile.ScreenHolder;

import app.coroutines.RegisterInputListener;
import app.coroutines.RegisterInputScreen;
import app.coroutines.RegisterInputViewModel;

import app.search.LocationLayerPresenter;


import app.tasks.MaskFormatter;

import app.theme.AdaptiveThemeLocals;

import app.res.ids.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Several composable and callback lambdas merged into one class; {@code kind} selects the body
 * and {@code first}/{@code second} hold the captured values.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Read once per invoke. The values 0 to 28 each have a case, and any other value reaches the
     * last branch, which casts first and second to String.
     */
    public final int kind;
    /**
     * Each case casts this value to the type it expects, so pairing a kind with the wrong captures
     * throws ClassCastException on the first invoke, not at construction.
     */
    public final Object first;
    /**
     * In case 0 this holds the CarsActivity, and its view model is fetched on every pass rather
     * than captured once.
     */
    public final Object second;

    /**
     * Fixes kind 1 and stores actions in first and resources in second, which is what case 1
     * casts. Cases 8, 18 and 23 read Resources from first, so they must be built with another
     * constructor.
     */
    public ScreenContentLambda(Resources resources, ActivityHolder actions) {
        kind = 1;
        this.second = resources;
        first = actions;
    }

    /**
     * The arguments vary by kind: a Composer and a boxed int in the composable cases, a menu
     * builder scope and a Context in 6 and 11, a boxed slot index and an object in 20, and two
     * Floats in 28.
     */
    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = this.kind;
        // Cases 1, 8, 18, 23 and 26 compare the object returned by L with this value by identity
        // to decide whether to build a new handler and store it through h0.
        Object empty = Composer.Companion.a;
        // Never reassigned, so each "? true : fallback" below reduces to (changed & 3) != 2.
        boolean fallback = false;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // shouldRun is false only when the low two bits of changed are exactly 2. For example,
            // changed 2 or 6 gives false, while 0, 1 and 3 give true. forced is bit 0, so 3 gives
            // 1. Both values go to O, and when O returns false, R runs in place of the scaffold.
            case 0:
                {
                    ActivityHolder actions = (ActivityHolder) first;
                    CarsActivity activity = (CarsActivity) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int defaultInt = CarsActivity.DEFAULT_INT;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        CarsListScreen.showScaffold(actions, activity.getViewModel(), composerImpl, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Top bar for the cars screen. A new HostAction is built when h returns true for
            // actions or when L returns the comparison object. Otherwise the object from L is cast
            // to Function0 and reused, so that slot must only ever hold a Function0.
            case 1:
                {
                    Resources resources = (Resources) second;
                    ActivityHolder actions = (ActivityHolder) first;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        String string = resources.getString(StringRes.Cars);
                        boolean actionsChanged = composerImpl.h(actions);
                        Object onNavigationClick = composerImpl.L();
                        if (actionsChanged || onNavigationClick == empty) {
                            onNavigationClick = new HostAction(actions, 1);
                            composerImpl.h0(onNavigationClick);
                        }
                        ScreenComponents.topBar(string, 0, null, (Function0) onNavigationClick, composerImpl, 0, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // arg2 is only cast and passed to getClass, which throws on null and on a non-Integer;
            // its value is ignored, and the callee receives RecomposeScopeImplKt.a(7). Cases 3, 4,
            // 5, 9, 10, 14, 15, 16, 19, 21, 24, 25 and 27 follow the same shape, each with its own
            // constant.
            case 2:
                {
                    ActivityHolder actions = (ActivityHolder) first;
                    CarsScope carsScope = (CarsScope) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    CarsListScreen.showScaffold(actions, carsScope, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // Cases 3 and 4 have identical bodies: each passes the captured content lambda to the
            // decorator's a together with the constant 7.
            case 3:
                {
                    TextFieldDecorator renderer = (TextFieldDecorator) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    renderer.a(content, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    TextFieldDecorator decorator = (TextFieldDecorator) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    decorator.a(content, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // Same as cases 3 and 4, except that first must be the concrete
            // TextFieldDecoratorImpl.
            case 5:
                {
                    TextFieldDecoratorImpl textFieldDecoratorImpl = (TextFieldDecoratorImpl) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    textFieldDecoratorImpl.a(content, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // Builds the text field context menu from the selection state. The text and the packed
            // selection come from two separate f() calls, and the selection is wrapped in a
            // TextRange. The last argument is constructed from the same state, coroutine scope and
            // context.
            case 6:
                {
                    TextFieldSelectionState textFieldSelectionState = (TextFieldSelectionState) first;
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) second;
                    TextContextMenuBuilderScope textContextMenuBuilderScope = (TextContextMenuBuilderScope) arg;
                    Context context = (Context) arg2;
                    boolean enabled = textFieldSelectionState.o();
                    TransformedTextFieldState textFieldState = textFieldSelectionState.a;
                    CharSequence text = textFieldState.f().c_3;
                    long selection = textFieldState.f().d;
                    PlatformSelectionBehaviors_androidKt.a(textContextMenuBuilderScope, context, enabled, text,
                            new TextRange(selection), textFieldSelectionState.g,
                            new androidx.compose.foundation.text.input.internal.selection.If(textFieldSelectionState,
                                    coroutineScope, context));
                    return Unit.INSTANCE;
                }
            // Delete-account screen. It uses the same shouldRun and forced rules as case 0, and
            // fetches the view model from the activity on each pass.
            case 7:
                {
                    app.deleteaccount.ActivityHolder actions = (app.deleteaccount.ActivityHolder) first;
                    DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int noRequest = DeleteAccountActivity.NO_REQUEST;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        DeleteAccountUiKt.DeleteAccountScreen(actions,
                                deleteAccountActivity.getViewModel(), composerImpl, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Resources come from first here, the reverse of case 1. The stored handler is a
            // TaggedInvoker with tag 26, rebuilt under the same two conditions as case 1.
            case 8:
                {
                    Resources resources = (Resources) first;
                    app.deleteaccount.ActivityHolder actions = (app.deleteaccount.ActivityHolder) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        String string = resources.getString(StringRes.AccountDeletion);
                        boolean actionsChanged = composerImpl.h(actions);
                        Object onNavigationClick = composerImpl.L();
                        if (actionsChanged || onNavigationClick == empty) {
                            onNavigationClick = new TaggedInvoker(actions, 26);
                            composerImpl.h0(onNavigationClick);
                        }
                        ScreenComponents.topBar(string, 0, null, (Function0) onNavigationClick, composerImpl, 0, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Takes a DeleteAccountContract directly, rather than the view model that case 7
            // fetches from the activity.
            case 9:
                {
                    app.deleteaccount.ActivityHolder actions = (app.deleteaccount.ActivityHolder) first;
                    DeleteAccountContract contract = (DeleteAccountContract) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    DeleteAccountUiKt.DeleteAccountScreen(actions, contract, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // Passes 49 rather than 7 to RecomposeScopeImplKt.a, as case 16 also does.
            case 10:
                {
                    Modifier modifier = (Modifier) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    SimpleLayoutKt.a(modifier, content, composer, RecomposeScopeImplKt.a(49));
                    return Unit.INSTANCE;
                }
            // Either value handed to the menu may be null: text when n() returns null, and
            // textRange when v is null, in which case no range is passed at all.
            case 11:
                {
                    TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) first;
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) second;
                    TextContextMenuBuilderScope textContextMenuBuilderScope = (TextContextMenuBuilderScope) arg;
                    Context context = (Context) arg2;
                    boolean enabled = textFieldSelectionManager.k();
                    AnnotatedString annotatedString = textFieldSelectionManager.n();
                    TextRange textRange = null;
                    String text = annotatedString != null ? annotatedString.b : null;
                    TextRange transformedRange = textFieldSelectionManager.v;
                    if (transformedRange != null) {
                        // For a range from 2 to 5 the packed value is (2L << 32) | 5. The shift
                        // yields 2 and the mask yields 5; each is passed through offsetMapping.b,
                        // and both results then go to TextRangeKt.a.
                        long packedRange = transformedRange.a;
                        OffsetMapping offsetMapping = textFieldSelectionManager.b;
                        // Map both ends of the range (start in the high 32 bits, end in the low 32 bits).
                        long mappedRange = TextRangeKt.a(offsetMapping.b((int) (packedRange >> 32)),
                                offsetMapping.b((int) (packedRange & 0xffffffffL)));
                        textRange = new TextRange(mappedRange);
                    }
                    PlatformSelectionBehaviors_androidKt.a(textContextMenuBuilderScope, context, enabled, text, textRange,
                            textFieldSelectionManager.i,
                            new androidx.compose.foundation.text.selection.new_(textFieldSelectionManager,
                                    coroutineScope, context));
                    return Unit.INSTANCE;
                }
            // Computes shouldRun without the fallback variable, which gives the same result as the
            // ternary form used in the other composable cases.
            case 12:
                {
                    MaskFormatter maskFormatter = (MaskFormatter) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        // The painter is loaded from maskFormatter.maxLength, so that field must
                        // hold a drawable resource id.
                        ImageKt.a(PainterResources_androidKt.a(maskFormatter.maxLength, composerImpl, 0), modifier, null,
                                null, 0.0F, null, composerImpl, 440, 120);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Add-car screen drawn with the captured view model, under the same run rules as case
            // 0.
            case 13:
                {
                    app.addcar.ActivityHolder actions = (app.addcar.ActivityHolder) first;
                    AddCarViewModel viewModel = (AddCarViewModel) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int noRequest = AddCarActivity.DEFAULT_MODE;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        AddCarScreen.Content(actions, viewModel, composerImpl, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Takes an AddCarState rather than the view model captured in case 13.
            case 14:
                {
                    app.addcar.ActivityHolder actions = (app.addcar.ActivityHolder) first;
                    AddCarState state = (AddCarState) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    AddCarScreen.Content(actions, state, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // Passes 1 to RecomposeScopeImplKt.a, as cases 21 and 25 also do.
            case 15:
                {
                    DefaultSingleRowTopAppBarOverride defaultSingleRowTopAppBarOverride =
                            (DefaultSingleRowTopAppBarOverride) first;
                    SingleRowTopAppBarOverrideScope singleRowTopAppBarOverrideScope =
                            (SingleRowTopAppBarOverrideScope) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    defaultSingleRowTopAppBarOverride.a(singleRowTopAppBarOverrideScope, composer,
                            RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    TextStyle textStyle = (TextStyle) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    TextKt.a(textStyle, content, composer, RecomposeScopeImplKt.a(49));
                    return Unit.INSTANCE;
                }
            // Register-input screen drawn with the captured view model, under the same run rules
            // as case 0.
            case 17:
                {
                    app.coroutines.ActivityHolder actions = (app.coroutines.ActivityHolder) first;
                    RegisterInputViewModel viewModel = (RegisterInputViewModel) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int requestCode = RegisterInputCarActivity.REQUEST_CODE;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        RegisterInputScreen.show(actions, viewModel, composerImpl, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Unlike the other top bars, this one passes a non-null composable built from
            // ContentLambda(actions, 8) in the third position, together with 384 and 2 where the
            // others pass 0 and 6.
            case 18:
                {
                    Resources resources = (Resources) first;
                    app.coroutines.ActivityHolder actions = (app.coroutines.ActivityHolder) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        String string = resources.getString(StringRes.YourCar);
                        boolean actionsChanged = composerImpl.h(actions);
                        Object remembered = composerImpl.L();
                        if (actionsChanged || remembered == empty) {
                            // The name string and the "()V" descriptor must keep matching
                            // onTopBarNavigationClick on the register ActivityHolder.
                            ActionRef actionRef = new ActionRef(0, actions, app.coroutines.ActivityHolder.class,
                                    "onTopBarNavigationClick", "onTopBarNavigationClick()V", 0, 16);
                            composerImpl.h0(actionRef);
                            remembered = actionRef;
                        }
                        // The stored object is cast to KFunction here and to Function0 below,
                        // so whatever is kept in this slot must implement both.
                        kotlin.reflect.KFunction onNavigationClick = (kotlin.reflect.KFunction) remembered;
                        ScreenComponents.topBar(string, 0,
                                ComposableLambdaKt.b(-1179088965, new ContentLambda(actions, 8), composerImpl),
                                (Function0) onNavigationClick, composerImpl, 384, 2);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Takes a RegisterInputListener rather than the view model used in case 17.
            case 19:
                {
                    app.coroutines.ActivityHolder actions = (app.coroutines.ActivityHolder) first;
                    RegisterInputListener listener = (RegisterInputListener) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    RegisterInputScreen.show(actions, listener, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // arg is unboxed as the slot index, so a null index throws. A
            // ComposeNodeLifecycleCallback goes to f.b without touching the slot writer.
            // RememberObserverHolder and RecomposeScopeImpl objects first go through
            // ComposerImplKt.d with the writer and index. Any other object is left alone.
            case 20:
                {
                    RememberManager rememberManager = (RememberManager) first;
                    SlotWriter slotWriter = (SlotWriter) second;
                    int slotIndex = (Integer) arg;
                    if (arg2 instanceof ComposeNodeLifecycleCallback) {
                        ComposeNodeLifecycleCallback callback = (ComposeNodeLifecycleCallback) arg2;
                        ((RememberEventDispatcher) rememberManager).f.b(callback);
                    } else if (!(arg2 instanceof ReusableRememberObserverHolder)) {
                        if (arg2 instanceof RememberObserverHolder) {
                            ComposerImplKt.d(slotWriter, slotIndex, arg2);
                            RememberObserverHolder holder = (RememberObserverHolder) arg2;
                            ((RememberEventDispatcher) rememberManager).e(holder);
                        } else if (arg2 instanceof RecomposeScopeImpl) {
                            ComposerImplKt.d(slotWriter, slotIndex, arg2);
                            ((RecomposeScopeImpl) arg2).d();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // The onDraw function is passed straight to CanvasKt.a with the modifier; neither
            // value is read here.
            case 21:
                {
                    Modifier modifier = (Modifier) first;
                    Function1 onDraw = (Function1) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    CanvasKt.a(modifier, onDraw, composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            // Phones screen. The view model is fetched from the activity on every pass, under the
            // same run rules as case 0.
            case 22:
                {
                    app.phones.ActivityHolder actions = (app.phones.ActivityHolder) first;
                    PhonesActivity phonesActivity = (PhonesActivity) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int defaultInt = PhonesActivity.DEFAULT_INT;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        PhonesComposables.phonesScreen(actions, phonesActivity.getPhonesViewModel(), composerImpl, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Resources again come from first. The handler is a PhoneActivityAction with tag 1,
            // rebuilt under the same two conditions as case 1.
            case 23:
                {
                    Resources resources = (Resources) first;
                    app.phones.ActivityHolder actions = (app.phones.ActivityHolder) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        String string = resources.getString(StringRes.PhoneNumber);
                        boolean actionsChanged = composerImpl.h(actions);
                        Object onNavigationClick = composerImpl.L();
                        if (actionsChanged || onNavigationClick == empty) {
                            onNavigationClick = new PhoneActivityAction(actions, 1);
                            composerImpl.h0(onNavigationClick);
                        }
                        ScreenComponents.topBar(string, 0, null, (Function0) onNavigationClick, composerImpl, 0, 6);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            // Takes a PhoneStateHolder rather than the view model fetched in case 22.
            case 24:
                {
                    app.phones.ActivityHolder actions = (app.phones.ActivityHolder) first;
                    PhoneStateHolder phoneStateHolder = (PhoneStateHolder) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    PhonesComposables.phonesScreen(actions, phoneStateHolder, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    ContextMenuScope contextMenuScope = (ContextMenuScope) first;
                    ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    contextMenuScope.a(contextMenuColors, composer, RecomposeScopeImplKt.a(1));
                    return Unit.INSTANCE;
                }
            // The ScreenHolder is built only when L returns the comparison object. There is no h
            // check on the activity or the view model, so a holder that is already stored is
            // reused even when this instance captures different ones.
            case 26:
                {
                    ProfileDataActivity profileDataActivity = (ProfileDataActivity) first;
                    ProfileDataViewModel state = (ProfileDataViewModel) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int noRequest = ProfileDataActivity.NO_REQUEST;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        Object remembered = composerImpl.L();
                        if (remembered == empty) {
                            remembered = new ScreenHolder(profileDataActivity, state);
                            composerImpl.h0(remembered);
                        }
                        ScreenHolder screenHolder = (ScreenHolder) remembered;
                        // darkTheme is read from the activity on every pass, and a ScreenContent
                        // is constructed on every pass from the remembered holder and the captured
                        // view model.
                        AdaptiveThemeLocals.ProvideAdaptiveTheme(profileDataActivity.darkTheme,
                                ComposableLambdaKt.b(-31459734, new ScreenContent(screenHolder, state), composerImpl),
                                composerImpl, 48);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    LocationLayerPresenter locationLayerPresenter = (LocationLayerPresenter) first;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                    Composer composer = (Composer) arg;
                    ((Integer) arg2).getClass();
                    locationLayerPresenter.a(content, composer, RecomposeScopeImplKt.a(7));
                    return Unit.INSTANCE;
                }
            // For example, with a previous value of 10 and a value of 25, scrollScope.a gets 15.
            // If it returns 12, element becomes 22, so a later value of 30 passes 8. arg2 is only
            // checked to be a Float.
            case 28:
                {
                    kotlin.jvm.internal.Ref.FloatRef previousValue = (kotlin.jvm.internal.Ref.FloatRef) first;
                    ScrollScope scrollScope = (ScrollScope) second;
                    float value = (Float) arg;
                    ((Float) arg2).getClass();
                    // Scroll by the delta since the previous value and add what was actually consumed.
                    float previous = previousValue.element;
                    previousValue.element = scrollScope.a(value - previous) + previous;
                    return Unit.INSTANCE;
                }
            // Reached by every kind outside 0 to 28, including negatives. first and second must be
            // the class name and method name strings handed to ComposableInvoker.c, under the same
            // shouldRun and forced rules without fallback.
            default:
                {
                    String className = (String) first;
                    String methodName = (String) second;
                    Composer composer = (Composer) arg;
                    int changed = (Integer) arg2;
                    int previewValue = PreviewActivity.v;
                    boolean shouldRun = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.O(forced, shouldRun)) {
                        ComposableInvoker.c(className, methodName, composerImpl);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor for any kind. The caller must order first and second the way the chosen
     * case casts them.
     */
    public ScreenContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The int in third position is discarded, and kind comes last, unlike the three-argument
     * constructor, where kind comes first.
     */
    public ScreenContentLambda(Object first, Object second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
