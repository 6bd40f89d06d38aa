/*
 * Address record that adds a tags array and two more IntKeyMap slots to AddressRecordBase;
 * AddressComparator case 3 orders these records by code and sortKey.
 */
package app.search;

import app.text2.IntKeyMap;

public final class AddressRecord extends AddressRecordBase {

    /**
     * The constructor does not set this slot or endCase, so both start as null until assigned.
     */
    public IntKeyMap startCase;
    public IntKeyMap endCase;
    public final String[] tags;

    public AddressRecord(long code, String primaryName, String secondaryName, String[] tags, String[] altNames, String sortKey) {
        super(code, primaryName, secondaryName, sortKey, altNames);

        if (sortKey == null) {
            throw new NullPointerException();
        }

        // The tags array is stored as given, and it may be null.
        this.tags = tags;
    }
}
