/*
 * A DialogItem that also stores a boolean flag and a UrlIntentChecker callback as given; the
 * drawable, title and subtitle go to DialogItem.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import app.resolver.DialogItem;
import app.util2.UrlIntentChecker;

public final class DrawableItem extends DialogItem {
   public final boolean flag;
   public final UrlIntentChecker callback;

   public DrawableItem(Drawable drawable, String title, String subtitle, boolean flag, UrlIntentChecker callback) {
      super(drawable, title, subtitle);
      this.flag = flag;
      this.callback = callback;
   }
}
