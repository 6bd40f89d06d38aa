/*
 * Runnable whose mode picks a startup step for a Context. Mode 0 hands a mode-1 copy of itself to
 * a new ThreadPoolExecutor with at most one thread. Mode 1 calls ProfileInstaller.b with an
 * InlineExecutor, and any other mode passes the context to b1_2.e.
 */
package startup.tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import com.my.tracker.obfuscated.b1_2;

import video.InlineExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Core size 0, maximum 1 and an unbounded queue run one task at a time on a worker
                // created on demand. With keep-alive 0, that worker ends once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(this.context, 1));
                return;
            case 1:
                ProfileInstaller.b(this.context, new InlineExecutor(1), ProfileInstaller.a, false);
                return;
            default:
                b1_2.e(this.context);
                return;
        }
    }
}
