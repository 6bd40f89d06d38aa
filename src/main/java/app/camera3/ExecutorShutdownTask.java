/*
 * Runnable with two modes chosen by kind. Kind 0 treats its list as ExecutorService instances and
 * stops every one of them. Any other kind passes the list to FragmentTransition.a together with
 * the constant 0x4.
 */
package app.camera3;

import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownTask implements Runnable {

    public final int kind;
    public final ArrayList tasks;

    public ExecutorShutdownTask(ArrayList list, int kind) {
        this.kind = kind;
        this.tasks = list;
    }

    @Override
    public final void run() {
        try {
            if (kind == 0) {
                ArrayList list2 = this.tasks;
                {
                    for (Object executorObj : list2) {
                        ExecutorService executor = (ExecutorService) executorObj;
                        executor.shutdownNow();
                    }
                }

                // Every executor gets shutdownNow before any wait begins, so they wind down
                // together. With three executors the task blocks about three seconds at most, and
                // the boolean from awaitTermination is not checked.
                ArrayList list3 = this.tasks;
                {
                    for (Object executorObj : list3) {
                        ExecutorService executor2 = (ExecutorService) executorObj;
                        executor2.awaitTermination(1L, TimeUnit.SECONDS);
                    }
                }
            } else {
                FragmentTransition.a(0x4, this.tasks);
            }
        } catch (Throwable undeclared) {
            // awaitTermination can throw the checked InterruptedException, which run cannot
            // declare. This rethrows it, and any other throwable such as a ClassCastException from
            // a non-executor element, unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions from run() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
