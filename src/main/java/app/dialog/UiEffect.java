/*
 * Empty base class that effects such as ShowDialogEffect extend.
 */
package app.dialog;

public abstract class UiEffect {
}
