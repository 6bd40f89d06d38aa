package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.CRC32;

import app.assetcache.Tag;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import service.DriverService;

/**
 * The track pipe: one AddressTarget on its own thread over the file "track" in the app's files, which
 * keeps the driver's locations until the server has taken them. The service reaches it here; while
 * the pipe's thread opens the file, messages for it wait in a queue (main thread only).
 */
public final class ServiceMessenger {
    /** Set while the pipe's thread opens the file. */
    public static boolean starting;
    static AddressTarget pipe;
    static final ArrayList<Message> queue = new ArrayList<>();
    /** Counts resets, so a pipe opened before a reset is dropped. */
    static int generation;

    /** The pipe's handler; null while it is not open yet, and then it starts opening for this token. */
    public static Handler fetchHandler(DriverService service, String token) {
        if (pipe != null) return pipe;
        if (!starting) open(service, token);
        return null;
    }

    public static void enqueueMessage(String token, int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        queue.add(msg);
    }

    /**
     * Asks the pipe for the stored route of this token (message 2; the reply is a LocationUpdateTask of
     * this version). False when the pipe can take no message now.
     */
    public static boolean sendOrQueue(DriverService service, String token, boolean queueWhileStarting, int version) {
        LocationRequest2 request = new LocationRequest2(new WeakReference<Tag>(service), token, 0L, 0L, version);
        Handler handler = fetchHandler(service, token);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(AddressTarget.MSG_READ_ROUTE, request));
            return true;
        }
        if (starting && queueWhileStarting) {
            enqueueMessage(token, AddressTarget.MSG_READ_ROUTE, request);
            return true;
        }
        return false;
    }

    /** Closes the pipe (after a login or new settings); the next use opens it again. */
    public static void reset() {
        generation++;
        starting = false;
        queue.clear();
        AddressTarget target = pipe;
        pipe = null;
        if (target != null) target.sendEmptyMessage(AddressTarget.MSG_STOP);
    }

    static void open(DriverService service, final String token) {
        starting = true;
        final int openedIn = generation;
        final Context context = service.getApplicationContext();
        final WeakReference<Tag> ref = new WeakReference<Tag>(service);
        final HandlerThread thread = new HandlerThread("track");
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            final AddressTarget target = openFile(thread.getLooper(), ref, new File(context.getFilesDir(), "track"), token);
            MainThread.post2(() -> {
                if (openedIn != generation || target == null) {
                    if (target != null) target.sendEmptyMessage(AddressTarget.MSG_STOP);
                    else thread.quit();
                    if (openedIn == generation) {
                        starting = false;
                        queue.clear();
                    }
                    return;
                }
                pipe = target;
                starting = false;
                for (Message msg : queue) target.sendMessage(msg);
                queue.clear();
            });
        });
    }

    /** Reads the file's header (see AddressTarget.tryWriteHeader); a file of another token starts empty. */
    static AddressTarget openFile(Looper looper, WeakReference<Tag> ref, File file, String token) {
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            ErrorReporter.reportError(e);
            return null;
        }
        CRC32 crc = new CRC32();
        byte[] tokBytes = token.getBytes();
        int tokLen = tokBytes.length;
        int headerSize = tokLen + 12;
        try {
            byte[] header = new byte[headerSize];
            if (raf.length() >= headerSize && raf.read(header, 0, headerSize) == headerSize) {
                crc.update(header, 0, tokLen + 8);
                if ((int) crc.getValue() == TrackPoint.readInt(header, tokLen + 8)) {
                    ErrorReporter.maskWithKey(header, tokLen + 8, tokBytes, tokLen);
                    if (Arrays.equals(Arrays.copyOfRange(header, 8, headerSize - 4), tokBytes)) {
                        int start = TrackPoint.readInt(header, 0);
                        int count = TrackPoint.readInt(header, 4);
                        TrackPoint last = new TrackPoint();
                        double lat = 0.0, lng = 0.0;
                        if (count > 0 && TrackPoint.readEndRecord((long) (start + count - 1) * 26 + headerSize, raf,
                                new byte[26], tokBytes, tokLen, last, crc)) {
                            lat = last.width * 1e-6;
                            lng = last.height * 1e-6;
                        }
                        return new AddressTarget(looper, ref, crc, raf, headerSize, start, count, token, tokBytes, lat, lng);
                    }
                }
            }
        } catch (IOException e) {
            ErrorReporter.reportError(e);
        }
        return new AddressTarget(looper, ref, crc, raf, 0, 0, 0, null, null, 0.0, 0.0);
    }
}
