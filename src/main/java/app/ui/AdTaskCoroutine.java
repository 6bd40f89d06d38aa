/*
 * Runs one of six short background jobs as a Kotlin suspend lambda, chosen by state and fed
 * through five untyped slots. create copies the slots into a fresh instance bound to a new
 * continuation, and invoke uses that copy to run invokeSuspend with Unit. invokeSuspend casts the
 * slots back and does the work: deliver a downloaded ad image (0), read an image for the ad editor
 * (1), write bytes to a file with one retry (2), send a time update request (3), log in (4), or
 * pass an event to a service that still exists (5). Every state first rethrows a failed resumption
 * result through throwOnFailure.
 */
package app.ui;

import kotlin.ResultKt;

import activities.AdActivity;
import activities.AdEditActivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import app.assetcache.LoginClient;
import app.assetcache.RuleLoader;
import app.assetcache.TimedRecord;
import app.assetcache.LocationUtils;
import app.assetcache.UpdateTimeClient;
import kotlin.coroutines.Continuation;
import app.sound.FeatureFlags;
import app.tasks.ApiClient;
import app.tasks.RequestParams;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import service.DriverService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the background tasks below this coroutine runs.
    public final int state;
    /**
     * The slots hold different objects in each state. The casts in create and invokeSuspend must
     * match the constructor that filled them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Builds state 1 with the slots filled in parameter order: editor activity, two files, then
     * two strings.
     */
    public AdTaskCoroutine(AdEditActivity adEditActivity, File file, File file2, String str, String str2, Continuation continuation2) {
        super(2, continuation2);
        this.state = 1;
        this.first = adEditActivity;
        this.second = file;
        this.third = file2;
        this.fourth = str;
        this.fifth = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each branch must pass the slots back in the order its constructor expects. The
        // seven-argument constructor stores its third, fourth and fifth arguments into fourth,
        // fifth and third, which is why these calls list fourth, fifth, third.
        switch (state) {
            case 0:
                return new AdTaskCoroutine((Bitmap) first, (AdActivity) second, (String) fourth, (String) fifth, (String) third, continuation2, 0);
            case 1:
                return new AdTaskCoroutine((AdEditActivity) first, (File) second, (File) third, (String) fourth, (String) fifth, continuation2);
            case 2:
                return new AdTaskCoroutine((byte[]) first, (Context) second, (File) fourth, (File) fifth, (Function1) third, continuation2, 2);
            case 3:
                return new AdTaskCoroutine((String) fourth, (DriverService) first, (MultiHelper) second, (ArrayList) fifth, (ArrayList) third, continuation2);
            case 4:
                return new AdTaskCoroutine((DriverService) first, (String) fourth, (String) fifth, (List) second, (DriverService) third, continuation2);
            default:
                return new AdTaskCoroutine((WeakReference) first, (ObjectRef) second, (String) fourth, (RuleLoader) fifth, (BooleanRef) third, continuation2, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every state takes the same path. A new instance is made so that it is bound to the
        // continuation passed in here.
        int i = state;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AdTaskCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = state;
        Unit unit = null;
        switch (i) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                Bitmap bitmap = (Bitmap) first;
                AdActivity adActivity = (AdActivity) second;
                Resources resources = adActivity.getResources();
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                String category = (String) fourth;
                String type = (String) fifth;
                String url = (String) third;
                // Shows the image only if the ad still lists it.
                if (((ArrayList) adActivity.getPendingImages()).contains(url)) {
                    adActivity.onImageDownloaded(category, type, url, drawable, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                // State 1 returns whatever readImage returns.
                return AdEditActivity.readImage((AdEditActivity) first, (File) second, (File) third, (String) fourth,
                        (String) fifth, (Function2) new SaverFunction(0));
            }
            case 2: {
                File file = (File) fourth;
                File dir = (File) fifth;
                ResultKt.throwOnFailure(obj);
                byte[] data = (byte[]) first;
                // length is used both for the free-space estimate and for the write.
                int length = data.length;
                // Tries twice to write the data, preparing the target directory first.
                for (int attempt = 0; attempt < 2; attempt++) {
                    Throwable error;
                    if (FeatureFlags.storageCheckEnabled) {
                        // Asks for twice the data size plus 9216 bytes. For example, 1000 bytes
                        // gives (1000 + 9216) << 1 = 20432. The result never stops the attempt; a
                        // returned error is only kept for reporting if the write then fails. With
                        // the flag off, error stays null.
                        error = ErrorReporter.checkFreeSpace((Context) second, file, (long) (length + 9216) << 1);
                    } else {
                        error = null;
                    }
                    FileOutputStream stream = null;
                    try {
                        // Skips to the next attempt unless dir ends up as an existing, writable
                        // directory. A missing dir is created, and a plain file in its place is
                        // deleted and a directory created instead. Each creation is tried twice
                        // with mkdirs before a final exists check.
                        if ((!dir.exists()
                                || !dir.isDirectory() && (!ErrorReporter.deleteFile(dir) || !dir.mkdirs() && !dir.mkdirs() && !dir.exists()))
                                && !dir.mkdirs() && !dir.mkdirs() && !dir.exists() || !dir.canWrite()) {
                            // Nothing is open yet at this point, so skipping needs no cleanup.
                            continue;
                        }
                        stream = new FileOutputStream(file);
                        stream.write(data, 0, length);
                        stream.flush();
                    } catch (Throwable e1) {
                        // stream is still null when the FileOutputStream constructor itself threw.
                        if (stream != null) {
                            ErrorReporter.closeQuietly(stream);
                        }
                        Function1 callback = (Function1) third;
                        if (callback != null) {
                            // Reports the write failure e1, except when e1 has no cause while the
                            // free-space error has one; in that case the free-space error is
                            // reported instead. Without a callback the failure goes unreported.
                            if (e1.getCause() != null || error == null || error.getCause() == null) {
                                error = e1;
                            }
                            callback.invoke(error);
                        }
                        continue;
                    }
                    // Closing here runs only after a successful write, and then the loop ends. If
                    // both attempts fail, the task still returns Unit.
                    ErrorReporter.closeQuietly(stream);
                    break;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                String update = (String) fourth;
                DriverService driverService = (DriverService) first;
                ArrayList requestList = (ArrayList) fifth;
                ArrayList results = (ArrayList) third;
                ApiClient client = new UpdateTimeClient(driverService, update);
                long phone = client.getPhone();
                // The builder is a shared static buffer, so it is cleared before use. Its contents
                // are copied out by toString before the request is sent.
                StringBuilder builder = TelemetryCollector.requestBuilder;
                builder.setLength(0);
                builder.append("phone=");
                // A zero phone leaves the value empty. Phone 5 with update "a b" gives
                // phone=5&upd=a%20b, while phone 0 gives phone=&upd=a%20b.
                if (phone != 0L) {
                    builder.append(phone);
                }
                StringBuilder query = builder.append("&upd=").append(Uri.encode(update));
                client.send(new RequestParams("time", query.toString(), 0, requestList));
                // Results are handled only after send returns, and the update string itself
                // becomes the coroutine's result.
                driverService.handleResults(results);
                return update;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                DriverService driverService = (DriverService) first;
                String str = (String) fourth;
                String str2 = (String) fifth;
                List list = (List) second;
                DriverService driverService2 = (DriverService) third;
                // The source is stored globally before the login call runs.
                LocationUtils.lastSource = str;
                new LoginClient(driverService, driverService2).login(str, str2);
                driverService.handleResults(list);
                // This state returns the first service rather than Unit.
                return driverService;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // The service is held only weakly. Once it is gone, no event is delivered and the
                // result is null instead of Unit.
                DriverService driverService = (DriverService) ((WeakReference) first).get();
                if (driverService != null) {
                    driverService.onServiceEvent((TimedRecord) ((ObjectRef) second).element, (String) fourth,
                            ((RuleLoader) fifth).timestamp, ((BooleanRef) third).element);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }

    /**
     * Generic constructor that create uses for states 0, 2 and 5. obj3 goes to fourth, obj4 to
     * fifth and obj5 to third, so the slots are not filled in argument order.
     */
    public AdTaskCoroutine(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Continuation continuation2, int i) {
        super(2, continuation2);
        this.state = i;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
        this.third = obj5;
    }

    /**
     * State 3 constructor taking the update string, the service, a helper, the request list and
     * the result list.
     */
    public AdTaskCoroutine(String str, DriverService driverService, MultiHelper helper, ArrayList arrayList, ArrayList arrayList2, Continuation continuation2) {
        super(2, continuation2);
        this.state = 3;
        this.fourth = str;
        this.first = driverService;
        this.second = helper;
        this.fifth = arrayList;
        this.third = arrayList2;
    }

    /**
     * State 4 constructor taking the service, the two login strings, the result list and a second
     * service that is passed to LoginClient.
     */
    public AdTaskCoroutine(DriverService driverService, String str, String str2, List list, DriverService driverService2, Continuation continuation2) {
        super(2, continuation2);
        this.state = 4;
        this.first = driverService;
        this.fourth = str;
        this.fifth = str2;
        this.second = list;
        this.third = driverService2;
    }
}
