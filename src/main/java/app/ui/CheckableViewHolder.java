/*
 * Extends StatusViewHolder with a CheckedTextView that is looked up once, at construction, under
 * the id ViewIds.Check.
 */
package app.ui;

import android.view.View;
import android.widget.CheckedTextView;

import app.res.ids.ViewIds;

public final class CheckableViewHolder extends StatusViewHolder {
  public final CheckedTextView checkedText;

  public CheckableViewHolder(View v) {
    super(v);
    this.checkedText = (CheckedTextView) v.findViewById(ViewIds.Check);
  }
}
