/*
 * Immutable ItemHolder pairing an int message with a current and an open CarFieldType page, with
 * value equality, hashing and a readable toString.
 */
package app.carinput;

public final class InputError extends ItemHolder {
    public final int message;
    public final CarFieldType currentPage;
    public final CarFieldType openPage;

    public InputError(int message, CarFieldType currentPage, CarFieldType openPage) {
        this.message = message;
        this.currentPage = currentPage;
        this.openPage = openPage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputError)) {
            return false;
        }
        InputError inputError = (InputError) other;
        if (this.message != inputError.message) {
            return false;
        }
        // Pages are compared by reference, so only the same CarFieldType constant counts as equal.
        if (this.currentPage != inputError.currentPage) {
            return false;
        }
        return this.openPage == inputError.openPage;
    }

    @Override
    public final int hashCode() {
        Integer valueOf = Integer.valueOf(this.message);
        // Computes 31 × (31 × message + currentPage hash) + openPage hash; message 2 with page
        // hashes 10 and 7 gives 31 × 72 + 7 = 2239. A null page throws NullPointerException here,
        // while equals accepts null pages.
        return this.openPage.hashCode() + ((this.currentPage.hashCode() + (valueOf.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "InputError(message=" + this.message + ", currentPage=" + this.currentPage + ", openPage=" + this.openPage + ")";
    }
}
