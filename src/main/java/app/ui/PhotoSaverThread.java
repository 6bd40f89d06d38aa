/*
 * Saves a captured photo for account confirmation off the main thread. The bitmap is compressed to
 * JPEG at quality 80, and free space is checked against both byte arrays. A slash-separated record
 * is then stored under "current" with the activity token. It is built from the base directory,
 * account id, the JPEG's MD5 and the optional info fields. After that the original bytes and the
 * JPEG are written into the private account_confirm directory. The outcome is posted to the main
 * thread as an AccountConfirmRunnable kind or a DispatchRunnable.
 */
package app.ui;

import activities.AccountConfirmActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.sound.CountryFlag;
import app.sound.FeatureFlags;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * Background thread that writes the original photo bytes and a JPEG thumbnail to app storage,
 * records the pending photo in preferences and posts the result back to the activity.
 */
public final class PhotoSaverThread extends Thread {
    public final Bitmap photo;
    public final BitmapDrawable drawable;
    public final byte[] photoBytes;
    public final String accountId;
    public final CountryFlag info;
    public final float scaleX;
    public final float scaleY;
    public final int quality;
    public final String fileSuffix;
    public final String baseDir;
    public final AccountConfirmActivity activity;

    public PhotoSaverThread(AccountConfirmActivity activity, String baseDir, Bitmap photo,
                            BitmapDrawable drawable, byte[] photoBytes, String accountId, CountryFlag info,
                            float scaleX, float scaleY, int quality, String fileSuffix) {
        super("photos-saver");
        this.activity = activity;
        this.baseDir = baseDir;
        this.photo = photo;
        this.drawable = drawable;
        this.photoBytes = photoBytes;
        this.accountId = accountId;
        this.info = info;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.quality = quality;
        this.fileSuffix = fileSuffix;
    }

    @Override
    public final void run() {
        AccountConfirmActivity activity = this.activity;
        String baseDir = this.baseDir;
        Bitmap photo = this.photo;
        SharedPreferences.Editor prefs = activity.getSharedPreferences("account_confirm", Context.MODE_PRIVATE).edit();
        ByteArrayOutputStream photoStream = null;
        File photoFile = null;
        File thumbFile = null;
        try {
            photoStream = new ByteArrayOutputStream();
            // A failed compression posts kind 2 and returns early; the finally block still closes
            // the stream.
            if (!photo.compress(Bitmap.CompressFormat.JPEG, 80, photoStream)) {
                MainThread.post2(new AccountConfirmRunnable(activity, 2));
                return;
            }
            photoStream.flush();
            photoStream.close();
            byte[] compressed = photoStream.toByteArray();
            // Clearing the reference keeps the finally block from closing this stream again.
            photoStream = null;
            byte[] original = this.photoBytes;
            File dir = activity.getDir("account_confirm", Context.MODE_PRIVATE);
            // Room is required for both arrays plus a fifth. For example, a 400,000-byte JPEG and
            // 600,000 original bytes need 1,200,000 bytes free; otherwise kind 3 is posted.
            long requiredSpace = (compressed.length + original.length) * 6L / 5L;
            if (dir.getFreeSpace() < requiredSpace) {
                MainThread.post2(new AccountConfirmRunnable(activity, 3));
                return;
            }
            // The hash is taken over the JPEG bytes, so the same compressed picture gives the same
            // hash.
            String hash = ErrorReporter.toHex(MessageDigest.getInstance("MD5").digest(compressed));
            StringBuilder name = new StringBuilder(baseDir);
            // prefixLen marks where the base directory ends, so the builder can be cut back to it
            // for the thumbnail name.
            int prefixLen = name.length();
            name.append('/').append(this.accountId).append('/').append(hash);
            CountryFlag info = this.info;
            if (info != null) {
                // Once info is non-null its text, code and tagText are always appended; only
                // extraText is skipped when null.
                name.append('/').append(info.text).append('/').append(info.code).append('/').append(info.tagText);
                String extra = info.extraText;
                if (extra != null) {
                    name.append('/').append(extra);
                }
            }
            String saveToken = activity.token;
            // The record and token are committed before any file is written, which is why the
            // catch block removes "current" again.
            prefs.putString("current", name.toString());
            prefs.putString("token", saveToken);
            prefs.apply();
            // The full photo goes to a file named by baseDir itself, and the thumbnail to baseDir
            // plus .thumbnail, both under the private directory.
            photoFile = new File(dir, baseDir);
            name.setLength(prefixLen);
            thumbFile = new File(dir, name.append(".thumbnail").toString());
            FileOutputStream stream = new FileOutputStream(photoFile);
            boolean checkSpace = FeatureFlags.checkSpace;
            Throwable saveError;
            if (checkSpace) {
                // With checkSpace on, prepareFile is asked for twice the data size plus 9216
                // bytes. For example, 600,000 original bytes ask for 1,218,432. Its returned
                // Throwable is kept, not thrown.
                long space = (long) (original.length + 9216) << 1;
                saveError = ErrorReporter.prepareFile(activity, photoFile, space);
            } else {
                saveError = null;
            }
            try {
                stream.write(original);
                stream.flush();
                stream.close();
                if (checkSpace) {
                    long space = (long) (compressed.length + 9216) << 1;
                    saveError = ErrorReporter.prepareFile(activity, thumbFile, space);
                }
                // Reassigning stream lets the finally block close the thumbnail stream; the photo
                // stream was closed just above.
                stream = new FileOutputStream(thumbFile);
                stream.write(compressed);
                stream.flush();
                // Success posts DispatchRunnable and returns, so the kind 4 post at the end is
                // skipped.
                MainThread.post2(new DispatchRunnable(activity, baseDir, this, accountId));
                return;
            } catch (Throwable writeError) {
                // The error rethrown is the write error if it has a cause. Otherwise it is a
                // prepareFile error that has a cause, and failing that, the write error itself.
                Throwable rootCause = writeError.getCause() != null ? writeError : (saveError != null && saveError.getCause() != null ? saveError : writeError);
                throw rootCause;
            } finally {
                ErrorReporter.closeQuietly(stream);
            }
        } catch (Throwable compressError) {
            // Any failure past the early returns is reported, then both files are deleted if
            // present and "current" is removed. Delete errors are swallowed so the cleanup always
            // continues.
            ErrorReporter.report(compressError);
            try {
                if (photoFile != null && photoFile.exists()) {
                    ErrorReporter.delete(photoFile);
                }
            } catch (Throwable ig) { }
            try {
                if (thumbFile != null && thumbFile.exists()) {
                    ErrorReporter.delete(thumbFile);
                }
            } catch (Throwable ig) { }
            prefs.remove("current");
            prefs.apply();
        } finally {
            if (photoStream != null) {
                ErrorReporter.closeQuietly(photoStream);
            }
        }
        // Only the catch path falls through to here, since all the other paths return, so kind 4
        // signals a failed save.
        MainThread.post2(new AccountConfirmRunnable(activity, 4));
    }
}
