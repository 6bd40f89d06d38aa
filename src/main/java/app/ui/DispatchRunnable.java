/*
 * Carries a kind code, a target and three argument slots, and on run casts them back and forwards
 * them to one call chosen by kind: driver-service commands from ad screens, camera capture
 * callbacks, image capture, analytics and tracker helpers, transport scheduling, response delivery
 * and Mapbox GeoJSON updates. Each caller must pair a kind with slot values of exactly the types
 * that case casts to, or run throws ClassCastException. Kind 17 updates GeoJSON data and, on
 * failure, posts a new kind 18 instance to the source's worker handler to report a map loading
 * error. Any throwable from a case is rethrown unchanged.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.AdEditActivity;
import activities.AdListActivity;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Trace;
import android.widget.AdapterView;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.core.ImageCapture;

import app.AppState;


import com.appsflyer.internal.AFd1zSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.common.MapboxTracing;
import com.mapbox.maps.GeoJSONSourceData;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorType;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleManager;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;

import geojson.GeoJsonSourceWrapper;

import io.appmetrica.analytics.impl.I0;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import sources.SourceBase;

import kotlin.jvm.internal.Ref.ObjectRef;

import org.json.JSONObject;

import app.assetcache.Tag;
import remote.ResponseDispatcher;

import service.DriverService;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object first;

    public final Object second;

    public final Object third;

    // Generic constructor: arg2 is stored in third and arg3 in second, so run reads the caller's
    // arguments back in the order first, third, second.
    public DispatchRunnable(Object obj1, Object arg1, Object arg2, Object arg3, int kind_) {
        kind = kind_;
        target = obj1;
        first = arg1;
        third = arg2;
        second = arg3;
    }

    // Kind 0: second must be the PhotoSaverThread whose preview, camera app, bounds, flags and type are passed on.
    public DispatchRunnable(AccountConfirmActivity target_, String str1, PhotoSaverThread c_, String str3) {
        kind = 0;
        target = target_;
        first = str1;
        second = c_;
        third = str3;
    }

    // Kind 17: the wrapper goes in third, the data id in first and the data in second, matching
    // the casts in case 17.
    public DispatchRunnable(MapboxStyleManager target_, GeoJsonSourceWrapper sourceWrapper_, String dataId_, GeoJSONSourceData data_) {
        kind = 17;
        target = target_;
        third = sourceWrapper_;
        first = dataId_;
        second = data_;
    }

    // Kind 19: listener in third, request in second, header value in first; case 19 passes them on
    // as listener, request, header.
    public DispatchRunnable(PersonalizeApiClient target_, PersonalizeApiClient.OnCompleteListener handler_, PersonalizeRequest body_, String headerValue_) {
        kind = 19;
        target = target_;
        third = handler_;
        second = body_;
        first = headerValue_;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    PhotoSaverThread saver = (PhotoSaverThread) second;
                    ((AccountConfirmActivity) target).setCurrentUpload((String) first, saver.drawable, (String) third, saver.info, saver.scaleX, saver.scaleY, saver.quality, saver.fileSuffix);
                    return;
                }
                case 1: {
                    AdEditActivity activity = (AdEditActivity) target;
                    // Commands are sent only while the activity is not destroyed and its
                    // driverService is set; otherwise nothing happens. driverService is typed as
                    // Tag, so it must hold a DriverService for the cast below.
                    if (!activity.destroyed) {
                        Tag api = activity.driverService;
                        if (api != null) {
                            ((DriverService) api).sendCommand((String) first, (String) third, (String) second, false);
                        }
                    }
                    return;
                }
                case 2: {
                    AdEditActivity activity = (AdEditActivity) target;
                    // Unlike kind 1, the response and credit strings are read from ObjectRef
                    // holders at run time, so a value stored in a holder after posting is the one
                    // sent.
                    String respond = (String) ((ObjectRef) third).element;
                    String credit = (String) ((ObjectRef) second).element;
                    if (!activity.destroyed) {
                        Tag api = activity.driverService;
                        if (api != null) {
                            ((DriverService) api).sendCommand((String) first, respond, credit, false);
                        }
                    }
                    return;
                }
                case 3: {
                    AdListActivity target_2 = (AdListActivity) target;
                    String prefix_ = (String) first;
                    String suffix_ = (String) third;
                    String n = (String) second;
                    if (!target_2.destroyed) {
                        Tag api = target_2.driverService;
                        // With no service, the id is removed from pendingImageIds and no command
                        // is sent.
                        if (api == null) {
                            target_2.pendingImageIds.remove(n);
                        } else {
                            AdapterView gv = target_2.adList;
                            if (gv != null) {
                                // A list with no rows reports a negative last position; last > 0
                                // also skips a list whose only visible row is row 0.
                                int last = gv.getLastVisiblePosition();
                                if (last > 0) {
                                    int visible = last - gv.getFirstVisiblePosition();
                                    // Remember one and a half screens of entries
                                    int h = visible + (visible >> 1);
                                    // E.g. rows 10 to 20 visible: visible = 10, h = 10 + 5 = 15.
                                    // AppState.maxEntries only ever grows here.
                                    if (AppState.maxEntries < h) {
                                        AppState.maxEntries = h;
                                    }
                                }
                            }
                            ((DriverService) api).sendCommand(prefix_, suffix_, n, false);
                        }
                    }
                    return;
                }
                case 4: {
                    // Kind 4 sends the command straight to the service with no activity or
                    // destroyed check.
                    Tag api = (Tag) target;
                    ((DriverService) api).sendCommand((String) first, (String) third, (String) second, false);
                    return;
                }
                // Kinds 5 to 16 all pass target first, then the slots in the order first, third,
                // second.
                case 5: {
                    AFj1rSDK.f((AFj1rSDK) target, (Context) first, (Runnable) third, (AFd1zSDK) second);
                    return;
                }
                case 6: {
                    ((CameraUseCaseAdapter.CaptureCallbackContainer) target).a.onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) third, (TotalCaptureResult) second);
                    return;
                }
                case 7: {
                    ((CameraUseCaseAdapter.CaptureCallbackContainer) target).a.onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) third, (CaptureFailure) second);
                    return;
                }
                case 8: {
                    I0.a((I0) target, (String) first, (String) third, (String) second);
                    return;
                }
                case 9: {
                    O0.a((O0) target, (String) first, (String) third, (PluginErrorDetails) second);
                    return;
                }
                case 10:
                    ((ImageCapture) target).takePicture((ImageCapture.OutputFileOptions) first, (Executor) third, (ImageCapture.OnImageSavedCallback) second);
                    return;
                case 11: {
                    DefaultScheduler.b((DefaultScheduler) target, (TransportContext) first, (TransportScheduleCallback) third, (EventInternal) second);
                    return;
                }
                case 12: {
                    ResponseDispatcher.deliver((ResponseDispatcher) target, (String) first, (String) third, (ObjectRef) second);
                    return;
                }
                case 13: {
                    com.my.tracker.obfuscated.l2_2.a((com.my.tracker.obfuscated.l2_2) target,
                            (com.my.tracker.obfuscated.q2) first, (Boolean) third,
                            (com.my.tracker.obfuscated.b3_2) second);
                    return;
                }
                case 14: {
                    com.my.tracker.obfuscated.m0_2.b((ArrayList) target, (String) first,
                            (com.my.tracker.obfuscated.m0_2.b_2) third, (Context) second);
                    return;
                }
                case 15: {
                    com.my.tracker.obfuscated.w0_2.b((Context) target, (com.my.tracker.obfuscated.y2) first,
                            (com.my.tracker.obfuscated.e0_2) third, (com.my.tracker.obfuscated.w1_2) second);
                    return;
                }
                case 16: {
                    UserMetadata.c((UserMetadata) target, (String) first, (Map) third, (List) second);
                    return;
                }
                case 17: {
                    MapboxStyleManager target_3 = (MapboxStyleManager) target;
                    GeoJsonSourceWrapper sourceWrapper_ = (GeoJsonSourceWrapper) third;
                    String dataId_ = (String) first;
                    GeoJSONSourceData data_ = (GeoJSONSourceData) second;
                    // A trace section is opened only when Mapbox platform tracing is on, and each
                    // path below closes it exactly once.
                    boolean withTiming = MapboxTracing.INSTANCE.getPlatformTracingEnabled();
                    if (withTiming) {
                        Trace.beginSection("mbx: GeoJSONSource#setSourceData");
                    }
                    String errorMessage = null;
                    Expected<String, None> value_;
                    Throwable exception;
                    // The labeled block lets the catch leave with value_ null and exception set,
                    // so the single check below covers both a thrown call and an error result.
                    call: {
                        try {
                            value_ = target_3.setStyleGeoJSONSourceData(sourceWrapper_.sourceId, dataId_, data_);
                        } catch (Throwable t) {
                            if (withTiming) {
                                Trace.endSection();
                            }
                            exception = t;
                            value_ = null;
                            break call;
                        }
                        if (withTiming) {
                            Trace.endSection();
                        }
                        exception = null;
                    }
                    // Reports only when the call returned an error result or threw; a successful
                    // result posts nothing.
                    if (value_ != null && value_.isError() || exception != null) {
                        JSONObject errorObject = new JSONObject();
                        errorObject.put("dataId", dataId_);
                        StringBuilder sb = new StringBuilder("setStyleGeoJSONSourceData error: ");
                        String nullable;
                        // Prefers the result's error text and falls back to the exception message;
                        // if neither exists, errorMessage stays null and the text "null" is
                        // appended.
                        if (value_ != null && (nullable = value_.getError()) != null) {
                            errorMessage = nullable;
                        } else if (exception != null) {
                            errorMessage = exception.getMessage();
                        }
                        errorObject.put("message", sb.append(errorMessage).toString());
                        // The payload looks like
                        // {"dataId":"d1","message":"setStyleGeoJSONSourceData error: bad json"};
                        // JSONObject.put can throw JSONException, which reaches sneakyThrow.
                        String errorMessage0 = errorObject.toString();
                        // The timestamp is taken before posting, so the report carries the failure
                        // time rather than the delivery time.
                        Date now0 = new Date();
                        // Logs a warning, then posts kind 18 through the generic constructor: the
                        // JSON text lands in first, the wrapper in third and the date in second.
                        MapboxLogger.logW("GeoJsonSource", "set GeoJSON data error: ".concat(errorMessage0));
                        ((Handler) sourceWrapper_.workerHandler.getValue()).post(new DispatchRunnable(target_3, errorMessage0, sourceWrapper_, now0, 18));
                    }
                    return;
                }
                case 18: {
                    MapboxStyleManager target_4 = (MapboxStyleManager) target;
                    String dataId_0 = (String) first;
                    SourceBase sourceWrapper_0 = (GeoJsonSourceWrapper) third;
                    Date now_ = (Date) second;
                    // Sends a SOURCE-type map loading error with the JSON text, the wrapper's
                    // source id and the failure time.
                    target_4.getMapLoadingErrorDelegate().sendMapLoadingError(new MapLoadingError(MapLoadingErrorType.SOURCE, dataId_0, sourceWrapper_0.sourceId, null, now_));
                    return;
                }
                case 19: {
                    PersonalizeApiClient.a((PersonalizeApiClient) target, (PersonalizeApiClient.OnCompleteListener) third, (PersonalizeRequest) second, (String) first);
                    return;
                }
                default: {
                    // Every other kind code, including any unknown one, is treated as the
                    // PersonalizeApiClient completion call.
                    PersonalizeApiClient.c((PersonalizeApiClient) target, (PersonalizeApiClient.OnCompleteListener) first, (PersonalizeRequest) third, (PersonalizeResponse) second);
                    return;
                }
            }
        } catch (Throwable t_) {
            // Checked exceptions such as JSONException from case 17 leave run unwrapped, although
            // run declares none.
            throw sneakyThrow(t_);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
