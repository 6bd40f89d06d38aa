/*
 * Runs one deferred UI or shutdown action selected by kind, after casting target to the type that
 * kind needs; a kind with no case does nothing. Any Throwable from a case leaves run unchanged
 * through rethrow, including the checked InterruptedException from join and awaitTermination, so
 * callers see the original exception rather than a wrapper. Cases 16 and 17 follow one pattern
 * over the OrderPanel countdowns. Cases 18 and 19 give a thread or an executor a bounded wait to
 * stop.
 */
package app.tasks2;

import android.content.DialogInterface;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationSet;

import androidx.cardview.widget.CardView;

import app.navigation.ManeuverPanel;
import app.ui.RequestViews;
import app.ui3.CancellableTimerTask;
import app.ui3.OrderPanel;
import app.util2.AppHelpers;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import util.XScrollView;

/**
 * One Runnable for the app's deferred actions; kind picks both the action and the type target is
 * cast to, so a mismatched pair fails with ClassCastException only when run. The bundled
 * libraries' kinds are in TaskRunnableLibraryKinds.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 3:
                    RequestViews requestViews = (RequestViews) this.target;
                    // A hidden progress view is not animated.
                    if (((View) requestViews.progressView).getVisibility() == View.VISIBLE) {
                        ((View) requestViews.progressView).startAnimation((AnimationSet) requestViews.searchPane);
                    }
                    break;
                case 4:
                    // Any failure from dismiss is swallowed here, so it never reaches the outer
                    // rethrow.
                    try {
                        ((DialogInterface) this.target).dismiss();
                    } catch (Throwable unused) {
                    }
                    break;
                case 6:
                    ManeuverPanel maneuverPanel = (ManeuverPanel) this.target;
                    CardView cardView = (CardView) maneuverPanel.maneuverViews.content;
                    // Restores full opacity and the panel's elevationPx on the card.
                    cardView.setAlpha(1.0f);
                    cardView.setElevation(maneuverPanel.elevationPx);
                    break;
                case 15:
                    XScrollView xScrollView = (XScrollView) this.target;
                    // Scrolls only when the view is shown and not already at the bottom. With a
                    // child 2000 high and a view 800 high the bottom is scrollY 1200, so 1200
                    // skips and 900 scrolls. The view must hold a child, or getChildAt(0) returns
                    // null and the resulting exception is rethrown.
                    if (xScrollView.isShown() && xScrollView.getScrollY() < xScrollView.getChildAt(0).getHeight() - xScrollView.getHeight()) {
                        // Scrolls to the bottom.
                        xScrollView.fullScroll(View.FOCUS_DOWN);
                        break;
                    }
                    break;
                case 16:
                    CancellableTimerTask cancellableTimerTask = (CancellableTimerTask) this.target;
                    OrderPanel orderPanel = cancellableTimerTask.owner;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The task is current only if it equals the panel's orderCountdown, and then
                    // it is rebound with the elapsed time just read. Otherwise it is stale, so it
                    // is cancelled and the timer is purged.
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
                    // Same check as kind 16, made against waitCountdown and bindWaitTimer.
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
                    // quit asks the thread to stop, then join waits at most 1000 ms; if the thread
                    // is still alive after that, run returns anyway.
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    break;
                case 19:
                    ExecutorService executorService = (ExecutorService) this.target;
                    // shutdownNow attempts to stop running tasks, and the boolean from
                    // awaitTermination is ignored. run returns after about one second at most,
                    // whether or not the executor has finished.
                    executorService.shutdownNow();
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    break;
                case 20:
                    // The Function0 is read from the ObjectRef when run executes, not when the
                    // task is queued, so setting the element to null before then cancels the
                    // action.
                    Function0 function0 = (Function0) ((ObjectRef) this.target).element;
                    if (function0 != null) {
                        function0.invoke();
                        break;
                    }
                    break;
                case 23:
                    Runnable runnable = (Runnable) this.target;
                    // The priority applies to the calling thread and stays in effect after the
                    // runnable returns.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
                    runnable.run();
                    break;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement only satisfies Java's flow rules and
            // is never reached.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. InterruptedException) without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast lets the
        // original Throwable, checked or not, be thrown unchanged.
        throw (T) thrown;
    }
}
