/*
 * Four fixed outcome constants; their ordinals follow declaration order, SUCCESSFUL first.
 */
package app.select.impl;

public enum SelectResult {
   SUCCESSFUL,
   REREGISTER,
   CANCELLED,
   ALREADY_SELECTED;
}
