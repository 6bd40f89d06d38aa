/*
 * Runs on its own thread to check a cached photo before it is used. The file is named by the
 * item's tag inside an app-private directory. It is hashed with MD5 and compared,
 * case-insensitively, with the expected hex hash, and its byte count is compared with its length.
 * A missing or empty file, a mismatch, a read failure or a length above Integer.MAX_VALUE deletes
 * the file and its ".thumbnail" companion and tells the activity on the main thread. Otherwise a
 * new stream is opened and posted with the length to the main thread, unless the activity has
 * closed.
 */
package app.ui;

import activities.AccountConfirmActivity;

import kotlin.jvm.internal.Ref.IntRef;
import app.callback.TaskRunner;
import app.compat.TextBuilderHelper;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.model2.DocumentType;
import app.sound.CountryFlag;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import kotlin.text.StringsKt;

/**
 * Checks a cached photo against its expected size and MD5 hash in background
 * and passes it on to the main thread.
 */
public final class PhotoCacheLoader
extends Thread {
    public final AccountConfirmActivity activity;
    public final String cacheDirName;
    public final DocumentType item;
    public final String expectedHash;
    public final CountryFlag listener;
    public final boolean flagOne;
    public final boolean flagTwo;

    public PhotoCacheLoader(AccountConfirmActivity activity, String cacheDirName, DocumentType item, String expectedHash, CountryFlag listener, boolean flagOne, boolean flagTwo) {
        super("photos-upload-loader");
        this.activity = activity;
        this.cacheDirName = cacheDirName;
        this.item = item;
        this.expectedHash = expectedHash;
        this.listener = listener;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    /**
     * Deletes the photo and the file of the same name plus ".thumbnail" on this thread. It then
     * calls onPhotoDiscarded with the name on the main thread.
     */
    public final void discardCachedPhoto(AccountConfirmActivity activity, File file, File cacheDir, String path) {
        ErrorReporter.deleteFile(file);
        ErrorReporter.deleteFile(new File(cacheDir, TextBuilderHelper.concatPlain(path, ".thumbnail")));
        MainThread.post2(() -> activity.onPhotoDiscarded(path));
    }

    @Override
    public final void run() {
        FileInputStream stream;
        FileInputStream photoStream;
        String hash;
        long fileLength;
        long photoLength;
        byte[] buffer;
        IntRef result;

        // hash the cached photo and compare its size and MD5 with the expected values
        if ((hash = this.item.getTag()) != null) {
            // An item with no tag leaves nothing to do, because the tag is the name of the cached
            // file.
            AccountConfirmActivity activity = this.activity;
            // Mode 0 asks for a private directory, and getDir creates it when absent.
            File cacheDir = activity.getDir(this.cacheDirName, 0);
            File file = new File(cacheDir, hash);
            // File.length returns 0 for a missing file, so missing and empty photos are both
            // discarded without opening them.
            if ((fileLength = file.length()) <= 0) {
                this.discardCachedPhoto(activity, file, cacheDir, hash);
                return;
            }
            stream = null;
            try {
                stream = new FileInputStream(file);
                buffer = new byte[10240];
                result = new IntRef();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                int totalRead = 0;
                // read returns -1 at end of file, and a count of 0 adds nothing to the digest.
                while ((result.element = stream.read(buffer)) >= 0) {
                    if (result.element <= 0) continue;
                    digest.update(buffer, 0, result.element);
                    totalRead += result.element;
                }
                // Both checks must pass: the bytes read must equal the length taken before
                // opening, and the hex digest must equal expectedHash ignoring case, e.g. "AB12…"
                // matches "ab12…".
                if (totalRead != fileLength || !StringsKt.equals(this.expectedHash,
                        ErrorReporter.toHex(digest.digest()), true)) {
                    this.discardCachedPhoto(activity, file, cacheDir, hash);
                    return;
                }
                // This second stream is the one handed on. The hashing stream is closed in the
                // finally block.
                photoStream = new FileInputStream(file);
                photoLength = file.length();
                if (photoLength > Integer.MAX_VALUE) {
                    this.discardCachedPhoto(activity, file, cacheDir, hash);
                    return;
                }
            } catch (OutOfMemoryError error) {
                ErrorReporter.report(error);
                MainThread.post2(new TaskRunner(1, this, activity));
                return;
            } catch (Throwable t) {
                ErrorReporter.report(t);
                this.discardCachedPhoto(activity, file, cacheDir, hash);
                return;
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
            // The cast cannot truncate, because lengths above Integer.MAX_VALUE were discarded
            // above.
            int photoLengthInt = (int)photoLength;
            // If the activity closed while hashing ran, the stream is closed here because no task
            // will receive it.
            if (activity.closed) {
                try {
                    photoStream.close();
                } catch (Throwable ignored) {
                }
                return;
            }
            // Posts the open stream and its length to a DeferredTask that runs on the main thread.
            MainThread.post2(new DeferredTask(this, activity, this.item, photoStream, photoLengthInt, 0));
        }
    }
}
