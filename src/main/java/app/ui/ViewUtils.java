package app.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ViewUtils{

    /** Maps a level to a scale factor in [0.75, 1.5], 1 at level 5. */
    public static float scaleForZoom(int zoom){
        if (zoom == 5) return 1f;
        if (zoom < 5){
            if (zoom <= 0) return 0.75f;
            // Example: level 3 gives 1 - 0.05*2 = 0.9, and level 1 gives 0.8. The max keeps the
            // result at or above 0.75.
            return Math.max(0.75f, 1f - 0.05f*(5 - zoom)); // from 5 to 0
        }
        if (zoom >= 10) return 1.5f;
        // Example: level 7 gives 1 + 0.1*2 = 1.2, and level 9 gives 1.4.
        return Math.min(1.5f, 1f + 0.1f*(zoom - 5));	// from 5 to 10
    }

    /** Moves the clear button from its footer into the dropdown container and hides the footer. */
    public static void moveViewToParent(InsetsLayoutHolder fr){
        View view = fr.clearButton;
        ViewGroup footer = fr.footerContainer;
        // The view must leave the footer before it is added to the dropdown, because a view can
        // have only one parent.
        footer.removeView(view);
        footer.setVisibility(View.GONE);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = p instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)p : null;
        if(mlp!=null){
            // Only the right margin is reset, and only when the params support margins.
            mlp.rightMargin = 0;
            view.setLayoutParams(mlp);
        }
        fr.dropdownContainer.addView(view);
    }

    // Lazily created value supplied by IndexedSupplier(27).
    public static final Object lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(27));
}
