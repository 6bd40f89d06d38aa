/*
 * Iterator skeleton that computes each element once, ahead of time. hasNext calls computeNext only
 * in state 0 and caches the result, and next hands that result out and resets to 0. A subclass
 * ends the iteration by setting state to 2 inside computeNext.
 */
package app.collect;

import java.util.Iterator;

import adapter.ThrowHelper;

public abstract class LookaheadIterator implements Iterator {
    public Object nextValue;
    // 0: next value not computed yet, 1: next value ready, 2: exhausted
    public int state = 0;

    public abstract Object computeNext();

    @Override
    public final boolean hasNext() {
        if (state == 0) {
            // Set before the call so that a computeNext which sets 2 overrides it.
            state = 1;
            nextValue = computeNext();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            return nextValue;
        } else {
            ThrowHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
