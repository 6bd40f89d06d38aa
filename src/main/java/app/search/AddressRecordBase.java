package app.search;

import app.text2.IntKeyMap;

public abstract class AddressRecordBase {

    public final long code;

    public final String primaryName;
    public final String secondaryName;
    public final String sortKey;

    public final String[] altNames;

    public IntKeyMap primaryCase;
    public IntKeyMap secondaryCase;
    public IntKeyMap tertiaryCase;

    public String[] aliases;

    public AddressRecordBase(long code, String primaryName, String secondaryName, String sortKey, String[] altNames) {
        // sortKey is required, because AddressComparator reads its length. The names and
        // alternative names may be null.
        if (sortKey == null) {
            throw new NullPointerException();
        }

        this.code = code;

        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.sortKey = sortKey;

        this.altNames = altNames;
    }

    /**
     * Compares this address with another address. Two addresses are identical if they are exactly the same object, or have the same primary name.
     *
     * @param o another object.
     * @return true if elements are the same, or false otherwise.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AddressRecordBase) {
            String otherName = ((AddressRecordBase) o).primaryName;
            if (otherName == null || primaryName == null) {
                return otherName == primaryName;
            }
            if (otherName.length() == 0) {
                return primaryName.length() == 0;
            }

            return otherName.equals(primaryName);
        }

        return false;
    }
}
