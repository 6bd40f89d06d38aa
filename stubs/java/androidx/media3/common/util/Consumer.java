// Stand-in for Media3's Consumer: only the members the app's code uses.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T value);
}
