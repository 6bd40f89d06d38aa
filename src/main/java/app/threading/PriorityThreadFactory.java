package app.threading;

import androidx.camera.camera2.pipe.core.AndroidThreads;

import app.dispatch.DispatchRunnable;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that sets the Java priority of created threads from an Android thread priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadFactory delegate;

    public PriorityThreadFactory(int priority, ThreadFactory delegate) {
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // The first index i where priority is at least AndroidThreads.a[i] gives i + 1, a value
        // from 1 to 10.
        int javaPriority = Thread.MAX_PRIORITY; // Used when no threshold matches
        for (int i = 0; i < 10; i++) {
            if (priority >= AndroidThreads.a[i]) {
                javaPriority = i + Thread.MIN_PRIORITY;
                break;
            }
        }

        // The delegate receives a DispatchRunnable carrying the Android priority, not r itself.
        Thread t = delegate.newThread(new DispatchRunnable(priority, r, 4));
        // Set after creation, so this overrides any priority the delegate gave the thread.
        t.setPriority(javaPriority);
        return t;
    }
}
