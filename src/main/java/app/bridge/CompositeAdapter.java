/*
 * Gathers one-method callbacks from Media3, Firebase, Play Services tasks, Mapbox, Compose and
 * AppMetrica into one class, and the int given at construction picks the behaviour. Each interface
 * method either forwards its argument to one static helper or switches on kind between two or more
 * helpers. Every switch ends in a default branch, so an unlisted kind silently takes that branch
 * instead of failing. The four static methods only throw, building their messages by string
 * concatenation.
 */
package app.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.UserManager;
import android.telephony.SubscriptionManager;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.module.cronet.LazyEngine;
import com.mapbox.common.module.cronet.ReadStreamUploadDataProvider;
import com.mapbox.common.module.okhttp.NetworkUsageListener;
import com.mapbox.common.module.okhttp.StreamingRequestBody;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Go;
import io.appmetrica.analytics.impl.I2;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Ll;
import io.appmetrica.analytics.impl.Nn;
import io.appmetrica.analytics.impl.Qn;
import io.appmetrica.analytics.impl.Zl;
import io.appmetrica.analytics.impl.al;
import io.appmetrica.analytics.impl.fp;
import io.appmetrica.analytics.impl.g8;
import io.appmetrica.analytics.impl.gp;
import io.appmetrica.analytics.impl.ip;
import io.appmetrica.analytics.impl.ke_2;
import io.appmetrica.analytics.impl.t2_2;
import io.appmetrica.analytics.impl.ue_2;
import io.appmetrica.analytics.impl.z6_2;

import kotlin.KotlinNothingValueException;

import org.json.JSONObject;

import httpcalls.CallInterceptor;
import httpevents.LanguageAction;
import httpevents.ListenerFactory;

public final class CompositeAdapter implements ExtractorsFactory, Expected.Transformer, Continuation,
        FirebaseInstanceIdInternal.NewTokenListener, Transformer, OnFailureListener, Expected.Action,
        FunctionWithThrowable, Qn, ip, ue_2, z6_2, Easing, CancellationHandle, VisualTransformation,
        Id3Decoder.FramePredicate, ListenerFactory {
    /**
     * Fixed at construction and read by every switching method; methods without a switch ignore
     * it.
     */
    public final int kind;

    public CompositeAdapter(int kind) {
        this.kind = kind;
    }

    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }

    /**
     * The message is str followed by the string form of obj: str "id=" and obj 7 give "id=7".
     */
    public static void throwIllegalStateWith(Object obj, String str) {
        throw new IllegalStateException((str + obj).toString());
    }

    /**
     * The message joins str, obj and obj2 in that order, with no separator between them.
     */
    public static void throwIllegalArgument(Object obj, String str, Object obj2) {
        throw new IllegalArgumentException((str + obj + obj2).toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    @Override
    public Ll a(J0 input) {
        // Kind 20 uses ke_2.b; every other kind, including ones meant for other interfaces, uses
        // ke_2.a.
        switch (this.kind) {
            case 20:
                return ke_2.b(input);
            default:
                return ke_2.a(input);
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // The argument is cast to the type that the kind expects, so a mismatched object throws
        // ClassCastException. Kind 8 serializes the event to bytes, and any kind other than 8, 11,
        // 12, 13 and 15 treats the argument as a UiModeManager.
        switch (this.kind) {
            case 8:
                return ((MessagingClientEventExtension) obj).toByteArray();
            case 11:
                return Go.a((UserManager) obj);
            case 12:
                return I2.c((ActivityManager) obj);
            case 13:
                return Nn.b((Activity) obj);
            case 15:
                return Zl.b((SubscriptionManager) obj);
            default:
                return g8.a((UiModeManager) obj);
        }
    }

    @Override
    public boolean b(int i, int i2, int i3, int i4, int i5) {
        // Rejects every frame, whatever the five values are.
        return false;
    }

    @Override
    public Extractor[] c() {
        // Builds a new array holding one new extractor on each call: kind 0 gives FLAC and any
        // other kind gives FLV.
        switch (this.kind) {
            case 0:
                return new Extractor[]{new FlacExtractor()};
            default:
                return new Extractor[]{new FlvExtractor()};
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public LanguageAction create(CallInterceptor callInterceptor) {
        return NetworkUsageListener.a(callInterceptor);
    }

    @Override
    public Object invoke(Object obj) {
        return MapboxHttpClient.f((String) obj);
    }

    @Override
    public void onFailure(Exception exc) {
        LazyEngine.b(exc);
    }

    @Override
    public void run(Object obj) {
        // The argument must be a String. Kind 10 goes to ReadStreamUploadDataProvider and every
        // other kind to StreamingRequestBody.
        int kind = this.kind;
        String str = (String) obj;
        switch (kind) {
            case 10:
                ReadStreamUploadDataProvider.b(str);
                return;
            default:
                StreamingRequestBody.a(str);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 5 uses FcmBroadcastProcessor.d and any other kind uses c, and the task's result is
        // returned as is.
        switch (this.kind) {
            case 5:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    @Override
    public JSONObject a(JSONObject first, JSONObject second) {
        // Both JSON objects go to the same helper together: fp for kind 17 and gp otherwise.
        switch (this.kind) {
            case 17:
                return fp.a(first, second);
            default:
                return gp.a(first, second);
        }
    }

    @Override
    public boolean a(SQLiteDatabase database) {
        return al.a(database);
    }

    @Override
    public boolean a(Throwable th) {
        return t2_2.a(th);
    }

    @Override
    public float a(float f) {
        CubicBezierEasing easing = EasingKt.a;
        // Returns the input unchanged, so the curve is the identity: 0.25 maps to 0.25.
        return f;
    }
}
