/*
 * Immutable event that carries a URL string and an integer launch mode, with value equality over
 * both fields.
 */
package app.deleteaccount;

public final class LaunchUrl extends DeleteAccountEvent {

    public final String urlValue;
    public final int launchMode;

    public LaunchUrl(String urlValue, int launchMode) {
        this.urlValue = urlValue;
        this.launchMode = launchMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchUrl)) {
            return false;
        }
        LaunchUrl launchUrl = (LaunchUrl) obj;
        // A null argument or one that is not a LaunchUrl is unequal, and urlValue must be non-null
        // here or equals throws.
        return this.urlValue.equals(launchUrl.urlValue) && this.launchMode == launchUrl.launchMode;
    }

    @Override
    public final int hashCode() {
        // Gives 31 × urlValue.hashCode() + launchMode, so events that are equal hash alike.
        return Integer.hashCode(this.launchMode) + (this.urlValue.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LaunchUrl(value=" + this.urlValue + ", mode=" + this.launchMode + ")";
    }
}
