package app.ui3;

/** A part of a screen that follows the window insets the screen's applyPaddings receives. */
public interface InsetsListener {
    void setMargins(int extra, int top, int left, int bottom, int right);
}
