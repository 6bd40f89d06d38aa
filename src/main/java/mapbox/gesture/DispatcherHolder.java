package mapbox.gesture;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The gestures' shared state: the handler that runs their delayed work, the work still pending, the two scheduled
 * tasks, and whether the edge insets changed since they were last read.
 */
public final class DispatcherHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Runnable> pending = new ArrayList<>();
    public Runnable firstTask;
    public Runnable secondTask;
    public boolean insetsChanged;

    public final void cancelTask(Runnable task) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
