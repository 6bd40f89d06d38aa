/*
 * Packs up to three captured values and a mode number into a no-argument function. invoke casts
 * the values as the mode requires and runs one of ten unrelated actions, so first, second and
 * third must be given in the order that case expects. The actions are: a lazily built
 * SpannableString, two car-number updates on InputViewModel, a Compose composer swap, a Compose
 * stack-trace build, an awaiter counter update, two bring-into-view steps, and a sample-size
 * calculation.
 */
package app.ui;

import android.text.SpannableString;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.ComposerChangeListWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.AwaiterQueue;
import androidx.compose.runtime.tooling.ComposeStackTrace;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.IntSize;
import androidx.lifecycle.ViewModelKt;

import app.compat.TextBuilderHelper;
import app.tasks.BackgroundTask2;
import app.tasks.MaskFormatter;
import app.tasks.MaskUtils;
import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import app.carinput.InputViewModel;
import app.carinput.ItemCallbacks;
import logging.SampleSizeCalculator;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import coroutines.CoroutineLauncher;
import sizing.CalculatorHolder;
import sizing.ListProvider;
import sizing.Settings;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskRunner implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes mode 3, storing the composer, change list and slot reader as the three values.
     */
    public TaskRunner(ComposerImpl composerImpl, ChangeList changeList, SlotReader slotReader, MovableContentStateReference movableContentStateReference) {
        this.mode = 3;
        this.first = composerImpl;
        this.second = changeList;
        this.third = slotReader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Object arg3 = this.third;
        Object arg2 = this.second;
        Object arg1 = this.first;
        switch (i) {
            case 0:
                // Case 0 builds the SpannableString from the second holder's text on the first
                // call only. It puts the result in the first holder, which acts as a cache, and in
                // the third. Later calls return the cached object even if the text has changed.
                ObjectRef responseHolder = (ObjectRef) arg1;
                ObjectRef responseHolder2 = (ObjectRef) arg2;
                ObjectRef responseHolder3 = (ObjectRef) arg3;
                Object t = responseHolder.element;
                if (t != null) {
                    return (SpannableString) t;
                }
                SpannableString spannableString = new SpannableString((CharSequence) responseHolder2.element);
                responseHolder.element = spannableString;
                responseHolder3.element = spannableString;
                return spannableString;
            case 1:
                String added = (String) arg1;
                ItemCallbacks itemCallbacks = (ItemCallbacks) arg2;
                MaskFormatter maskFormatter = (MaskFormatter) arg3;
                // Case 1 appends added to the current car number, normalizes the result with the
                // mask's matchers, and updates the view model only if the length changed. A null
                // added, or a normalization that keeps the length, leaves the state unchanged.
                if (added != null) {
                    InputViewModel inputViewModel = (InputViewModel) itemCallbacks;
                    Matcher[] matchers = maskFormatter.getMatchers();
                    String currentNumber = inputViewModel.uiState.getValue().carNumber;
                    String normalizeNumber = MaskUtils.normalizeNumber(TextBuilderHelper.concatPlain(currentNumber, added), matchers);
                    if (currentNumber.length() != normalizeNumber.length()) {
                        inputViewModel.updateItem(normalizeNumber, maskFormatter);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                InputViewModel inputViewModel2 = (InputViewModel) arg1;
                CarFieldType carFieldType = (CarFieldType) arg2;
                String value = (String) arg3;
                // Case 2 starts a BackgroundTask2 in the view model's scope and returns at once,
                // so the field update finishes later.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(inputViewModel2), null, null, new BackgroundTask2(inputViewModel2, carFieldType, value, null, 11), 3);
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composerImpl = (ComposerImpl) arg1;
                ChangeList changeList = (ChangeList) arg2;
                SlotReader slotReader = (SlotReader) arg3;
                // Case 3 swaps in the given change list and slot reader, nulls o and v, and sets e
                // to false. The nested finally blocks put back each saved value in reverse order
                // however the inner block ends.
                ComposerChangeListWriter composerChangeListWriter = composerImpl.M;
                ChangeList changeList2 = composerChangeListWriter.b;
                try {
                    composerChangeListWriter.b = changeList;
                    SlotReader slotReader2 = composerImpl.G;
                    int[] iArr = composerImpl.o;
                    MutableIntObjectMap mutableIntObjectMap = composerImpl.v;
                    composerImpl.o = null;
                    composerImpl.v = null;
                    try {
                        composerImpl.G = slotReader;
                        boolean z = composerChangeListWriter.e;
                        try {
                            composerChangeListWriter.e = false;
                            throw null;
                        } finally {
                            composerChangeListWriter.e = z;
                        }
                    } finally {
                        composerImpl.G = slotReader2;
                        composerImpl.o = iArr;
                        composerImpl.v = mutableIntObjectMap;
                    }
                } finally {
                    composerChangeListWriter.b = changeList2;
                }
            case 4:
                Anchor anchor = (Anchor) arg1;
                SlotWriter slotWriter = (SlotWriter) arg2;
                OperationErrorContext operationErrorContext = (OperationErrorContext) arg3;
                // Case 4 first adjusts the writer through a using the anchor's position minus t,
                // when an anchor is given. It then builds frames from the writer's current state.
                if (anchor != null) {
                    slotWriter.a(slotWriter.c(anchor) - slotWriter.t);
                }
                List frames = ComposeStackTraceBuilderKt.a(slotWriter, null, slotWriter.t, null);
                ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame) CollectionsKt.lastOrNull(frames);
                Integer num = composeStackTraceFrame != null ? composeStackTraceFrame.b : null;
                List errorFrames = operationErrorContext.a(num);
                // When both lists have frames, the first error frame is replaced by one with the
                // same a, a null middle value and the last writer frame's b. The trace is the
                // writer frames followed by the error frames.
                if (num != null && !errorFrames.isEmpty()) {
                    ComposeStackTraceFrame composeStackTraceFrame2 = (ComposeStackTraceFrame) CollectionsKt.first(errorFrames);
                    errorFrames = CollectionsKt.plus((Collection) CollectionsKt.listOf(new ComposeStackTraceFrame(composeStackTraceFrame2.a, null, num)), CollectionsKt.drop(errorFrames, 1));
                }
                return new ComposeStackTrace(CollectionsKt.plus(frames, errorFrames));
            case 5:
                Object awaiterObj = arg1;
                Object queueObj = arg2;
                Object requestObj = arg3;
                AwaiterQueue.Awaiter awaiter = (AwaiterQueue.Awaiter) awaiterObj;
                AwaiterQueue awaiterQueue = (AwaiterQueue) queueObj;
                IntRef cacheRequest = (IntRef) requestObj;
                // Case 5 calls a on the awaiter, then updates the queue counter in a compareAndSet
                // loop that retries if another thread changed it meanwhile. With a counter of (2
                // << 27) + 5 and a captured value of 2 it becomes (2 << 27) + 4. Any other
                // captured value writes back the same number and exits.
                awaiter.a();
                AtomicInteger atomicInteger = awaiterQueue.c;
                int i2 = cacheRequest.element;
                int i3;
                // decrement the counter only while the 4-bit generation in the top bits still matches
                do {
                    i3 = atomicInteger.get();
                } while (!atomicInteger.compareAndSet(i3, ((i3 >>> 27) & 15) == i2 ? i3 - 1 : i3));
                return Unit.INSTANCE;
            case 6:
                Function1 function1 = (Function1) arg1;
                String text = (String) arg2;
                Function0 function0 = (Function0) arg3;
                // Case 6 passes text to the first function and only then runs the second.
                function1.invoke(text);
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                ContentInViewNode contentInViewNode = (ContentInViewNode) arg1;
                UpdatableAnimationState updatableAnimationState = (UpdatableAnimationState) arg2;
                BringIntoViewSpec bringIntoViewSpec = (BringIntoViewSpec) arg3;
                // Case 7 walks the request queue from its last entry. A request whose rectangle is
                // null, or passes n1, is taken out with k and resumed with Unit. The walk stops at
                // the first request that fails, or when the queue is empty.
                BringIntoViewRequestPriorityQueue bringIntoViewRequestPriorityQueue = contentInViewNode.t;
                while (true) {
                    MutableVector mutableVector = bringIntoViewRequestPriorityQueue.a;
                    int size = mutableVector.c;
                    if (size == 0) {
                        break;
                    }
                    Rect rect = (Rect) ((ContentInViewNode.Request) mutableVector.a[size - 1]).a.invoke();
                    boolean z;
                    if (rect == null) {
                        z = true;
                    } else {
                        z = ContentInViewNode.n1(contentInViewNode, rect, 0L, 0L, 3);
                    }
                    if (!z) {
                        break;
                    }
                    MutableVector mutableVector2 = bringIntoViewRequestPriorityQueue.a;
                    ((ContentInViewNode.Request) mutableVector2.k(mutableVector2.c - 1)).b.resumeWith(Unit.INSTANCE);
                }
                // When u is set and the rectangle from s passes n1, u is cleared.
                if (contentInViewNode.u) {
                    Rect rect = (Rect) contentInViewNode.s.invoke();
                    if (rect != null && ContentInViewNode.n1(contentInViewNode, rect, 0L, 0L, 3)) {
                        contentInViewNode.u = false;
                    }
                }
                // e is recomputed from m1 only after the queue has been drained as far as it can
                // be.
                updatableAnimationState.e = ContentInViewNode.m1(contentInViewNode, bringIntoViewSpec, 0L);
                return Unit.INSTANCE;
            case 8:
                BringIntoViewResponderNode bringIntoViewResponderNode = (BringIntoViewResponderNode) arg1;
                // Case 8 computes bounds through m1 and returns null when there are none.
                Rect bounds = BringIntoViewResponderNode.m1(bringIntoViewResponderNode, (NodeCoordinator) arg2, (Function0) arg3);
                Rect rect = null;
                if (bounds != null) {
                    ContentInViewNode contentInViewNode2 = bringIntoViewResponderNode.o;
                    // A v equal to zero is passed to the error helper before the offset is used.
                    if (IntSize.a(contentInViewNode2.v, 0L)) {
                        InlineClassHelperKt.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // flipping the sign bits of both packed coordinates negates the offset
                    rect = bounds.j(contentInViewNode2.p1(bounds, contentInViewNode2.v, 0L) ^ 0x8000000080000000L);
                }
                return rect;
            default:
                // Default case: the calculator runs on the current parameter value and the
                // provider's items. getClass throws on a null calculator before getItems is
                // called.
                CalculatorHolder holder = (CalculatorHolder) arg1;
                ListProvider provider = (ListProvider) arg2;
                Settings settings = (Settings) arg3;
                SampleSizeCalculator sampleSizeCalculator = holder.calculator;
                sampleSizeCalculator.getClass();
                List items = provider.getItems();
                return sampleSizeCalculator.calculate(settings.params.value, items);
        }
    }

    /**
     * Accepts any mode. The values must have the types that invoke casts to for that mode, or
     * invoke throws ClassCastException.
     */
    public TaskRunner(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
