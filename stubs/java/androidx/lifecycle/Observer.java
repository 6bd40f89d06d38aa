// Stand-in for AndroidX lifecycle-livedata's Observer (LiveData is not served as a JVM jar): only the members the app's code uses.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
