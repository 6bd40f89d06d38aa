/*
 * A coroutine context element that holds a weak reference to an owner and an alive flag, with
 * previous and next links that chain entries together. Disposing an entry marks it dead and
 * recursively disposes each earlier entry. It then detaches the entry from the one after it.
 */
package app.text2;

import contextkeys.IMethodReflection;

import java.lang.ref.WeakReference;

public final class CoroutineSafePublication extends kotlin.coroutines.AbstractCoroutineContextElement {
    /**
     * All instances share this one key, so a coroutine context holds at most one of these
     * elements.
     */
    public static final IMethodReflection sentinel = new IMethodReflection();
    public volatile CoroutineSafePublication previous;
    public volatile CoroutineSafePublication next;
    public final WeakReference owner;
    public volatile boolean alive;

    public CoroutineSafePublication(WeakReference weakReference) {
        super(sentinel);
        this.owner = weakReference;
        this.alive = true;
    }

    public final boolean isAlive() {
        return this.alive;
    }

    // Marks this entry dead, cascades to the previous one and unlinks it from the next one.
    public final void dispose() {
        this.alive = false;
        CoroutineSafePublication coroutineSafePublication = this.previous;
        if (coroutineSafePublication != null) {
            coroutineSafePublication.dispose();
        }
        CoroutineSafePublication coroutineSafePublication2 = this.next;
        // Clearing the back link stops a later dispose of the next entry from recursing into this
        // one or the entries before it.
        if (coroutineSafePublication2 != null) {
            coroutineSafePublication2.previous = null;
        }
    }
}
