package app.tasks2;

import androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.view.Int;
import androidx.compose.material.ripple.RippleHostView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.res.IndoorSelectorHolder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.mapbox.maps.NativeMapImpl;

import kotlinx.coroutines.CoroutineScopeKt;

import formatting.NameFormatter;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Vb;
import io.appmetrica.analytics.impl.e_2;
import io.appmetrica.analytics.impl.r2;
import io.appmetrica.analytics.impl.w1_2;

import java.util.Iterator;

import mapbox.gesture.DispatcherHolder;

/**
 * TaskRunnable's kinds for the bundled libraries (camera, ripple, installations, analytics, lifecycle,
 * text input, maps, gestures, work scheduling) that nothing in the app constructs, kept beside it and
 * left out of the build with the classes they need. Kind picks the action and the type target is
 * cast to.
 */
public final class TaskRunnableLibraryKinds implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnableLibraryKinds(Object obj, int kind) {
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
                case 5:
                    FirebaseInstallations.c((FirebaseInstallations) this.target);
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
