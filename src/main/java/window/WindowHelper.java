/*
 * Static helpers that set View outline shadow colors and the display cutout mode on
 * WindowManager.LayoutParams.
 */
package window;

import android.view.View;
import android.view.WindowManager;

public abstract class WindowHelper {
   public static void setOutlineAmbientShadowColor(int color, View view) {
      view.setOutlineAmbientShadowColor(color);
   }

   public static void setOutlineSpotShadowColor(int color, View view) {
      view.setOutlineSpotShadowColor(color);
   }

   public static void setCutoutAlways(WindowManager.LayoutParams params) {
      // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
      params.layoutInDisplayCutoutMode = 3;
   }

   public static void setCutoutShortEdges(WindowManager.LayoutParams params) {
      // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
      params.layoutInDisplayCutoutMode = 1;
   }
}
