/*
 * Declares a single no-argument callback, onAction, for implementers to run.
 */
package app.util2;

public interface ActionListener {
  void onAction();
}
