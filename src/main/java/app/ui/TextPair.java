/*
 * Holds a title and subtitle TextView pair exactly as given; neither is checked.
 */
package app.ui;

import android.widget.TextView;

public class TextPair {
   public final TextView titleView;
   public final TextView subtitleView;

   public TextPair(TextView titleView, TextView subtitleView) {
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }
}
