package app.callback;

import android.app.usage.UsageStatsManager;
import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.RotationProvider;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlinx.coroutines.CompletableDeferred;

import app.compat.AppendComparisonEffect;

import dispatch.RunnableDispatcher;

import app.dispatch2.TaskRunnable;

import app.futures.IndexedResolver;

import app.handler.ResultHandler;

import app.http.ChainHandler;
import app.http.LanguageAction;

import app.httpcall.CallInterceptor;

import app.maneuver.ManeuverTurnIcon;

import mapplugin.MapCameraManager;

import app.tasks.RemoteConfigManager;


import app.ui.MapController2;

import camera.BrightnessAnalyzer;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.OfflineSwitchObserver;
import com.mapbox.common.crypto.PublicKeyImpl;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.movement.GoogleActivityRecognition;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.renderer.MapboxRenderer;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxTurnIconManeuver;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.I2;
import io.appmetrica.analytics.impl.Z5;
import io.appmetrica.analytics.impl.lf_2;
import io.appmetrica.analytics.impl.mf_2;
import io.appmetrica.analytics.impl.q2;
import io.appmetrica.analytics.networkokhttp.impl.c_2;
import io.appmetrica.analytics.networkokhttp.impl.d_2;

import java.security.Signature;
import java.util.Collection;

import kotlin.Unit;

/**
 * CallbackRouter's callbacks for the bundled libraries (media extraction, camera, maps, analytics,
 * messaging, crypto) that nothing in the app constructs, kept beside it and left out of the build
 * with the classes they need. Where a method serves several callers, kind picks the branch, and
 * delegate is cast to what that branch expects.
 */
public final class CallbackRouterLibraryKinds implements ProgressiveMediaExtractor.Factory, MaterialShapeDrawable.OnCornerSizeChangeListener, RenderFrameFinishedCallback, Expected.Transformer, ImageCapture.ScreenFlashListener, AsyncFunction, Function, OnFailureListener, BinarySearchSeeker.SeekTimestampConverter, OfflineSwitchObserver, FunctionWithThrowable, ActivationBarrierCallback, mf_2, ChainHandler, ReorderingBufferQueue.OutputConsumer, SuccessContinuation, CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, ImageReaderProxy.OnImageAvailableListener, StaticLayoutBuilderConfigurer, CameraChangedCoalescedCallback, MapLoadingErrorDelegate {
    public final int kind;
    public final Object delegate;

    public CallbackRouterLibraryKinds(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long a(long j) {
        FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata) this.delegate;
        // Multiplies before dividing to keep precision, then clamps to 0 through field j minus 1.
        // E.g. input 2,500,000 with e of 44,100 gives 110,250.
        return Util.h((j * flacStreamMetadata.e) / 1000000, 0L, flacStreamMetadata.j - 1);
    }

    @Override
    public Object apply_2(Object obj) {
        // Only kind 9 goes to the text invoker; every other kind goes to I2.b.
        switch (this.kind) {
            case 9:
                return (Void) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            default:
                return I2.b((q2) this.delegate, (UsageStatsManager) obj);
        }
    }


    @Override // com.mapbox.common.OfflineSwitchObserver
    public void statusChanged(boolean z) {
        MapboxHttpClient.a((MapboxHttpClient) this.delegate, z);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        Z5.a((Z5) this.delegate);
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void c(long j, ParsableByteArray parsableByteArray) {
        CeaUtil.a(j, parsableByteArray, ((FragmentedMp4Extractor) this.delegate).I);
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void f(ImageReaderProxy imageReaderProxy) {
        MetadataImageReader metadataImageReader = (MetadataImageReader) this.delegate;
        // The count is raised under the reader's lock before the image is handed on, so code
        // reading c under that lock sees it first.
        synchronized (metadataImageReader.a) {
            metadataImageReader.c++;
        }
        metadataImageReader.j(imageReaderProxy);
    }

    @Override // app.http.ChainHandler
    public LanguageAction toLanguageAction(CallInterceptor callInterceptor) {
        return c_2.a((d_2) this.delegate, callInterceptor);
    }

    @Override
    public boolean a() {
        return lf_2.b((String[]) this.delegate);
    }

    @Override
    public void b() {
        ((CompletableDeferred) this.delegate).complete(Unit.INSTANCE);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.delegate, (ConfigContainer) obj);
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public void d(SettableImageProxy settableImageProxy) {
        BrightnessAnalyzer brightnessAnalyzer = (BrightnessAnalyzer) this.delegate;
        ImageAnalysis.Defaults defaults = ImageAnalysis.A;
        brightnessAnalyzer.analyze(settableImageProxy);
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((ResultHandler) this.delegate).invoke(obj);
    }

    @Override // com.mapbox.maps.RenderFrameFinishedCallback
    public void run(RenderFrameFinished renderFrameFinished) {
        MapboxRenderer.c((MapboxRenderer) this.delegate, renderFrameFinished);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraX cameraX = (CameraX) this.delegate;
        cameraX.n.g();
        // Rotation tracking is torn down only when o.a() is true, so getValue is never called
        // otherwise. Under its lock, listeners are cleared and d reset to -1.
        if (cameraX.o.a()) {
            RotationProvider rotationProvider = (RotationProvider) cameraX.o.getValue();
            synchronized (rotationProvider.a) {
                rotationProvider.b.disable();
                rotationProvider.c.clear();
                rotationProvider.d = -1;
            }
        }
        CameraRepository cameraRepository = cameraX.a;
        ListenableFuture listenableFuture;
        // Release all known cameras, reusing a pending release future if there is one.
        synchronized (cameraRepository.a) {
            boolean empty = cameraRepository.b.isEmpty();
            listenableFuture = cameraRepository.d;
            // With no cameras, a pending future is reused, or one from Futures.g(null) is used
            // without being stored.
            if (empty) {
                if (listenableFuture == null) {
                    listenableFuture = Futures.g(null);
                }
            } else {
                // One release future is stored in d so a repeated shutdown shares it instead of
                // starting another.
                if (listenableFuture == null) {
                    listenableFuture = CallbackToFutureAdapter.getFuture(new IndexedResolver(cameraRepository, 8));
                    cameraRepository.d = listenableFuture;
                }
                // Cameras are moved to c and b is cleared after release starts, so no camera is
                // released twice.
                cameraRepository.c.addAll(cameraRepository.b.values());
                for (CameraInternal cameraInternal : (Collection<CameraInternal>) cameraRepository.b.values()) {
                    cameraInternal.release().addListener(new TaskRunnable(5, cameraRepository, cameraInternal), CameraXExecutors.a());
                }
                cameraRepository.b.clear();
            }
        }
        // The completer is resolved on cameraX.d only after the release future finishes.
        listenableFuture.addListener(new RunnableDispatcher(27, cameraX, completer), cameraX.d);
        // The returned string only tags the adapter's future.
        return "CameraX shutdownInternal";
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.delegate;
        int i2 = 0;
        switch (i) {
            case 5:
                MapboxTurnIconManeuver mapboxTurnIconManeuver = (MapboxTurnIconManeuver) obj2;
                ManeuverTurnIcon maneuverTurnIcon = (ManeuverTurnIcon) obj;
                int i4 = MapboxTurnIconManeuver.c;
                // Throws at once if the icon is null, before any view state changes.
                maneuverTurnIcon.getClass();
                int intValue = maneuverTurnIcon.icon.intValue();
                // Flipped icons are mirrored by a 180 degree Y rotation. Otherwise rotation goes
                // back to 0, so a reused view drops an earlier flip.
                if (maneuverTurnIcon.shouldFlipIcon) {
                    i2 = 180;
                }
                mapboxTurnIconManeuver.setRotationY(i2);
                Resources resources = mapboxTurnIconManeuver.getContext().getResources();
                mapboxTurnIconManeuver.setImageDrawable(VectorDrawableCompat.a(intValue, mapboxTurnIconManeuver.a.getTheme(), resources));
                return unit;
            default:
                // Any kind other than 5 verifies a signature with the delegate.
                return PublicKeyImpl.a((Signature) obj2, (com.mapbox.common.crypto.Signature) obj);
        }
    }

    @Override // com.mapbox.maps.CameraChangedCoalescedCallback
    public void run(CameraChangedCoalesced cameraChangedCoalesced) {
        MapController.b((MapCameraManager) this.delegate, cameraChangedCoalesced);
    }

    @Override // com.mapbox.maps.MapLoadingErrorDelegate
    public void sendMapLoadingError(MapLoadingError mapLoadingError) {
        switch (this.kind) {
            // Kind 28 treats delegate as a NativeObserver; any other kind as the MapboxMap itself.
            case 28:
                MapboxMap.t((NativeObserver) this.delegate, mapLoadingError);
                return;
            default:
                MapboxMap.v((MapboxMap) this.delegate, mapLoadingError);
                return;
        }
    }


    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.kind) {
            // Kind 12 reports to the location provider; any other kind treats delegate as a String
            // tag for activity recognition.
            case 12:
                GoogleDeviceLocationProvider.g((GoogleDeviceLocationProvider) this.delegate, exc);
                return;
            default:
                GoogleActivityRecognition.Companion.a((String) this.delegate, exc);
                return;
        }
    }

}
