package app.tasks2;

import android.content.DialogInterface;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationSet;

import androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.view.Int;
import androidx.cardview.widget.CardView;
import androidx.compose.material.ripple.RippleHostView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.navigation.ManeuverPanel;
import app.res.IndoorSelectorHolder;
import app.ui.RequestViews;
import app.ui3.CancellableTimerTask;
import app.ui3.OrderPanel;
import app.util2.AppHelpers;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.mapbox.maps.NativeMapImpl;

import kotlinx.coroutines.CoroutineScopeKt;

import formatting.NameFormatter;

import kotlin.jvm.internal.Ref.ObjectRef;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Vb;
import io.appmetrica.analytics.impl.e_2;
import io.appmetrica.analytics.impl.r2;
import io.appmetrica.analytics.impl.w1_2;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import mapbox.gesture.DispatcherHolder;

import util.XScrollView;

/**
 * One Runnable for many deferred actions; kind picks both the action and the type target is cast
 * to, so a mismatched pair fails with ClassCastException only when run.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Checked exceptions from cases 18 and 19, such as InterruptedException, leave run
        // unchanged.
        try {
            switch (this.kind) {
                case 0:
                    ((ImageCapture.ScreenFlashListener) this.target).b();
                    break;
                case 1:
                    ((Int) this.target).b();
                    break;
                case 2:
                    RippleHostView.a((RippleHostView) this.target);
                    break;
                case 3:
                    RequestViews requestViews = (RequestViews) this.target;
                    // 0 is View.VISIBLE; a hidden progress view is not animated.
                    if (((View) requestViews.progressView).getVisibility() == 0) {
                        ((View) requestViews.progressView).startAnimation((AnimationSet) requestViews.searchPane);
                    }
                    break;
                case 4:
                    // Any failure from dismiss is ignored so this task never throws for it.
                    try {
                        ((DialogInterface) this.target).dismiss();
                    } catch (Throwable unused) {
                    }
                    break;
                case 5:
                    FirebaseInstallations.c((FirebaseInstallations) this.target);
                    break;
                case 6:
                    ManeuverPanel maneuverPanel = (ManeuverPanel) this.target;
                    CardView cardView = (CardView) maneuverPanel.maneuverViews.content;
                    cardView.setAlpha(1.0f);
                    cardView.setElevation(maneuverPanel.elevationPx);
                    break;
                case 7:
                    CoroutineScopeKt.cancel(((AudioRestrictionControllerImpl) this.target).a, null);
                    break;
                case 8:
                    CoroutineScopeKt.cancel(((Camera2DeviceCache) this.target).e, null);
                    break;
                case 9:
                    ((B0) this.target).o();
                    break;
                case 10:
                    Vb.a((Vb) this.target);
                    break;
                case 11:
                    ((e_2) this.target).a();
                    break;
                case 12:
                    r2.a((r2) this.target);
                    break;
                case 13:
                    ((w1_2) this.target).d();
                    break;
                case 14:
                    w1_2.a((Object[]) this.target);
                    break;
                case 15:
                    XScrollView xScrollView = (XScrollView) this.target;
                    // Scrolls only when not already at the bottom: with a 1500 px child in a 600
                    // px view, that means scrollY below 900.
                    if (xScrollView.isShown() && xScrollView.getScrollY() < xScrollView.getChildAt(0).getHeight() - xScrollView.getHeight()) {
                        // 130 is View.FOCUS_DOWN, scrolling to the bottom.
                        xScrollView.fullScroll(130);
                        break;
                    }
                    break;
                case 16:
                    CancellableTimerTask cancellableTimerTask = (CancellableTimerTask) this.target;
                    OrderPanel orderPanel = cancellableTimerTask.owner;
                    // Monotonic clock, unaffected by wall-clock changes.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Only the panel's current countdown rebinds; a stale task is cancelled and
                    // the timer purged so it stops firing.
                    if (cancellableTimerTask.equals(orderPanel.orderCountdown)) {
                        orderPanel.bindOrderTimer(cancellableTimerTask, elapsedRealtime);
                        break;
                    } else {
                        cancellableTimerTask.cancel();
                        AppHelpers.purgeTimer();
                        break;
                    }
                case 17:
                    CancellableTimerTask cancellableTimerTask2 = (CancellableTimerTask) this.target;
                    OrderPanel orderPanel2 = cancellableTimerTask2.owner;
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    // Same rule as kind 16, for the wait countdown.
                    if (cancellableTimerTask2.equals(orderPanel2.waitCountdown)) {
                        orderPanel2.bindWaitTimer(cancellableTimerTask2, elapsedRealtime2);
                        break;
                    } else {
                        cancellableTimerTask2.cancel();
                        AppHelpers.purgeTimer();
                        break;
                    }
                case 18:
                    HandlerThread handlerThread = (HandlerThread) this.target;
                    handlerThread.quit();
                    // Waits at most 1000 ms; the thread may still be alive afterwards.
                    handlerThread.join(1000L);
                    break;
                case 19:
                    ExecutorService executorService = (ExecutorService) this.target;
                    executorService.shutdownNow();
                    // shutdownNow interrupts running tasks; the wait's result is not checked, so
                    // this can return while tasks still run.
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    break;
                case 20:
                    Function0 function0 = (Function0) ((ObjectRef) this.target).element;
                    // A null value means nothing to run.
                    if (function0 != null) {
                        function0.invoke();
                        break;
                    }
                    break;
                case 21:
                    Iterator it = ((FragmentManager) this.target).n.iterator();
                    if (it.hasNext()) {
                        throw NameFormatter.wrap(it);
                    }
                    break;
                case 22:
                    DispatcherHolder dispatcherHolder = (DispatcherHolder) this.target;
                    // A null token removes every pending callback and message on this handler.
                    dispatcherHolder.handler.removeCallbacksAndMessages(null);
                    dispatcherHolder.pending.clear();
                    dispatcherHolder.cancelTask(dispatcherHolder.firstTask);
                    dispatcherHolder.cancelTask(dispatcherHolder.secondTask);
                    break;
                case 23:
                    Runnable runnable = (Runnable) this.target;
                    // -3 is THREAD_PRIORITY_DISPLAY; it applies to the calling thread and stays in
                    // effect after the runnable returns.
                    android.os.Process.setThreadPriority(-3);
                    runnable.run();
                    break;
                case 24:
                    ((Preview) this.target).s();
                    break;
                case 25:
                    ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                    LifecycleRegistry lifecycleRegistry = processLifecycleOwner.f;
                    if (processLifecycleOwner.b == 0) {
                        processLifecycleOwner.c = true;
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    // ON_STOP is sent only once c has been set, either just above or on an earlier
                    // run.
                    if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        processLifecycleOwner.d = true;
                        break;
                    }
                    break;
                case 26:
                    TextInputLayout.a((TextInputLayout) this.target);
                    break;
                case 27:
                    NativeMapImpl.a((NativeMapImpl) this.target);
                    break;
                case 28:
                    ((IndoorSelectorHolder) this.target).b();
                    break;
                default:
                    // Every kind outside 0 to 28 lands here.
                    WorkInitializer.b((WorkInitializer) this.target);
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. InterruptedException) without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
