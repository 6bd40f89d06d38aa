// Stands in for kotlinx.coroutines' ThreadState (bundled with the app under threadstate/): the previous values of the
// thread state elements a coroutine set, to restore them after it runs.
package threadstate;

import kotlinx.coroutines.ThreadContextElement;

public class ThreadStateRecord {
    public final Object[] values;
    public final ThreadContextElement<?>[] elements;
    public int index;

    public ThreadStateRecord(int size) {
        this.values = new Object[size];
        this.elements = new ThreadContextElement<?>[size];
    }
}
