/*
 * Wraps a dialog button listener so that a press runs the optional delegate first and then tells
 * the DialogQueue that the dialog described by session is done.
 */
package app.ui;

import android.content.DialogInterface;

import app.sound.DialogParams;

public final class ConfirmClickListener
    implements DialogInterface.OnClickListener {

  public final DialogQueue handler;

  public final DialogParams session;

  public final DialogInterface.OnClickListener delegate;

  /**
   * Set on the first press; later presses on the same instance do nothing, so the delegate and
   * onDialogDismissed run at most once.
   */
  public boolean clicked;

  public ConfirmClickListener(DialogParams session, DialogQueue handler,
      DialogInterface.OnClickListener delegate) {
    this.session = session;
    this.handler = handler;
    this.delegate = delegate;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (!clicked) {
      clicked = true;
      if (delegate != null) {
        delegate.onClick(dialog, which);
      }

      handler.onDialogDismissed(session);
    }
  }
}
