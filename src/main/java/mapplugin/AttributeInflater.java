/*
 * Single-method contract for applying an AttributeSet in a Context, given a pixel ratio.
 */
package mapplugin;

import android.content.Context;
import android.util.AttributeSet;

public interface AttributeInflater {

    void applyAttributes(Context context, AttributeSet attrs,float pixelRatio);
}
