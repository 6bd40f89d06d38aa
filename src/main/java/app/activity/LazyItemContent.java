/*
 * Draws one row of a lazy list for the item at a given index; it is called with the item scope,
 * the index, the composer and change bits. The kind picks the row: 0 a car with delete and
 * set-active actions, 1 a phone number with two phone actions, 2 a lesson menu entry with an icon,
 * and any other value a payment phone or card number with a pressed highlight. Every kind first
 * folds scope and index change bits into a dirty mask and skips the row when neither changed.
 * Click lambdas are remembered in the composer and rebuilt only when their keys change.
 */
package app.activity;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import app.dialog.PaymentAction;
import app.dialog.PhoneInputHandler;
import app.model2.CarInfo;
import app.model2.PhoneNumber;
import app.phones.PhoneActionLambda;
import app.phones.PhoneOperation;
import app.ui2.RowComponents;
import app.ui2.SetFlagCoroutine;
import app.ui5.Lesson;
import app.ui5.MenuItemData;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;

import kotlin.jvm.functions.Function4;


import icons.IconsArrowRight;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Lazy;

public final class LazyItemContent implements Function4 {
    /**
     * Picks the row type and fixes how the captured values are cast: kind 0 reads EditMode and
     * ActivityHolder, kind 2 ImageVector and MenuItemData, the default PaymentAction and
     * PhoneInputHandler.
     */
    public final int kind;
    public final List items;
    public final Object capturedFirst;
    public final Object capturedSecond;

    public LazyItemContent(List list, Object capturedFirst, Object capturedSecond, int kind) {
        this.kind = kind;
        this.items = list;
        this.capturedFirst = capturedFirst;
        this.capturedSecond = capturedSecond;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changed = ((Number) obj4).intValue();
                    ActivityHolder holder = (ActivityHolder) this.capturedSecond;
                    int dirty;
                    // Bits 0x6 carry the scope's change state; when the caller left them 0, the
                    // scope is compared here and 4 (changed) or 2 (same) is recorded.
                    if ((changed & 6) == 0) {
                        dirty = (((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 0x30 do the same for the index: 32 if it differs from the last
                    // composition, 16 if it matches.
                    if ((changed & 0x30) == 0) {
                        dirty |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                    }
                    // 0x93 keeps the force bit plus the scope, index and 128 bits; the row is
                    // skipped only when the result is 2|16|128 = 146 with bit 0 clear, so a caller
                    // passing changed = 146 goes straight to R().
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    int forceFlag = dirty & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        CarInfo carInfo = (CarInfo) this.items.get(index);
                        impl.X(2058929218);
                        Modifier modifier = LazyItemScope.a(lazyItemScope);
                        MeasurePolicy policy = BoxKt.d(Alignment.Companion.a, false);
                        int keyHash = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap localMap = impl.l();
                        Modifier materialized = ComposedModifierKt.d(impl, modifier);
                        Function0 nodeFactory = ComposeUiNode.Companion.b;
                        // Starts a layout node: the factory creates a new node while the composer
                        // is inserting (S), and otherwise the existing node is reused (k0). The
                        // Updater calls then write the measure policy, composition locals, key
                        // hash and modifier into it.
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Updater.c(impl, policy, ComposeUiNode.Companion.f);
                        Updater.c(impl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
                        Updater.b(impl, ComposeUiNode.Companion.i);
                        Updater.c(impl, materialized, ComposeUiNode.Companion.c);
                        // Both car actions below are keyed on these flags: they are created on
                        // first composition and rebuilt only when the flags value changes.
                        int flags = carInfo.flags;
                        boolean flagsChanged = impl.d(flags);
                        Object deleteAction = impl.L();
                        Object empty = Composer.Companion.a;
                        if (flagsChanged || deleteAction == empty) {
                            // Kind 0 queues the delete confirmation; kind 1 below queues the
                            // set-active one.
                            deleteAction = new CarConfirmLambda(holder, carInfo, 0);
                            impl.h0(deleteAction);
                        }
                        Function0 onDelete = (Function0) deleteAction;
                        boolean flagsChanged2 = impl.d(flags);
                        Object setActiveAction = impl.L();
                        if (flagsChanged2 || setActiveAction == empty) {
                            setActiveAction = new CarConfirmLambda(holder, carInfo, 1);
                            impl.h0(setActiveAction);
                        }
                        Function0 onSetActive = (Function0) setActiveAction;
                        // The label falls back from the name to the id and then to an empty
                        // string, so the row always gets non-null text.
                        String name = carInfo.getName();
                        if (name == null) {
                            name = carInfo.id;
                            if (name == null) {
                                name = "";
                            }
                        }
                        String status = carInfo.status;
                        // The checkbox is enabled only while the EditMode is NONE and is checked
                        // when flags bit 0 is set; the set-active action is passed before the
                        // delete action.
                        RowComponents.CheckboxRow(name, status == null ? "" : status,
                                (EditMode) this.capturedFirst == EditMode.NONE, (flags & 1) != 0, false, false,
                                false, false, null, onSetActive, onDelete, impl, 0, 0, 496);
                        // p(true) closes the layout node and p(false) closes the group opened by
                        // X.
                        impl.p(true);
                        impl.p(false);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changed = ((Number) obj4).intValue();
                    // Here capturedFirst is the phones screen's host and capturedSecond the
                    // current PhoneOperation.
                    app.phones.ActivityHolder host = (app.phones.ActivityHolder) this.capturedFirst;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                    }
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    int forceFlag = dirty & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        PhoneNumber phoneNumber = (PhoneNumber) this.items.get(index);
                        impl.X(-671079282);
                        Modifier modifier = LazyItemScope.a(lazyItemScope);
                        ColumnMeasurePolicy policy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
                        int keyHash = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap localMap = impl.l();
                        Modifier materialized = ComposedModifierKt.d(impl, modifier);
                        Function0 nodeFactory = ComposeUiNode.Companion.b;
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Updater.c(impl, policy, ComposeUiNode.Companion.f);
                        Updater.c(impl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
                        Updater.b(impl, ComposeUiNode.Companion.i);
                        Updater.c(impl, materialized, ComposeUiNode.Companion.c);
                        int flags = phoneNumber.flags;
                        boolean flagsChanged = impl.d(flags);
                        Object firstAction = impl.L();
                        Object empty = Composer.Companion.a;
                        if (flagsChanged || firstAction == empty) {
                            // Built with PhoneActionLambda kinds 0 and 1; at the row call onSecond
                            // is passed before onFirst.
                            firstAction = new PhoneActionLambda(host, phoneNumber, 0);
                            impl.h0(firstAction);
                        }
                        Function0 onFirst = (Function0) firstAction;
                        boolean flagsChanged2 = impl.d(flags);
                        Object secondAction = impl.L();
                        if (flagsChanged2 || secondAction == empty) {
                            secondAction = new PhoneActionLambda(host, phoneNumber, 1);
                            impl.h0(secondAction);
                        }
                        Function0 onSecond = (Function0) secondAction;
                        String number = phoneNumber.number;
                        // Each branch opens a group with its own key, so the composer can tell
                        // them apart when the number switches between null and non-null; a null
                        // number draws nothing.
                        if (number == null) {
                            impl.X(-702015546);
                            impl.p(false);
                        } else {
                            impl.X(-702015545);
                            // The row is enabled only while the PhoneOperation is NONE and checked
                            // when flags bit 0 is set.
                            RowComponents.CheckboxRow(ErrorReporter.formatPhone(number), "",
                                    (PhoneOperation) this.capturedSecond == PhoneOperation.NONE, (flags & 1) != 0, false,
                                    false, false, false, null, onSecond, onFirst, impl, 48, 0, 496);
                            impl.p(false);
                        }
                        impl.p(true);
                        impl.p(false);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changed = ((Number) obj4).intValue();
                    // This kind emits no layout node of its own, only a group around the row.
                    MenuItemData menuData = (MenuItemData) this.capturedSecond;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                    }
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    int forceFlag = dirty & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        Lesson lesson = (Lesson) this.items.get(index);
                        impl.X(-411945497);
                        // The lesson supplies a string resource id, which is resolved against the
                        // current configuration.
                        String title = StringResources_androidKt.a(lesson.getLessonTitle(), impl);
                        ImageVector icon = (ImageVector) this.capturedFirst;
                        // The click lambda is rebuilt when menuData or the lesson changes.
                        boolean invalid = impl.h(menuData) | impl.f(lesson);
                        Object clickAction = impl.L();
                        if (invalid || clickAction == Composer.Companion.a) {
                            clickAction = new MenuItemLambda(menuData, lesson, 1);
                            impl.h0(clickAction);
                        }
                        RowComponents.IconTextRow(null, 0, 0, title, null, true, false, null, null, icon, null, true,
                                0.0F, null, (Function0) clickAction, impl, 196608, 3072, 56279);
                        impl.p(false);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changed = ((Number) obj4).intValue();
                    // Here capturedSecond is the input handler and capturedFirst the current
                    // PaymentAction mode.
                    PhoneInputHandler handler = (PhoneInputHandler) this.capturedSecond;
                    PaymentAction mode = (PaymentAction) this.capturedFirst;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= ((ComposerImpl) composer).d(index) ? 32 : 16;
                    }
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    int forceFlag = dirty & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(forceFlag, shouldCompose)) {
                        PhoneNumber phoneNumber = (PhoneNumber) this.items.get(index);
                        impl.X(-1272878886);
                        Modifier modifier = LazyItemScope.a(lazyItemScope);
                        ColumnMeasurePolicy policy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, impl, 0);
                        int keyHash = Long.hashCode(impl.T);
                        PersistentCompositionLocalMap localMap = impl.l();
                        Modifier materialized = ComposedModifierKt.d(impl, modifier);
                        Function0 nodeFactory = ComposeUiNode.Companion.b;
                        impl.a0();
                        if (impl.S) {
                            impl.k(nodeFactory);
                        } else {
                            impl.k0();
                        }
                        Updater.c(impl, policy, ComposeUiNode.Companion.f);
                        Updater.c(impl, localMap, ComposeUiNode.Companion.e);
                        Updater.a(impl, keyHash, ComposeUiNode.Companion.h);
                        Updater.b(impl, ComposeUiNode.Companion.i);
                        Updater.c(impl, materialized, ComposeUiNode.Companion.c);
                        int flags = phoneNumber.flags;
                        // pressedState is remembered once per item slot and starts false; the two
                        // action lambdas and the effect below all share it.
                        Object stateValue = impl.L();
                        Object empty = Composer.Companion.a;
                        if (stateValue == empty) {
                            stateValue = SnapshotStateKt.e(Boolean.FALSE);
                            impl.h0(stateValue);
                        }
                        MutableState pressedState = (MutableState) stateValue;
                        boolean flagsChanged = impl.d(flags);
                        Object firstAction = impl.L();
                        // Both lambdas get the same handler, number and pressed state, and like
                        // the other kinds they are rebuilt only when the flags change.
                        if (flagsChanged || firstAction == empty) {
                            firstAction = new MenuItemLambda(handler, phoneNumber, pressedState);
                            impl.h0(firstAction);
                        }
                        Function0 onFirst = (Function0) firstAction;
                        boolean flagsChanged2 = impl.d(flags);
                        Object secondAction = impl.L();
                        if (flagsChanged2 || secondAction == empty) {
                            secondAction = new MenuItemLambda(handler, phoneNumber, pressedState);
                            impl.h0(secondAction);
                        }
                        Function0 onSecond = (Function0) secondAction;
                        String number = phoneNumber.number;
                        String displayText;
                        // bit 2 of the flags selects grouped digit formatting
                        if ((flags & 2) != 0) {
                            displayText = MainMenuItem.groupCardDigits(number).toString();
                        } else {
                            displayText = ErrorReporter.formatPhone(number);
                        }
                        boolean selected;
                        // Bit 0 of the flags marks the number as selected.
                        if ((flags & 1) != 0) {
                            selected = true;
                        } else {
                            selected = false;
                        }
                        PaymentAction none = PaymentAction.NONE;
                        // Example: mode DELETING, flags 1, pressed true gives enabled false,
                        // selected true, sixth argument false, eighth true; mode NONE, flags 1
                        // gives enabled and sixth argument true and eighth false.
                        RowComponents.CheckboxRow(displayText, "", mode == none, selected, false,
                                selected && mode == none, false,
                                (Boolean) pressedState.getValue()
                                        && (PaymentAction.SELECTING_ITEM == mode || PaymentAction.DELETING == mode),
                                (ImageVector) ((Lazy) IconsArrowRight.lazyIcon).getValue(), onSecond, onFirst, impl, 48,
                                0, 80);
                        // Outside selecting and deleting, an effect keyed on the pressed value
                        // runs the remembered SetFlagCoroutine and restarts whenever that value
                        // changes; the coroutine is created once, so it always targets this
                        // pressedState.
                        if (PaymentAction.SELECTING_ITEM != mode && PaymentAction.DELETING != mode) {
                            impl.X(2448723);
                            Boolean pressed = (Boolean) pressedState.getValue();
                            Object effect = impl.L();
                            if (effect == empty) {
                                effect = new SetFlagCoroutine(pressedState, null, 6);
                                impl.h0(effect);
                            }
                            EffectsKt.d(impl, pressed, (Function2) effect);
                            impl.p(false);
                        } else {
                            // This branch opens an empty group under a different key, keeping the
                            // group structure balanced between the two branches.
                            impl.X(2529447);
                            impl.p(false);
                        }
                        impl.p(true);
                        impl.p(false);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
