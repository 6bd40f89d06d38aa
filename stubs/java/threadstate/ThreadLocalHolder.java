// Stands in for kotlinx.coroutines' ThreadLocalElement (bundled with the app under threadstate/): a thread local and
// the value it holds while a coroutine runs.
package threadstate;

public class ThreadLocalHolder implements coroutines.ThreadStateElement {
    public final ThreadLocal<Object> threadLocal;
    public final Object value;

    public ThreadLocalHolder(Object value, ThreadLocal<Object> threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
    }
}
