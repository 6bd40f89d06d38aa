package app.assetcache;

import app.tasks.ApiClient;

/**
 * The thread that reads a file for upload; the read file goes out on the main thread through
 * DeferredTask ("date0": the phone, the file's path, name and length) with this thread's reporter.
 */
public final class PackageCheckThread extends Thread {
    public final ApiClient reporter;

    public PackageCheckThread(ApiClient reporter) {
        this.reporter = reporter;
    }
}
