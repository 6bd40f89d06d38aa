/*
 * Effect carrying a message resource id. Instances with the same messageRes are equal and share a
 * hashCode, and toString prints, for example, ShowDialogRes(message=5).
 */
package app.dialog;

public final class ShowDialogEffect extends UiEffect {

    public final int messageRes;

    public ShowDialogEffect(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ShowDialogEffect
                && this.messageRes == ((ShowDialogEffect) other).messageRes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    @Override
    public final String toString() {
        return "ShowDialogRes(message=" + this.messageRes + ")";
    }
}
