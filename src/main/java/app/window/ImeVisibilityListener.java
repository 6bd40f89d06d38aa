/*
 * Mirrors into a shared AtomicBoolean whether the input method is among the insets the controller
 * can currently control.
 */
package app.window;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   public final AtomicBoolean imeVisible;

   public ImeVisibilityListener(AtomicBoolean imeVisible) {
      this.imeVisible = imeVisible;
   }

   @Override
   public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
      // Tests the IME type bit in the mask; a mask holding only status-bar types stores false.
      this.imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
   }
}
