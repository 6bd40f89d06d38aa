/*
 * Immutable value object holding one int cause; equals and hashCode use only that field, so
 * instances with the same cause are equal and hash alike.
 */
package app.profile;


public final class DeniedSave extends ProfileDataBase {

    /**
     * SubmitAction passes the string id of the first missing form field here.
     */
    public final int cause;

    public DeniedSave(int cause) {
        this.cause= cause;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof DeniedSave)) {
            return false;
        }
        DeniedSave other= (DeniedSave) o;
        return cause == other.cause;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(cause);
    }

    @Override
    public final String toString() {
        return "DeniedSave(cause=" + cause + ")";
    }
}
