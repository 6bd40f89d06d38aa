package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.App;
import com.mapbox.maps.MapboxMap;
import app.map.animation.CameraAnimationListener;
import overlay.BaseChart;
import push.PushService;
import app.assetcache.AssetVerifier;
import app.assetcache.ConfigEntry;
import app.assetcache.ImageCacheWriter;
import app.assetcache.ReflectionBinding;
import service.DriverService;
import app.sound.CountryFlag;
import app.tasks.AppHost;
import app.text.DeferredActionLibraryKinds;
import app.res.ids.ViewIds;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.apache.sanselan.ImageReadException;

/**
 * TransitionBuilder's roles for the bundled libraries (camera and image decoding, gesture detectors,
 * charts, web sockets, image metadata) that nothing in the app constructs, kept beside it and left
 * out of the build with the classes they need. What primary and secondary hold depends on kind.
 */
public final class TransitionBuilderLibraryKinds implements ug.new_
{
    public final int kind;
    public Object primary;
    public Object secondary;

    public TransitionBuilderLibraryKinds(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.primary = new Timer();
                break;
            case 12:
                // secondary is still null here, so the set starts with just the new proxy, which
                // secondary then refers to.
                LinkedHashSet<rc.If> proxies = new LinkedHashSet<>();
                this.primary = proxies;
                rc.If proxy = new rc.If();
                rc.If old = (rc.If) this.secondary;
                if (old != null) {
                    proxies.remove(old);
                }
                qe.lpt5.o(proxies, new rc.If[]{ proxy });
                this.secondary = proxy;
                break;
            case 8:
                this.primary = null;
                this.secondary = null;
                break;
        }
    }
    public TransitionBuilderLibraryKinds(BaseScreen baseActivity, String arg) {
        this.kind = 0;
        this.primary = arg;
    }
    public TransitionBuilderLibraryKinds(BaseChart blockActivity) {
        this.kind = 10;
        this.secondary = blockActivity;
    }
    public TransitionBuilderLibraryKinds(PanelLayoutManager scalingLayout) {
        this.kind = 9;
        this.primary = scalingLayout;
        this.secondary = new LinkedHashMap();
    }
    public TransitionBuilderLibraryKinds(k6.com1 obj) {
        this.kind = 21;
        this.primary = obj;
        Object lock = null;
        // API 26 and 27 get app.lifecycle2.Byte and later levels get a7.aux(true), both only when
        // a7.try_.a is false. Every other case ends with a7.aux(false).
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (!a7.try_.a) {
                lock = sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1 ? new a7.aux(true) : new app.lifecycle2.Byte();
            }
        } else {
            boolean locked = a7.try_.a;
        }
        if (lock == null) {
            lock = new a7.aux(false);
        }
        this.secondary = lock;
    }
    public TransitionBuilderLibraryKinds(yf.implements_ completeResolution) {
        this.kind = 4;
        kotlinx.coroutines.Job.Key coroutineKey = kotlinx.coroutines.Job.Key;
        this.primary = completeResolution;
        this.secondary = app.select.impl.Int.a;
    }
    public TransitionBuilderLibraryKinds(MapboxMap map, CameraAnimationListener listener) {
        this.kind = 3;
        ObjectHolder holder = ObjectHolderLibraryKindsKt.ObjectHolder(map, listener);
        this.primary = map;
        this.secondary = holder;
    }
    public TransitionBuilderLibraryKinds(ObjectHolder holder) {
        this.kind = 23;
        this.primary = holder;
    }
    public TransitionBuilderLibraryKinds(int form, boolean flag) {
        this.kind = form;
    }
    /**
     * The expected array is a run of whole SHA-1 digests, and the result is true when the digest
     * of the UTF-8 text equals any of them. A null expected array throws before the try; any
     * failure inside the try is reported and yields false.
     */
    public boolean matchesSha1(String digest, byte[] expected) {
        int length = expected.length;
        try {
            // The digest instance is kept in secondary across calls and reset before reuse, so
            // this only fits a builder whose secondary is a MessageDigest or null.
            Object obj = this.secondary;
            MessageDigest msgDigest = (MessageDigest) obj;
            if (msgDigest != null) {
                ((MessageDigest) this.secondary).reset();
            } else {
                msgDigest = MessageDigest.getInstance("SHA-1");
                this.secondary = msgDigest;
            }
            byte[] inputBytes = digest.getBytes(Charsets.UTF_8);
            byte[] expectedHash = msgDigest.digest(inputBytes);
            int length2 = expectedHash.length;
            // Lengths that are not a whole number of digests never match. For example, 60 bytes
            // against a 20-byte SHA-1 digest gives candidates at offsets 0, 20 and 40, while 50
            // bytes returns false.
            if (length2 > 0 && length % length2 == 0) {
                kotlin.ranges.Do byteProgression = app.defaults.Byte.f(app.defaults.Byte.g(0, length), length2);
                int i2 = byteProgression.a;
                int i3 = byteProgression.b;
                int i4 = byteProgression.c;
                // The range check skips an empty progression; otherwise the loop stops after
                // testing the inclusive end b.
                if ((i4 > 0 && i2 <= i3) || (i4 < 0 && i3 <= i2)) {
                    int i5 = i2;
                    while (true) {
                        if (AppHelpers.regionMatches(expectedHash, 0, expected, i5, length2)) {
                            return true;
                        }
                        if (i5 == i3) {
                            break;
                        }
                        i5 += i4;
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            ErrorReporter.report(th);
            return false;
        }
    }
    /**
     * Builds a new request from the sampled image with adjusted options. The options map is
     * copied, so the merged source map is not written to.
     */
    public app.request.Char rebuildRequest(w6.aux sampledImage, x6.aux params) {
        Context context = sampledImage.a;
        x6.try_ scaleMode = sampledImage.q;
        x6.Int samplingMode = sampledImage.r;
        lh.Char diskCachePolicy = sampledImage.e;
        app.request.If memoryCachePolicy = sampledImage.j;
        app.request.If networkCachePolicy = sampledImage.k;
        app.request.If errorDrawableResId = sampledImage.l;
        k6.nul configKey = w6.nul.a;
        Bitmap.Config config = (Bitmap.Config) k6.goto_.d(sampledImage, configKey);
        k6.nul flagKey = w6.nul.f;
        boolean bool = (java.lang.Boolean) k6.goto_.d(sampledImage, flagKey);
        k6.nul listKey = w6.con.a;
        boolean configSupported = ((List) k6.goto_.d(sampledImage, listKey)).isEmpty()
                || qe.com6.x(app.lifecycle2.Long.a, (Bitmap.Config) k6.goto_.d(sampledImage, configKey));
        // The config falls back to ARGB_8888 when the option list is non-empty and qe.com6.x
        // rejects the config. It also falls back when t() holds and either w6.nul.e is false or
        // the a7.new_ in secondary refuses params.
        if (!configSupported || (app.projection.Do.t((Bitmap.Config) k6.goto_.d(sampledImage, configKey)) && (app.projection.Do.t((Bitmap.Config) k6.goto_.d(sampledImage, configKey)) && !((java.lang.Boolean) k6.goto_.d(sampledImage, w6.nul.e)).booleanValue() || !((a7.new_) this.secondary).a(params)))) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The flag stays set only if it was set, the list under listKey is empty and the config is
        // not ALPHA_8.
        boolean hasTransformations = bool && ((List) k6.goto_.d(sampledImage, listKey)).isEmpty() && config != Bitmap.Config.ALPHA_8;
        LinkedHashMap merged = qe.Short.g(sampledImage.u.n.a, sampledImage.s.a);
        Map newOptionsMap = new LinkedHashMap<>(merged);
        // Entries are written only when a value changed, so untouched options carry over as
        // merged.
        if (config != ((Bitmap.Config) k6.goto_.d(sampledImage, configKey))) {
            if (config != null) {
                newOptionsMap.put(configKey, config);
            } else {
                newOptionsMap.remove(configKey);
            }
        }
        if (hasTransformations != ((java.lang.Boolean) k6.goto_.d(sampledImage, flagKey)).booleanValue()) {
            newOptionsMap.put(flagKey, hasTransformations);
        }
        k6.prn optionsCollection = new k6.prn(app.util.Do.y(newOptionsMap));
        return new app.request.Char(context, params, scaleMode, samplingMode, null, diskCachePolicy, memoryCachePolicy, networkCachePolicy, errorDrawableResId, optionsCollection);
    }
    /**
     * Restores what saveState stored and removes it, so each saved value is applied once. With
     * nothing saved, this does nothing.
     */
    public void applyPendingState(mapbox.gesture.Do gestureType) {
        java.lang.Boolean b2 = (java.lang.Boolean) ((LinkedHashMap) this.secondary).remove(gestureType);
        if (b2 != null) {
            boolean enabled = b2.booleanValue();
            x9.con gestureDetector;
            // Type 1 selects scaleHandler; every other type selects flingHandler.
            int type = mapbox.gesture.If.$SwitchMap$lb$Do[gestureType.ordinal()];
            if (type == 1) {
                gestureDetector = (x9.prn) ((PanelLayoutManager) this.primary).scaleHandler;
            } else {
                gestureDetector = (x9.for_) ((PanelLayoutManager) this.primary).flingHandler;
            }
            gestureDetector.g = enabled;
            if (!enabled && gestureDetector.q) {
                gestureDetector.r = true;
            }
        }
    }
    /**
     * Saves the detector's enabled flag under its gesture type, then disables it. A second call
     * before applyPendingState overwrites the saved value with false.
     */
    public void saveState(mapbox.gesture.Do gestureType) {
        x9.con gestureDetector;
        int type = mapbox.gesture.If.$SwitchMap$lb$Do[gestureType.ordinal()];
        if (type == 1) {
            gestureDetector = (x9.prn) ((PanelLayoutManager) this.primary).scaleHandler;
        } else {
            gestureDetector = (x9.for_) ((PanelLayoutManager) this.primary).flingHandler;
        }
        Map map = (LinkedHashMap) this.secondary;
        java.lang.Boolean b2 = gestureDetector.g;
        map.put(gestureType, b2);
        gestureDetector.g = false;
        // While q is set, r is raised too, as in applyPendingState.
        if (gestureDetector.q) {
            gestureDetector.r = true;
        }
    }
    /**
     * Returns the same instance when nothing changed. The config is replaced with ARGB_8888 only
     * when t() holds for it and b() on secondary is false.
     */
    public app.request.Char forceArgb8888(app.request.Char sampledImage) {
        boolean changed = false;
        k6.prn newOptions = sampledImage.j;
        k6.nul descriptor = w6.nul.a;
        Bitmap.Config config = (Bitmap.Config) k6.goto_.e(sampledImage, descriptor);
        if (app.projection.Do.t(config) && !((a7.new_) this.secondary).b()) {
            Map newMap = qe.Short.k(newOptions.a);
            Bitmap.Config argb = Bitmap.Config.ARGB_8888;
            if (argb != null) {
                newMap.put(descriptor, argb);
            } else {
                newMap.remove(descriptor);
            }
            changed = true;
            newOptions = new k6.prn(app.util.Do.y(newMap));
        }
        if (!changed) {
            return sampledImage;
        }
        return new app.request.Char(sampledImage.a, sampledImage.b, sampledImage.c, sampledImage.d, sampledImage.e, sampledImage.f, sampledImage.g, sampledImage.h, sampledImage.i, newOptions);
    }
    /**
     * The lists used depend on kind. Kind 11 keeps segments whose marker is listed in primary,
     * adding them to secondary; other kinds put every segment in primary and EXIF ones in
     * secondary as well.
     */
    public boolean parseSegment(int segmentType, byte[] sid, byte[] marker, byte[] segmentBytes) throws IOException, ImageReadException {
        switch (this.kind) {
            case 11:
                ArrayList segments = (ArrayList) this.secondary;
                // 0xFFD9, the JPEG end-of-image marker, returns false. Every other marker returns
                // true, whether the segment was kept or not.
                if (segmentType != 65497) {
                    boolean hasAppSegment = false;
                    int[] codes = (int[]) this.primary;
                    int length = codes.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 < length) {
                            if (codes[i2] != segmentType) {
                                i2++;
                            } else {
                                hasAppSegment = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Codes missing from primary are skipped, and 0xFFED is skipped even if
                    // listed.
                    if (hasAppSegment) {
                        if (segmentType != 65517) {
                            if (segmentType == 65506) {
                                segments.add(new sh.Do(segmentBytes));
                            } else if (segmentType == 65504) {
                                ByteArrayInputStream bis = new ByteArrayInputStream(segmentBytes);
                                oh.Do segmentObj = new sh.for_(65504, 0);
                                // The first five bytes must match one of two identifiers, or the
                                // segment is rejected with ImageReadException.
                                byte[] identifier = new byte[5];
                                for (int i3 = 0; i3 < 5; i3++) {
                                    identifier[i3] = (byte) bis.read();
                                }
                                if (!qi.try_.f(identifier, qh.Do.V) && !qi.try_.f(identifier, qh.Do.W)) {
                                    throw new ImageReadException("Not a Valid JPEG File: missing JFIF string");
                                }
                                qi.try_.B("JFIF_major_version", bis, "Not a Valid JPEG File");
                                qi.try_.B("JFIF_minor_version", bis, "Not a Valid JPEG File");
                                qi.try_.B("density_units", bis, "Not a Valid JPEG File");
                                segmentObj.J(bis, "Not a Valid JPEG File");
                                segmentObj.J(bis, "Not a Valid JPEG File");
                                byte xThumbnail = qi.try_.B("x_thumbnail", bis, "Not a Valid JPEG File");
                                byte thumbnailSize = qi.try_.B("y_thumbnail", bis, "Not a Valid JPEG File");
                                // Thumbnail bytes are skipped only when the product is positive; a
                                // zero width or height skips nothing.
                                int len = thumbnailSize * xThumbnail;
                                if (len > 0) {
                                    qi.try_.F(len, bis, "Not a Valid JPEG File: missing thumbnail");
                                }
                                segments.add(segmentObj);
                            } else if (segmentType >= 65472 && segmentType <= 65487) {
                                int lenAfterMarker = segmentBytes.length;
                                ByteArrayInputStream bis2 = new ByteArrayInputStream(segmentBytes);
                                oh.Do segmentObj2 = new sh.for_(segmentType, 1);
                                qi.try_.B("Data_precision", bis2, "Not a Valid JPEG File");
                                segmentObj2.J(bis2, "Not a Valid JPEG File");
                                segmentObj2.J(bis2, "Not a Valid JPEG File");
                                qi.try_.B("Number_of_components", bis2, "Not a Valid JPEG File");
                                // Six bytes were read above (1 + 2 + 2 + 1), so the rest is
                                // skipped; for example, a 17-byte segment leaves 11.
                                qi.try_.F(lenAfterMarker - 6, bis2, "Not a Valid JPEG File: SOF0 Segment");
                                segments.add(segmentObj2);
                            } else if (segmentType >= 65505 && segmentType <= 65519) {
                                segments.add(new sh.new_(segmentType, segmentBytes));
                            }
                        }
                    }
                    return true;
                }
                return false;
            default:
                ArrayList segments2 = (ArrayList) this.primary;
                if (segmentType != 65505) {
                    segments2.add(new rh.for_(segmentType, sid, marker, segmentBytes));
                } else {
                    boolean isExif = false;
                    // An APP1 segment counts as EXIF only if its first four bytes equal qh.Do.a0.
                    // Shorter segments are kept as plain segments.
                    if (segmentBytes.length >= 4) {
                        int i4 = 0;
                        while (true) {
                            if (i4 >= 4) {
                                isExif = true;
                                break;
                            } else if (segmentBytes[i4] != qh.Do.a0[i4]) {
                                break;
                            } else {
                                i4++;
                            }
                        }
                    }
                    if (isExif) {
                        rh.Int exifSegment = new rh.Int(segmentType, sid, marker, segmentBytes);
                        // EXIF segments go into both lists, so the same object appears in each.
                        segments2.add(exifSegment);
                        ((ArrayList) this.secondary).add(exifSegment);
                    } else {
                        segments2.add(new rh.for_(segmentType, sid, marker, segmentBytes));
                    }
                }
                return true;
        }
    }
    @Override
    public void onFailure(ug.Int call, IOException ioe) {
        // Passes null as the response, unlike the handshake failure in onResponse, which passes
        // the response it got.
        kh.try_.c((kh.try_) this.primary, ioe, null, 6);
    }
    @Override
    public void onResponse(ug.Int call, ug.class_ httpResponse) {
        lh.lpt8 exchange;
        try {
            // If a() throws, the failure is reported with the response, and the response and both
            // body streams are closed before returning, so nothing below runs.
            exchange = ((kh.try_) this.primary).a(httpResponse);
        } catch (IOException e) {
            kh.try_ resourceOwner = (kh.try_) this.primary;
            kh.try_.c(resourceOwner, e, httpResponse, 4);
            vg.new_.b(httpResponse);
            lh.lpt8 body = httpResponse.h;
            if (body != null) {
                lh.lpt7 closeable = body.o();
                if (closeable != null) {
                    vg.new_.b(closeable);
                }
            }
            lh.lpt8 body2 = httpResponse.h;
            if (body2 != null) {
                lh.lpt9 closeable2 = body2.c();
                if (closeable2 != null) {
                    vg.new_.b(closeable2);
                }
            }
            return;
        }

        ug.com4 extensionValues = httpResponse.f;
        String headerName;
        String headerValue;
        Integer serverMaxWindowBits = null;
        Integer clientMaxWindowBits = null;
        boolean permessageDeflateEnabled = false;
        boolean clientNoContextTakeover = false;
        boolean serverNoContextTakeover = false;
        boolean unknownValues = false;
        int i2 = 0;
        int size = extensionValues.size();
        while (i2 < size) {
            if (extensionValues.c(i2).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
                String headerValue2 = extensionValues.k(i2);
                int pos = 0;
                while (pos < headerValue2.length()) {
                    // Each comma-separated extension ends at tokenEnd. Its name ends at the first
                    // ';' before that, and pos then moves past it to the parameters.
                    int tokenEnd = vg.new_.e(headerValue2, ',', pos, 0, 4);
                    int paramEnd = vg.new_.c(headerValue2, ';', pos, tokenEnd);
                    int extensionNameStart = vg.new_.h(pos, paramEnd, headerValue2);
                    int extensionNameEnd = vg.new_.i(extensionNameStart, paramEnd, headerValue2);
                    String extensionName = headerValue2.substring(extensionNameStart, extensionNameEnd);
                    pos = paramEnd + 1;
                    if (extensionName.equalsIgnoreCase("permessage-deflate")) {
                        // A second permessage-deflate entry, a repeated parameter, a value given
                        // to a no_context_takeover flag, a non-integer window size, or any other
                        // extension or parameter name only sets unknownValues; parsing carries on.
                        if (permessageDeflateEnabled) {
                            unknownValues = true;
                        }
                        permessageDeflateEnabled = true;
                        while (pos < tokenEnd) {
                            int nameEnd = vg.new_.c(headerValue2, ';', pos, tokenEnd);
                            int assignmentPos = vg.new_.c(headerValue2, '=', pos, nameEnd);
                            int nameStart = vg.new_.h(pos, assignmentPos, headerValue2);
                            int nameEnd2 = vg.new_.i(nameStart, assignmentPos, headerValue2);
                            headerName = headerValue2.substring(nameStart, nameEnd2);
                            if (assignmentPos < nameEnd) {
                                int valueStart = vg.new_.h(assignmentPos + 1, nameEnd, headerValue2);
                                int valueEnd = vg.new_.i(valueStart, nameEnd, headerValue2);
                                headerValue = headerValue2.substring(valueStart, valueEnd);
                                // strip surrounding quotes
                                if (headerValue.length() >= 2 && StringsKt.startsWith(headerValue, "\"", false) && StringsKt.endsWith(headerValue, "\"", false)) {
                                    headerValue = headerValue.substring(1, headerValue.length() - 1);
                                }
                            } else {
                                headerValue = null;
                            }

                            if (headerName.equalsIgnoreCase("client_max_window_bits")) {
                                if (clientMaxWindowBits != null) {
                                    unknownValues = true;
                                }
                                // Quoted values arrive here unquoted, so a quoted 10 parses as 10.
                                // A missing or non-numeric value leaves null and is flagged.
                                clientMaxWindowBits = headerValue != null ? StringsKt.toIntOrNull(headerValue) : null;
                                if (clientMaxWindowBits == null) {
                                    unknownValues = true;
                                }
                            } else if (headerName.equalsIgnoreCase("client_no_context_takeover")) {
                                if (clientNoContextTakeover) {
                                    unknownValues = true;
                                }
                                if (headerValue != null) {
                                    unknownValues = true;
                                }
                                clientNoContextTakeover = true;
                            } else if (headerName.equalsIgnoreCase("server_max_window_bits")) {
                                if (serverMaxWindowBits != null) {
                                    unknownValues = true;
                                }
                                serverMaxWindowBits = headerValue != null ? StringsKt.toIntOrNull(headerValue) : null;
                                if (serverMaxWindowBits == null) {
                                    unknownValues = true;
                                }
                            } else if (headerName.equalsIgnoreCase("server_no_context_takeover")) {
                                if (serverNoContextTakeover) {
                                    unknownValues = true;
                                }
                                if (headerValue != null) {
                                    unknownValues = true;
                                }
                                serverNoContextTakeover = true;
                            } else {
                                unknownValues = true;
                            }
                            pos = nameEnd + 1;
                        }
                    } else {
                        unknownValues = true;
                    }
                }
            }
            i2++;
        }

        kh.aux ws = new kh.aux(permessageDeflateEnabled, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknownValues);
        ((kh.try_) this.primary).d = ws;

        // A response may not carry client_max_window_bits at all, and server_max_window_bits must
        // be 8 to 15. For example, server_max_window_bits=16 or =7 fails and =15 passes; any
        // flagged oddity also fails.
        boolean invalidNegotiation = unknownValues
                || (clientMaxWindowBits != null)
                || (serverMaxWindowBits != null && !(8 <= serverMaxWindowBits && serverMaxWindowBits < 16));

        // On a failed negotiation the pending queue is cleared and a close with code 1010 is
        // started, yet the setup below still runs.
        if (invalidNegotiation) {
            kh.try_ resourceOwner = (kh.try_) this.primary;
            synchronized (resourceOwner) {
                resourceOwner.p.clear();
                resourceOwner.b(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }

        String name = vg.aux.b + " WebSocket " + ((ug.lpt3) this.secondary).a.f();
        kh.try_ self = (kh.try_) this.primary;
        ObjectHolder streams = new ObjectHolder(exchange);
        kh.aux ws2 = self.d;
        // Name, streams, writer and ping task are set under the owner's lock, the same lock the
        // failed-negotiation path takes.
        synchronized (self) {
            self.m = name;
            self.n = streams;
            self.k = new kh.nul(
                    (lh.lpt2) streams.sink,
                    self.b,
                    ws2.a,
                    ws2.c_3,
                    self.e
            );
            self.i = new kh.new_(self);

            // The ping interval is in milliseconds and is converted for the queue; for example,
            // 30000 ms becomes 30,000,000,000 ns. Zero means no ping task is scheduled.
            long pingInterval = self.c_3;
            if (pingInterval != 0L) {
                long delay = TimeUnit.MILLISECONDS.toNanos(pingInterval);
                xg.for_ taskQueue = self.l;
                String queueName = name + " ping";
                DeferredActionLibraryKinds pingAction = new DeferredActionLibraryKinds(self, delay, 3);
                taskQueue.c(new xg.If(queueName, pingAction), delay);
            }

            // Messages queued before the writer existed are sent now that it is in place.
            if (!self.p.isEmpty()) {
                self.e();
            }
        }

        // The reader is created outside the lock.
        self.j = new kh.con((lh.lpt3) streams.source, self, ws2.a, ws2.e);

        kh.try_ self2 = (kh.try_) this.primary;
        try {
            self2.a.onOpen(self2, httpResponse);
            // Frames are read until s leaves -1. Any exception is reported, and d() runs on every
            // exit path.
            while (self2.s == -1) {
                self2.j.m();
            }
        } catch (Exception e3) {
            kh.try_.c(self2, e3, null, 6);
        } finally {
            self2.d();
        }
    }
}
