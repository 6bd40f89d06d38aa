/*
 * Implements Function2 as a dispatcher whose kind chooses among unrelated callbacks, with the
 * meaning of the three stored arguments depending on the kind. Kinds 2, 4, 6 and the default take
 * a ComposerImpl and an Integer of flags, and call O with bits of those flags to decide between
 * emitting content and calling R. Kind 0 forwards a password recovery request to LoginActivity2,
 * and kinds 3 and 5 fold drag and scroll input into Ref holders. Kinds 1 and 7 pass their
 * arguments on to composable functions. Every kind returns Unit.
 */
package app.ui;

import activities.LoginActivity2;

import android.content.res.Resources;

import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.ScrollingLogic$nestedScrollScope$1;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.tooling.ComposableInvoker;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import animators.StateSetterLambda;
import app.addcar.ActivityHolder;
import app.carinput.CarInputState;
import app.ui.lambda.ComposeLambda;
import app.ui2.BasicTextFieldContent;
import app.ui2.ScreenComponents;
import app.connection.CountryItem;
import app.util2.ErrorReporter;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref.LongRef;
import app.res.ids.StringRes;

public final class LambdaAdapter implements Function2 {
    public final int kind;
    public final Object arg2;
    public final Object arg1;
    public final Object arg3;

    /**
     * This constructor stores obj as arg1, obj2 as arg3 and the string as arg2.
     */
    public LambdaAdapter(int i, Object obj, Object obj2, String str) {
        this.kind = i;
        this.arg2 = str;
        this.arg1 = obj;
        this.arg3 = obj2;
    }

    public LambdaAdapter(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    /**
     * The fourth argument is not stored; the kind comes from the last one.
     */
    public LambdaAdapter(Object obj, Object obj2, Function1 block, int i, int i2) {
        this.kind = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // This value is compared with what L() returns in kinds 4 and the default; a match means a
        // new object is built and stored with h0.
        Object empty = Composer.Companion.a;
        Object obj3 = this.arg3;
        Object obj4 = this.arg2;
        Object obj5 = this.arg1;
        switch (i) {
            case 0:
                {
                    // The reminder's reply offered ways to send the password: obj is the phone, obj2 the way.
                    CountryItem country = (CountryItem) obj3;
                    // The country id falls back to 0 when no country was stored, and the phone is
                    // sent both raw and formatted, together with the string in arg2.
                    String phone = (String) obj;
                    ((LoginActivity2) obj5).sendRecoverRequest(phone, country != null ? country.id : 0, ErrorReporter.formatPhone(phone), (String) obj4, (String) obj2);
                }
                return Unit.INSTANCE;
            case 1:
                BasicTextFieldContent.content((TextFieldState) obj5, (Modifier) obj4, (Function1) obj3, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            case 2: {
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // O gets the low flag bit and whether the low two bits differ from 2: flags 2 give
                // O(0, false) and flags 3 give O(1, true); when O returns false, R is called
                // instead of drawing the text.
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    // The text comes from arg2 and the style from arg3, while the color is read
                    // from the TextFieldColors held in arg1.
                    TextKt.b((String) obj4, null, ((TextFieldColors) obj5).C, 0L, null, 0L, null, 0L, 0, false, 0, 0, (TextStyle) obj3, composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LongRef longHolder = (LongRef) obj5;
                TextFieldSelectionState selectionState = (TextFieldSelectionState) obj4;
                PointerInputChange change = (PointerInputChange) obj;
                // longHolder accumulates the drag: its element is replaced by Offset.f of itself
                // and this event's offset, and the result is combined with arg3's stored position
                // to place the cursor handle.
                long l = longHolder.element = Offset.f(longHolder.element, ((Offset) obj2).a);
                selectionState.D(Handle.Cursor, Offset.f(((LongRef) obj3).element, l));
                if (selectionState.w(selectionState.p())) {
                    change.a();
                    HapticFeedback hapticFeedback = selectionState.j;
                    // Haptic feedback is optional; when j is null only change.a() runs.
                    if (hapticFeedback != null) {
                        hapticFeedback.a(9);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ActivityHolder holder = (ActivityHolder) obj4;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    String string = ((Resources) obj5).getString(StringRes.YourCar);
                    // The top-bar click action is remembered: a new ActionRef bound to the
                    // holder's onTopBarNavigationClick is built and stored only when h reports a
                    // changed holder or no stored value exists, so later passes reuse the same
                    // Function0.
                    boolean changed = composerImpl.h(holder);
                    Object iv = composerImpl.L();
                    if (changed || iv == empty) {
                        ActionRef actionRef = new ActionRef(0, holder, ActivityHolder.class, "onTopBarNavigationClick",
                                "onTopBarNavigationClick()V", 0, 14);
                        composerImpl.h0(actionRef);
                        iv = actionRef;
                    }
                    // The title is the YourCar string, and the lambda built with key -99096616
                    // wraps ComposeLambda kind 7 with the car input state and the holder.
                    ScreenComponents.topBar(string, 0,
                            ComposableLambdaKt.b(-99096616, new ComposeLambda(7, (CarInputState) obj3, holder), composerImpl),
                            (Function0) iv, composerImpl, 384, 2);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Ref.FloatRef floatHolder = (Ref.FloatRef) obj5;
                ScrollingLogic scrollingLogic = (ScrollingLogic) obj4;
                float floatValue = (java.lang.Float) obj;
                // floatHolder keeps the total already handled, so only the difference from obj is
                // sent through the outer scroll scope; if element is 10 and obj is 25, 15 is
                // dispatched, and if the chain reports 15 back, element becomes 25 and the next
                // call with 25 sends 0.
                long l3 = scrollingLogic.h(scrollingLogic.d(floatValue - floatHolder.element));
                ScrollingLogic outer = ((ScrollingLogic$nestedScrollScope$1) obj3).a;
                float f = scrollingLogic.d(scrollingLogic.g(outer.c(outer.k, l3, 1)));
                floatHolder.element += f;
                return Unit.INSTANCE;
            }
            case 6: {
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    // Arrays.copyOf with the full length passes a copy of every argument that
                    // obj3 holds to the invoker.
                    ComposableInvoker.c((String) obj4, (String) obj5, composerImpl, Arrays.copyOf((Object[]) obj3, ((Object[]) obj3).length));
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 7:
                CoreTextFieldKt.b((Modifier) obj5, (TextFieldSelectionManager) obj4, (ComposableLambdaImpl) obj3, (Composer) obj, RecomposeScopeImplKt.a(385));
                return Unit.INSTANCE;
            default: {
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                if (composerImpl2.O(intValue & 1, (intValue & 3) != 2)) {
                    // The positioning callback is created only when no stored value exists: a
                    // StateSetterLambda kind 7 that writes into the MutableState in arg2, kept
                    // with h0 so later passes reuse it.
                    Object onPositioned = composerImpl2.L();
                    if (onPositioned == empty) {
                        onPositioned = new StateSetterLambda((MutableState) obj4, 7);
                        composerImpl2.h0(onPositioned);
                    }
                    // The arg1 modifier gets the callback, so each new layout position reaches the
                    // state in arg2.
                    Modifier positionedModifier = OnGloballyPositionedModifierKt.a((Modifier) obj5, (Function1) onPositioned);
                    MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.a, true);
                    int hashCode = java.lang.Long.hashCode(composerImpl2.T);
                    PersistentCompositionLocalMap persistentCompositionLocalMap = composerImpl2.l();
                    Modifier composedModifier = ComposedModifierKt.d(composerImpl2, positionedModifier);
                    Function0 factory = ComposeUiNode.Companion.b;
                    // The steps keep a fixed order: a0, then k(factory) when S is set or k0
                    // otherwise, then the Updater writes, then arg3's content, and p(true) last,
                    // so the content runs inside this Box node.
                    composerImpl2.a0();
                    if (composerImpl2.S) {
                        composerImpl2.k(factory);
                    } else {
                        composerImpl2.k0();
                    }
                    Updater.c(composerImpl2, measurePolicy, ComposeUiNode.Companion.f);
                    Updater.c(composerImpl2, persistentCompositionLocalMap, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl2, hashCode, ComposeUiNode.Companion.h);
                    Updater.b(composerImpl2, ComposeUiNode.Companion.i);
                    Updater.c(composerImpl2, composedModifier, ComposeUiNode.Companion.c);
                    ((ComposableLambdaImpl) obj3).invoke(composerImpl2, Integer.valueOf(0));
                    composerImpl2.p(true);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
