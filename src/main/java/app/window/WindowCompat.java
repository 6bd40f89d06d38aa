/*
 * Static helpers around platform APIs: light system-bar appearance and bar behavior on a
 * WindowInsetsController, notification-usage VibrationAttributes, and creating and opening a
 * CloseGuard.
 */
package app.window;

import android.os.VibrationAttributes;
import android.util.CloseGuard;
import android.view.WindowInsetsController;

public abstract class WindowCompat {
   /**
    * Pass APPEARANCE_LIGHT_NAVIGATION_BARS to set it, 0 to clear it.
    */
   public static void setNavigationBarsLight(WindowInsetsController controller, int appearance) {
      // The mask limits the change to the light navigation-bars bit, so other appearance flags
      // keep their values.
      controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
   }

   /**
    * Other appearance bits stay untouched.
    */
   public static void setStatusBarsLight(WindowInsetsController controller, int appearance) {
      controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
   }

   public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
      return new VibrationAttributes.Builder();
   }

   public static VibrationAttributes.Builder applyUsage(VibrationAttributes.Builder builder) {
      // The same builder is returned, so calls can be chained.
      return builder.setUsage(VibrationAttributes.USAGE_NOTIFICATION);
   }

   public static CloseGuard createCloseGuard() {
      return new CloseGuard();
   }

   public static void openCloseGuard(CloseGuard guard) {
      // The string names the call expected to release the guarded resource, which is reported if
      // the guard is never closed.
      guard.open("response.body().close()");
   }

   public static void setTransientBarsBySwipe(WindowInsetsController controller) {
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
   }

   /**
    * Clears every appearance bit set in the mask.
    */
   public static void clearSystemBarsAppearance(WindowInsetsController controller, int mask) {
      // A value of 0 under the mask clears those bits; for example, a mask of both light-bar flags
      // turns both off.
      controller.setSystemBarsAppearance(0, mask);
   }
}
