package app.ui3;

import android.view.View;
import android.view.ViewGroup;

/**
 * A map a screen shows: its view, put into a screen's container and taken out again, with the
 * offset of the screen's panels.
 */
public interface MapLayer {
    View getView();

    void invalidate();

    /** The screen let the map go: a later error may show its dialog again. */
    void onDetach();

    boolean isEnabled();

    void attachTo(ViewGroup container);

    void setOffset(int top, int right);

    void reset();

    void detachFrom(ViewGroup container);
}
