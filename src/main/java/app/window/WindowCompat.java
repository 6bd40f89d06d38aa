package app.window;

import android.os.VibrationAttributes;
import android.util.CloseGuard;
import android.view.WindowInsetsController;

/**
 * Thin wrappers over platform calls; the ints are WindowInsetsController flags.
 */
public abstract class WindowCompat {
   /**
    * Mask 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; pass 16 to set it, 0 to clear it.
    */
   public static void setNavigationBarsLight(WindowInsetsController controller, int i) {
      controller.setSystemBarsAppearance(i, 16);
   }

   /**
    * Mask 8 is APPEARANCE_LIGHT_STATUS_BARS; other appearance bits stay untouched.
    */
   public static void setStatusBarsLight(WindowInsetsController controller, int i) {
      controller.setSystemBarsAppearance(i, 8);
   }

   public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
      return new VibrationAttributes.Builder();
   }

   public static VibrationAttributes.Builder applyUsage(VibrationAttributes.Builder builder) {
      return builder.setUsage(49);
   }

   public static CloseGuard createCloseGuard() {
      return new CloseGuard();
   }

   public static void openCloseGuard(CloseGuard guard) {
      // If the guarded object is finalized without being closed, CloseGuard reports this method
      // name.
      guard.open("response.body().close()");
   }

   public static void setTransientBarsBySwipe(WindowInsetsController controller) {
      // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
      controller.setSystemBarsBehavior(2);
   }

   /**
    * Clears every appearance bit set in the mask i.
    */
   public static void clearSystemBarsAppearance(WindowInsetsController controller, int i) {
      controller.setSystemBarsAppearance(0, i);
   }
}
