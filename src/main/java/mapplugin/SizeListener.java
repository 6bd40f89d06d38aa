/*
 * Receives a width and a height each time a size change is reported.
 */
package mapplugin;

public interface SizeListener {
    void onSizeChanged(int w, int h);
}
