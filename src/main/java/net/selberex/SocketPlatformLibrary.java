package net.selberex;

import app.network.OpenSslSocketAdapter;
import app.network.SocketAdapter;
import app.network.SocketAdapterFactory;
import app.path.ClasspathScanState;
import app.path.HexCodec;
import app.util.CommonUtils;
import camera.ResizableBuffer;
import certs.CertificateDatabase;
import certs.CertificateHandler;
import collections.ArrayCopy;
import kotlin.collections.CollectionsKt;
import encoding.HexDigits;
import file.FileRequest;
import file.TimestampedFlag;
import http.Protocol;
import logging.NopLogger;
import stream.ByteString;
import okio.Path;
import stream.DataBuffer;
import stream.HeapNode;
import stream.WatchdogThread;
import validation.Validation;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.text.Charsets;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

/**
 * SocketPlatform's hooks for the bundled HTTP and I/O libraries (socket adapters, certificates,
 * byte strings, paths, timeouts, public suffixes) that nothing in the app calls, kept beside it and
 * left out of the build with the classes they need.
 */
public final class SocketPlatformLibrary implements SocketAdapterFactory, Key, CertificateHandler {
    /**
     * The path is built from the UTF-8 bytes of the string.
     */
    public static Path parseUtf8Path(String str) {
        return Path.get(str, false);
    }


    /**
     * A null array throws NullPointerException at getClass, before any copying. The offset and
     * count cover the whole array, so an empty array gives an empty result.
     */
    public static ByteString toByteString(byte[] bArr) {
        ByteString byteStringOf = ByteString.EMPTY;
        int length = bArr.length;
        bArr.getClass();
        CommonUtils.checkOffsetAndCount(bArr.length, 0, length);
        return new ByteString(ArrayCopy.copyOfRange(bArr, 0, length));
    }

    /**
     * Drops HTTP_1_0 and maps the remaining protocols to their string names, keeping input order.
     */
    public static ArrayList filterProtocols(List protocols) {
        Iterable iterable = (Iterable) protocols;
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            Protocol protocol = (Protocol) item;
            if (protocol != Protocol.HTTP_1_0) {
                arrayList.add(item);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Protocol protocol2 : (ArrayList<Protocol>) arrayList) {
            arrayList2.add(protocol2.protocol);
        }
        return arrayList2;
    }

    /**
     * Returns null when the file does not exist. The length is -1 for anything that is not a
     * regular file, such as a directory.
     */
    public TimestampedFlag getFileMetadata(FileRequest request) {
        File file = request.file;
        if (!file.exists()) {
            return null;
        }
        file.isFile();
        boolean isDirectory = file.isDirectory();
        long length = file.isFile() ? file.length() : -1L;
        return new TimestampedFlag(length, isDirectory);
    }

    /**
     * Odd-length input goes to Validation.fail; null is returned only if that call returns. The
     * first character of each pair gives the high four bits.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ((HexCodec.decodeHexDigit(str.charAt(i3 + 1)) + (HexCodec.decodeHexDigit(str.charAt(i3)) << 4)) & 0xFF);
            }
            return new ByteString(bArr);
        }
        Validation.fail("Unexpected hex string: ".concat(str));
        return null;
    }

    public static boolean isNotClassFile(Path classpathRoot) {
        Path classpathRoot2 = ClasspathScanState.root;
        return !kotlin.text.StringsKt.endsWith(classpathRoot.name(), ".class", true);
    }

    /**
     * The watchdog thread and sentinel node are created once, on the first call. The thread is a
     * daemon, so it does not keep the JVM alive.
     */
    public static final void scheduleTimeout(HeapNode timeout) {
        ResizableBuffer resizableBuffer = HeapNode.queue;
        if (HeapNode.sentinel == null) {
            HeapNode.sentinel = new HeapNode();
            WatchdogThread watchdogThread = new WatchdogThread("Okio Watchdog");
            watchdogThread.setDaemon(true);
            watchdogThread.start();
        }
        long nanoTime = System.nanoTime();
        long j2 = timeout.timeoutNanos;
        boolean z2 = timeout.hasDeadline;
        // With both a timeout and a deadline, the earlier one wins. For example, a 5 s timeout
        // with a deadline 3 s away gives now + 3 s.
        if (j2 != 0 && z2) {
            timeout.timeoutAt = Math.min(j2, timeout.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (j2 != 0) {
            timeout.timeoutAt = nanoTime + j2;
        } else {
            if (!z2) {
                throw new AssertionError();
            }
            timeout.timeoutAt = timeout.deadlineNanoTime();
        }
        ResizableBuffer resizableBuffer2 = HeapNode.queue;
        int i2 = resizableBuffer2.size + 1;
        resizableBuffer2.size = i2;
        HeapNode[] heapNodeArr = (HeapNode[]) resizableBuffer2.payload;
        // The heap is 1-based and slot 0 stays unused, so the array grows when the new index
        // reaches its length.
        if (i2 == heapNodeArr.length) {
            HeapNode[] heapNodeArr2 = new HeapNode[i2 * 2];
            ArrayCopy.copyInto(heapNodeArr, 0, heapNodeArr2, 0, 14);
            resizableBuffer2.payload = heapNodeArr2;
        }
        resizableBuffer2.siftUp(i2, timeout);
        // A new head of the queue wakes the watchdog so it can shorten its current wait.
        if (timeout.index == 1) {
            HeapNode.condition.signal();
        }
    }

    @Override
    public boolean matchesConscrypt(SSLSocket sSLSocket) {
        return kotlin.text.StringsKt.startsWith(sSLSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override // certs.CertificateHandler
    public CertificateDatabase getCertificateHandler(String hostname) {
        // The hostname is ignored and the same instance is always returned.
        return NopLogger.INSTANCE;
    }

    @Override
    public SocketAdapter getOpenSslSocketAdapter(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class<?> cls = sSLSocket.getClass();
        Class<?> cls2 = cls;
        while (!cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new OpenSslSocketAdapter(cls2);
    }

    /**
     * Keeps the source string alongside its UTF-8 bytes.
     */
    public static ByteString encodeUtf8(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = str;
        return byteString;
    }

    // Binary search over the newline-separated entries of the suffix list.
    public static final String lookupPublicSuffix(ByteString domain, ByteString[] packageName, int i2) {
        ByteString byteString = PublicSuffixDatabase.b;
        int i3 = domain.size();
        int i4 = 0;
        while (i4 < i3) {
            int i5;
            // Steps back from the midpoint to the preceding newline, or to -1 at the start, so i6
            // is where the entry begins.
            for (i5 = (i4 + i3) / 2; i5 > -1 && domain.getByte(i5) != 10; i5--) {
            }
            int i6 = i5 + 1;
            int i7 = 1;
            int i8;
            // Finds the newline that ends this entry; every entry, including the last, must end
            // with one.
            while (true) {
                i8 = i6 + i7;
                if (domain.getByte(i8) == 10) {
                    break;
                }
                i7++;
            }
            int i9 = i8 - i6;
            int i10 = i2;
            boolean z2 = false;
            int b2 = 0;
            int i11 = 0;
            int i12;
            while (true) {
                int labelByte;
                // Between labels a '.' is compared. b2 is then reset to -1 so the increment brings
                // it to 0.
                if (z2) {
                    labelByte = 46;
                    z2 = false;
                } else {
                    byte b3 = packageName[i10].getByte(b2);
                    byte[] b4 = HexDigits.digits;
                    labelByte = b3 & 255;
                }
                byte b5 = domain.getByte(i6 + i11);
                byte[] b6 = HexDigits.digits;
                i12 = labelByte - (b5 & 255);
                if (i12 != 0) {
                    break;
                }
                i11++;
                b2++;
                if (i11 == i9) {
                    break;
                }
                if (packageName[i10].size() != b2) {
                    continue;
                }
                if (i10 == packageName.length - 1) {
                    break;
                }
                i10++;
                b2 = -1;
                z2 = true;
            }
            // A positive difference means the labels sort after this entry, so the search
            // continues above it. A negative one moves the upper bound down to this entry's start.
            if (i12 >= 0) {
                if (i12 > 0) {
                    i4 = i8 + 1;
                    continue;
                }
                // With a shared prefix, the side that has bytes left over sorts later. An exact
                // match needs equal remainders.
                int size = i9 - i11;
                int size2 = packageName[i10].size() - b2;
                for (int i13 = i10 + 1; i13 < packageName.length; i13++) {
                    size2 += packageName[i13].size();
                }
                if (size2 >= size) {
                    if (size2 <= size) {
                        return domain.substring(i6, i9 + i6).string(Charsets.UTF_8);
                    }
                    i4 = i8 + 1;
                    continue;
                }
            }
            i3 = i5;
        }
        return null;
    }

    /**
     * With an empty queue, waits one idle period. The sentinel is returned only if the queue is
     * still empty and the full idle time has passed.
     */
    public static HeapNode awaitTimeout() throws InterruptedException {
        ResizableBuffer resizableBuffer = HeapNode.queue;
        HeapNode heapNode = ((HeapNode[]) resizableBuffer.payload)[1];
        if (heapNode == null) {
            long nanoTime = System.nanoTime();
            HeapNode.condition.await(HeapNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            if (((HeapNode[]) resizableBuffer.payload)[1] != null || System.nanoTime() - nanoTime < HeapNode.idleTimeoutNanos) {
                return null;
            }
            return HeapNode.sentinel;
        }
        long nanoTime2 = System.nanoTime();
        long jH = heapNode.timeoutAt - nanoTime2;
        // When the head is not yet due, null is returned after waiting, so the caller checks
        // again.
        if (jH > 0) {
            HeapNode.condition.await(jH, TimeUnit.NANOSECONDS);
            return null;
        }
        // A due node leaves the heap before its state is set to 2.
        resizableBuffer.removeHeapNode(heapNode);
        heapNode.state = 2;
        return heapNode;
    }

    /**
     * Each name is written as a one-byte length followed by its bytes; for example, "h2" becomes
     * 0x02 'h' '2'.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        DataBuffer buffer = new DataBuffer();
        ArrayList arrayListFilterProtocols = filterProtocols(protocols);
        Iterator it = arrayListFilterProtocols.iterator();
        while (it.hasNext()) {
            String protocol = (String) it.next();
            buffer.writeByte(protocol.length());
            buffer.writeUtf8(protocol);
        }
        return buffer.readByteArray(buffer.size);
    }
}
