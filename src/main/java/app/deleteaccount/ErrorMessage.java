/*
 * A delete-account event that carries one error message, with value semantics: two instances are
 * equal, and share a hash code, exactly when their message strings are equal.
 */
package app.deleteaccount;

import app.activity.CommonUtils;

public final class ErrorMessage extends DeleteAccountEvent {

    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErrorMessage) {
                ErrorMessage that = (ErrorMessage) other;
                if (this.message.equals(that.message)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }


    @Override
    public String toString() {
        // Joins the three pieces, so the text reads "Message(message=" followed by the message and
        // ")".
        return CommonUtils.buildThreeStrings("Message(message=", message, ")");
    }
}
