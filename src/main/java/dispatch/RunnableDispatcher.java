/*
 * A Runnable that carries two untyped values and an int selector; run() casts both values to the
 * types that selector expects and forwards them to one action, such as listener callbacks,
 * resource releases, scope cancellation or camera teardown. The kind is fixed at construction, and
 * each call to run() repeats the same action. Kinds with no case of their own, including negatives
 * and values above 28, fall to the default branch, which expects a MetadataImageReader and an
 * image-available listener. A wrong pairing of kind and value types shows up only when run() is
 * called, as a ClassCastException.
 */
package dispatch;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.camera.camera2.adapter.CameraCoordinatorAdapter;
import androidx.camera.camera2.adapter.CameraFactoryAdapter;
import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.adapter.PipeCameraPresenceSource;
import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.camera.camera2.pipe.CameraPipe;
import androidx.camera.camera2.pipe.CameraPipeImpl;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.core.CameraExecutor;
import androidx.camera.core.CameraX;
import androidx.camera.core.LegacySessionConfig;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;
import com.mapbox.common.MovementInfo;
import com.mapbox.common.MovementModeObserver;
import com.mapbox.common.location.BaseLocationProvider;
import com.mapbox.common.location.LocationObserver;
import com.mapbox.common.movement.AndroidMovementMonitor;
import com.mapbox.maps.renderer.RendererError;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import com.mapbox.maps.renderer.egl.EGLCore;

import kotlin.jvm.internal.Ref.ObjectRef;

import io.appmetrica.analytics.billing.impl.j_2;
import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.q_2;
import io.appmetrica.analytics.impl.Ed;
import io.appmetrica.analytics.impl.Jg;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Rg;
import io.appmetrica.analytics.impl.U9;
import io.appmetrica.analytics.impl.Y;
import io.appmetrica.analytics.impl.cb_2;
import io.appmetrica.analytics.impl.hc_2;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import coroutinecontext.CoroutineScopeHolder;
import coroutinecontext.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;

/** Runs one of several deferred actions, selected by kind. */
public final class RunnableDispatcher implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

/**
 * Fixes kind 24, so run() passes the Rect and the View to FragmentTransitionImpl.j; the impl
 * argument is not stored.
 */
public RunnableDispatcher(FragmentTransitionImpl impl, View first, Rect second) {
        this.kind = 24;
        this.first = first;
        this.second = second;
    }

/**
 * The caller must pair kind with values of the types the matching case casts to, e.g. kind 5 needs
 * a Surface as first and a SurfaceTexture as second.
 */
public RunnableDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    public void run() {
        switch (this.kind){
            case 0->{
                EGLCore.a((HashSet) this.first, (RendererError) this.second);
            }
            case 1->{
                EGLCore.b((LinkedList) this.first, (RendererSetupErrorListener) this.second);
            }
            case 2->{

                j_2.a((j_2) this.first, (ProductInfo) this.second);
            }
            case 3 -> {
               // Tells the container's wrapped capture callback that a sequence was aborted on the
               // given session, using -1 as the sequence id.
               CameraUseCaseAdapter.CaptureCallbackContainer container = (CameraUseCaseAdapter.CaptureCallbackContainer)this.first;
               CameraCaptureSession session1= (CameraCaptureSession) this.second;
               CameraCaptureSession.CaptureCallback captureCallback = container.a;
               captureCallback.onCaptureSequenceAborted(session1, -1);
            }
            case 4 ->{
               ((Request.Listener)this.first).K((Request) this.second);
            }
            case 5 ->{
                Surface surface = (Surface)this.first;
                SurfaceTexture texture =(SurfaceTexture)this.second;
                // The Surface is released before the texture; if the first release throws, the
                // texture is not released.
                surface.release();
                texture.release();
            }
            case 6 ->{
               UseCaseThreads useCaseThreads = (UseCaseThreads)this.first;
               Runnable  runnable = (Runnable) this.second;
               // The thread-local comes from the UseCaseThreads field d; setting it to true marks
               // the current thread while the runnable executes, so code on that thread can tell
               // it is inside this call.
               ThreadLocal threadLocal = (ThreadLocal)useCaseThreads.d;

                threadLocal.set(true);
               try {
                   runnable.run();
               } finally {
               // remove() sits in finally so the flag is cleared even if the runnable throws, and
               // a reused thread does not carry it into later tasks.
               threadLocal.remove();


             }

            }
            case 7 ->{
               ResolvedFeatureGroup  resolvedFeatureGroup = (ResolvedFeatureGroup)this.first;
               LegacySessionConfig sessionConfig= (LegacySessionConfig) this.second;
               Set set = new HashSet();
               // A null feature group leaves the set empty instead of failing.
               if(	resolvedFeatureGroup != null){
                   set.addAll(resolvedFeatureGroup.a);
               }
                // getClass() here only forces a NullPointerException when the config's field f is
                // null.
                sessionConfig.f.getClass();

            }
            case 8 ->{
                VideoRendererEventListener.EventDispatcher eventDispatcher =(VideoRendererEventListener.EventDispatcher)this.first;
                CodecParameters codecParameters=(CodecParameters) this.second;
                // Cases 8 to 11 each read the dispatcher's listener b and hand it one value: codec
                // parameters, a video size, an exception or a codec name.
                VideoRendererEventListener listener = eventDispatcher.b;
                    listener.h(codecParameters);

            }
            case 9 ->{
                VideoRendererEventListener.EventDispatcher eventDispatcher =(VideoRendererEventListener.EventDispatcher)this.first;
                VideoSize videoSize =(VideoSize)this.second;
              VideoRendererEventListener listener = eventDispatcher.b;

                    listener.a(videoSize);

            }
            case 10 ->{
                VideoRendererEventListener.EventDispatcher eventDispatcher =(VideoRendererEventListener.EventDispatcher)this.first;
                Exception exception =(Exception)this.second;
               VideoRendererEventListener listener = eventDispatcher.b;

                    listener.y(exception);

            }
            case 11 ->{
                VideoRendererEventListener.EventDispatcher eventDispatcher =(VideoRendererEventListener.EventDispatcher)this.first;
                String codecName =(String)this.second;
              VideoRendererEventListener listener = eventDispatcher.b;

                    listener.g(codecName);

            }
            case 12 ->{
          // Cases 12 to 21 forward both values unchanged to a static method; case 19 reaches a
          // different U9.a overload than case 18, chosen by the (Jg, Rg) argument types.
          BaseLocationProvider.a((LocationObserver)this.first, (List)this.second);
            }
            case 13 ->{
                q_2.a((q_2)this.first, (G)this.second);
            }
            case 14 -> {
            FirebaseMessaging.c((FirebaseMessaging)this.first, (TaskCompletionSource)this.second);
            }
            case 15->{

            ImageDownload.b((ImageDownload)this.first, (TaskCompletionSource)this.second);
            }
            case 16 ->{

            Ed.a((Ed)this.first, (List)this.second);
            }
            case 17 ->{
            O0.a((O0)this.first, (PluginErrorDetails)this.second);
            }
            case 18 ->{
           U9.a((U9)this.first, (Jg)this.second);
            }
            case 19 ->{
           U9.a(((Jg)this.first), (Rg)this.second);
            }
            case 20 ->{
           cb_2.a(((Jg)this.first), (cb_2)this.second);
            }
            case 21 ->{
              hc_2.a(((hc_2)this.first), (Y)this.second);
            }
            case 22 ->  {
                ObjectRef responseHolder = (ObjectRef) this.first;
             ObjectRef responseHolder1=(ObjectRef) this.second;
             // Each ref's element must be a CoroutineScope, and cancel gets a null cause; if
             // cancelling the first scope throws, the second is not cancelled.
             CoroutineScopeKt.cancel(((CoroutineScope)responseHolder.element), null);
             CoroutineScopeKt.cancel(((CoroutineScope)responseHolder1.element), null);
            }
            case 23->{
           ((DefaultSpecialEffectsController)this.first).a(((SpecialEffectsController.Operation) this.second));
            }
            case 24->{
           View view =(View)this.first;
                FragmentTransitionImpl.j(((Rect)this.second), view);
            }
            case 25 ->{
           AndroidMovementMonitor.a((MovementModeObserver)this.first, (MovementInfo)this.second);
            }
            case 26 ->{
           String str= (String)this.first;
           Violation violation =(Violation) this.second;
           FragmentStrictMode.Policy policy = FragmentStrictMode.a;
                // Logs the violation with the given string appended, then throws it, so run()
                // never returns normally for kind 26 and the exception reaches whatever thread
                // runs this.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(str), (Throwable)violation);
                throw violation;
            }
            case 27 ->{
            CameraX cameraX = (CameraX)this.first;
          CallbackToFutureAdapter.Completer completer =(CallbackToFutureAdapter.Completer)this.second;

          // The camera factory adapter is read from the CameraX field g.
          CameraFactoryAdapter factoryAdapter= (CameraFactoryAdapter)cameraX.g;
                // getAndSet(true) lets only the first run perform the factory teardown; later runs
                // skip to the executor step and still complete the future.
                if (!factoryAdapter.j.getAndSet(true)) {
                    CameraCoordinatorAdapter cameraCoordinatorAdapter= factoryAdapter.e;
                    cameraCoordinatorAdapter.getClass();
                    // The coordinator state is reset while holding its lock b: c is cleared, d
                    // becomes the empty coroutine context, counter f is zeroed and collection e is
                    // emptied.
                    cameraCoordinatorAdapter.g = false;
                    synchronized(cameraCoordinatorAdapter.b) {
                        cameraCoordinatorAdapter.c = null;
                        CoroutineScopeHolder.instance.getClass();
                        cameraCoordinatorAdapter.d = EmptyCoroutineContext.instance;
                        cameraCoordinatorAdapter.f = 0;
                        cameraCoordinatorAdapter.e.clear();

                    }

                    PipeCameraPresenceSource pipeCameraPresenceSource= factoryAdapter.f;
                    pipeCameraPresenceSource.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet(true, false) makes the flow-collection stop happen once; the
                    // job is cancelled if present and then dropped.
                    if (pipeCameraPresenceSource.h.compareAndSet(true, false)) {
                       Job job = pipeCameraPresenceSource.i;
                        if (job != null) {
                            job.cancel(null);
                        }
                        pipeCameraPresenceSource.i = (Job)null;
                    }

                    if (factoryAdapter.a.a()) {
                       // The value must be a CameraPipeImpl or this cast fails.
                       CameraPipeImpl cameraPipeImpl=(CameraPipeImpl) (CameraPipe)factoryAdapter.a.getValue();
                        synchronized(cameraPipeImpl.c) {
                            // Flag d, guarded by lock c, records that the pipe was stopped; a
                            // second stop throws IllegalStateException with the message "Check
                            // failed.".
                            if (cameraPipeImpl.d) {
                                throw new IllegalStateException("Check failed.");
                               }

                                cameraPipeImpl.a.d().b();
                                cameraPipeImpl.d = true;
                        }
                    }
                }
              // The executor and f are touched only when f is non-null; the executor is shut down
              // only if it is a CameraExecutor, under its lock a, and only if it is not already
              // shut down.
              Executor executor = cameraX.d;
               if (cameraX.f != null) {
                   if (executor instanceof CameraExecutor) {
                      CameraExecutor cameraExecutor=(CameraExecutor)executor;
                    synchronized(cameraExecutor.a) {
                            if (!cameraExecutor.b.isShutdown()) {
                                cameraExecutor.b.shutdown();
                               }

                        }
                   }

                        cameraX.f.quit();
                }
                // The completer receives null whether or not teardown ran in this call; an
                // exception thrown earlier leaves it uncompleted.
                completer.a((Object)null);

            }
            case 28 ->{
               SafeCloseImageReaderProxy imageReaderProxy=(SafeCloseImageReaderProxy)this.first;
                SafeCloseImageReaderProxy proxy = (SafeCloseImageReaderProxy)this.second;

                // The first proxy is always closed through b(); the second is optional and is
                // closed only if present.
                imageReaderProxy.b();
              if(proxy != null){
                  proxy.b();
                }

            }
            default -> {
               MetadataImageReader metadataImageReader= (MetadataImageReader) this.first;
               ImageReaderProxy.OnImageAvailableListener onImageAvailableListener=(ImageReaderProxy.OnImageAvailableListener)this.second;
               // Notifies the listener through f, with the metadata reader as the source.
               onImageAvailableListener.f(metadataImageReader);
            }
        }

    }


}
