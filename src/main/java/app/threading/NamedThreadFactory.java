/*
 * ThreadFactory wrapper that lets the delegate create each thread and then renames it; the counter
 * object is passed in, so factories sharing one ThreadCounter draw from one sequence.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

import kotlin.text.StringsKt;

import threads.ThreadCounter;

/**
 * A ThreadFactory that names the created threads with a prefix followed by a counter value.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ThreadCounter threadCounter;

    public NamedThreadFactory(ThreadFactory delegate, String namePrefix, ThreadCounter threadCounter) {
        this.delegate = delegate;
        this.namePrefix = namePrefix;
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = delegate.newThread(r);
        // incrementAndGet is atomic, and padStart pads to two digits: 7 gives prefix07, while 123
        // stays prefix123.
        t.setName(namePrefix + StringsKt.padStart(String.valueOf(ThreadCounter.updater.incrementAndGet(threadCounter)), 2, '0'));
        return t;
    }
}
