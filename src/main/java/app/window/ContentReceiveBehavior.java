/*
 * Accepts no received content itself: onReceiveContent returns the whole payload, which under the
 * OnReceiveContentViewBehavior contract leaves all of it to the view's default handling.
 */
package app.window;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
   @Override // androidx.core.view.OnReceiveContentViewBehavior
   public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
      WeakHashMap weakHashMap = ViewCompat.a;
      return payload;
   }
}
