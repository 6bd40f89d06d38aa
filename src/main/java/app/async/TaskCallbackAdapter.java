/*
 * Packs three operands and a kind code into one object that can serve as a Tasks continuation, a
 * success listener, a Mapbox snapshot completion callback or a transport-runtime critical section.
 * Each callback casts first, second and third to the types its target expects. It then forwards
 * them, with the value it was handed, to a static method of that target class. Only then() reads
 * kind; run, execute and onSuccess use the operands the same way whatever kind holds. The
 * constructor must therefore get its operands in the order and types that the callback later
 * invoked will cast them to.
 */
package app.async;

import androidx.transition.Transition;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.SnapshotCompleteCallback;
import com.mapbox.maps.SnapshotOverlayCallback;
import com.mapbox.maps.SnapshotResultCallback;
import com.mapbox.maps.Snapshotter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskCallbackAdapter implements Continuation, OnSuccessListener, SnapshotCompleteCallback, SynchronizationGuard.CriticalSection {
    /**
     * Selects the branch in then(): 1 and 3 pick the two Remote Config paths, and every other
     * value, 0 and 2 included, falls to the Crashlytics path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallbackAdapter(Object first, Object second, Object third, int kind) {

        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * An operand of the wrong type surfaces here as a ClassCastException, because the three casts
     * happen only when the snapshot completes.
     */
    @Override
    public void run(Expected expected) {
        Snapshotter.b((Snapshotter) this.first, (SnapshotResultCallback) this.second, (SnapshotOverlayCallback) this.third, expected);
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 1: {
                Task task1 = (Task) this.second;
                Task task2 = (Task) this.third;
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.first;
                return FirebaseRemoteConfig.e(firebaseRemoteConfig, task1, task2, task);
            }
            case 3: {
                Task task3 = (Task) this.second;
                Task task4 = (Task) this.third;
                ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) this.first;
                return ConfigRealtimeHttpClient.b(client, task3, task4, task);
            }
            default: {
                return CrashlyticsTasks.a((TaskCompletionSource) this.first, (AtomicBoolean) this.second, (CancellationTokenSource) this.third, task);
            }
        }
    }

    @Override
    public Object execute() {
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        return DefaultScheduler.a((DefaultScheduler) this.first, transportContext, eventInternal);
    }

    /**
     * The successful result is cast to ConfigContainer before it is passed on with the stored Task
     * and subscriber, so this listener fits only a Task whose result is a ConfigContainer.
     */
    @Override
    public void onSuccess(Object result) {
        Task task = (Task) this.second;
        RolloutsStateSubscriber rolloutsStateSubscriber = (RolloutsStateSubscriber) this.third;
        RolloutsStateSubscriptionsHandler subscriptionsHandler = (RolloutsStateSubscriptionsHandler) this.first;
        RolloutsStateSubscriptionsHandler.a(subscriptionsHandler, task, rolloutsStateSubscriber, (ConfigContainer) result);
    }

    /**
     * Fixes kind at 0 and stores the Transition in third and the second Runnable in second, the
     * reverse of the parameter order.
     */
    public TaskCallbackAdapter(Runnable runnable, Transition transition, Runnable runnable2) {

        this.kind = 0;
        this.first = runnable;
        this.third = transition;
        this.second = runnable2;
    }
}
