/*
 * Runnable that carries a file stream and a count to one of two actions chosen by kind. Kind 0 has
 * an AccountConfirmActivity upload a document, using the listener and two flags read from a
 * PhotoCacheLoader; any other kind has a PackageCheckThread's ApiClient send a query describing a
 * file. What owner, first and second must be depends on kind, and a mismatch throws
 * ClassCastException at the casts.
 */
package app.ui;

import activities.AccountConfirmActivity;

import android.net.Uri;

import app.sound.CountryFlag;
import app.model2.DocumentType;
import app.tasks.ApiClient;
import app.tasks.RequestParams;
import app.tasks.TelemetryCollector;
import java.io.FileInputStream;
import app.assetcache.PackageCheckThread;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Thread owner;
    public final Object first;
    public final Object second;
    public final FileInputStream stream;
    public final int count;

    /**
     * i becomes count and i1 becomes kind, so the last argument picks the branch in run.
     */
    public DeferredTask(Thread thread, Object o, Object o1, FileInputStream stream, int i, int i1) {
        this.kind = i1;
        this.owner = thread;
        this.first = o;
        this.second = o1;
        this.stream = stream;
        this.count = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PhotoCacheLoader loader = (PhotoCacheLoader) this.owner;
                AccountConfirmActivity activity = (AccountConfirmActivity) this.first;
                DocumentType docType = (DocumentType) this.second;
                CountryFlag listener = loader.listener;
                boolean flagLarge = loader.flagOne;
                boolean flagAvatar = loader.flagTwo;
                activity.uploadFile(docType, this.stream, this.count, listener, flagLarge, flagAvatar);
                return;
            }
            default: {
                PackageCheckThread thread = (PackageCheckThread) this.owner;
                String path = (String) this.first;
                String fileName = (String) this.second;
                ApiClient reporter = thread.reporter;
                // The phone number is read from the reporter at run time, not when the task is
                // built.
                long phone = reporter.getPhone();

                int length = this.count;
                StringBuilder builder = TelemetryCollector.regionBuilder;
                // regionBuilder is a static buffer shared with any other code that uses it; it is
                // cleared first so text from an earlier use is dropped.
                builder.setLength(0);
                builder.append("phone=");
                // A zero phone still writes the key, with an empty value: phone=&upd=...
                if (phone != 0) {
                    builder.append(phone);
                }
                builder.append("&upd=");
                builder.append(Uri.encode(path));
                builder.append("&name=");
                builder.append(Uri.encode(fileName));
                // The length parameter is added only when the count is positive; for example,
                // phone 0, path a/b, name f.zip and count 0 give phone=&upd=a%2Fb&name=f.zip.
                if (length > 0) {
                    builder.append("&length=");
                    builder.append(length);
                }
                // The stream and the same count travel with the query string into RequestParams.
                reporter.send(new RequestParams("date0", builder.toString(), 1, this.stream, length));
            }
        }
    }
}
