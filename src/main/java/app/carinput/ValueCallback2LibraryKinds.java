package app.carinput;

import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.camera.camera2.adapter.CameraFactoryAdapter;
import androidx.camera.camera2.adapter.CameraFactoryProvider;
import androidx.camera.camera2.config.CameraAppComponent;
import androidx.camera.camera2.config.CameraAppConfig;
import androidx.camera.camera2.config.DaggerCameraAppComponent;
import androidx.camera.camera2.impl.CameraInteropStateCallbackRepository;
import androidx.camera.camera2.pipe.CameraPipe;
import androidx.camera.camera2.pipe.CameraPipeImpl;
import androidx.camera.camera2.pipe.CameraPipeKt;
import androidx.camera.camera2.pipe.core.DurationNs;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import app.tasks.MaskFormatter;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ValueCallback2's modes for the bundled Compose animation and CameraX code (an infinite
 * transition's animation, the camera's set-up), which nothing in the app creates; kept beside it and
 * left out of the build with the classes they need.
 */
public final class ValueCallback2LibraryKinds implements Function0 {

    // === FIELDS ===
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // === METHODS ===
    @Override
    public Object invoke() {
        switch (this.mode) {
            case 1 -> {
                Float initialValue = (Float) this.first;
                InfiniteTransition.TransitionAnimationState animationState = (InfiniteTransition.TransitionAnimationState) this.second;
                Float targetValue = (Float) this.third;
                InfiniteRepeatableSpec animationSpec = (InfiniteRepeatableSpec) this.fourth;
                // Nothing changes when both values equal the stored a and b, so repeated calls
                // with the same values keep the current animation.
                if (!initialValue.equals(animationState.a) || !targetValue.equals(animationState.b)) {
                    animationState.a = initialValue;
                    animationState.b = targetValue;
                    animationState.d = new TargetBasedAnimation<>(animationSpec, VectorConvertersKt.a, initialValue, targetValue, null);
                    // The transition's running state is set to TRUE, and the e and f flags are
                    // set, only after a new animation has been built.
                    MutableState runningState = animationState.this$0.b;
                    Boolean isPlaying = Boolean.TRUE;
                    ((SnapshotMutableStateImpl) runningState).setValue(isPlaying);
                    animationState.e = false;
                    animationState.f = true;
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                Context context = (Context) this.first;
                CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) this.second;
                CameraFactoryAdapter cameraFactoryAdapter = (CameraFactoryAdapter) this.third;
                CameraInteropStateCallbackRepository cameraInteropRepository = (CameraInteropStateCallbackRepository) this.fourth;
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                long startTime = SystemClock.elapsedRealtimeNanos();
                CameraAppComponent.Builder builder = DaggerCameraAppComponent.a();
                builder.a(new CameraAppConfig(context, cameraThreadConfig, (CameraPipe) cameraFactoryAdapter.a.getValue(), cameraInteropRepository, cameraFactoryAdapter.e, cameraFactoryAdapter.d));
                CameraAppComponent cameraAppComponent = builder.build();
                if (Logger.e("CXCP")) {
                    // Elapsed nanoseconds divided by 1,000,000 gives milliseconds, so 2,500,000 ns
                    // is logged as "2.500 ms".
                    Log.d("CXCP", "Created CameraFactoryAdapter in " + (String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - startTime)) / 1000000.0d)}, 1)).toString()));
                }
                Trace.endSection();
                return cameraAppComponent;
            }
            // Every mode other than 0, 1 and 2 creates the CameraPipe.
            default -> {
                CameraFactoryProvider pipeProvider = (CameraFactoryProvider) this.first;
                Context context = (Context) this.second;
                CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) this.third;
                DurationNs timeSource = (DurationNs) this.fourth;
                try {
                    Trace.beginSection("Create CameraPipe");
                    long startTime = SystemClock.elapsedRealtimeNanos();
                    // Throws NullPointerException if ContextUtil.b returns null. The finally block
                    // still ends the trace section.
                    var applicationContext = Objects.requireNonNull(ContextUtil.b(context));
                    var sharedExecutor = CameraXExecutors.f(cameraThreadConfig.b());
                    CameraPipe.ThreadConfig pipeThreadConfig = new CameraPipe.ThreadConfig(sharedExecutor, 119);
                    CameraInteropStateCallbackRepository interopRepository = pipeProvider.a;
                    CameraPipe.CameraInteropConfig interopConfig = new CameraPipe.CameraInteropConfig(interopRepository.a, interopRepository.b, timeSource);
                    CameraPipe.Config pipeConfig = new CameraPipe.Config(applicationContext, pipeThreadConfig, interopConfig);
                    CameraPipeImpl pipeImpl = CameraPipeKt.a(pipeConfig);
                    if (Logger.e("CXCP")) {
                        Log.d("CXCP", "Created CameraPipe in " + (String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - startTime)) / 1000000.0d)}, 1)).toString()));
                    }
                    return pipeImpl;
                } finally {
                    // Runs on success and on any exception, so the beginSection above is always
                    // matched.
                    Trace.endSection();
                }
            }
        }
    }

    // === CONSTRUCTOR ===
    public ValueCallback2LibraryKinds(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
