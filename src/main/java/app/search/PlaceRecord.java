/*
 * Record sorted by AddressComparator case 0, adding a fallback rank, a second sort key, a group
 * order and an optional suffix to AddressRecordBase.
 */
package app.search;

public final class PlaceRecord extends AddressRecordBase {

    /**
     * Sorted ascending, and used only when either record's sortKey2 is null or empty.
     */
    public final int fallbackRank;

    public final String sortKey2;

    /**
     * Values above 0 form groups sorted ascending; 0 or below counts as ungrouped.
     */
    public final int groupOrder;

    /**
     * When other ties remain, a null suffix sorts after a present one.
     */
    public final String suffix;

    public PlaceRecord(long code, String primaryName, String secondaryName, String sortKey, String[] altNames,
                int fallbackRank, String sortKey2, int groupOrder, String suffix) {
        super(code, primaryName, secondaryName, sortKey, altNames);

        if (sortKey == null) {
            throw new NullPointerException();
        }

        this.fallbackRank = fallbackRank;
        this.sortKey2 = sortKey2;
        this.groupOrder = groupOrder;

        this.suffix = suffix;
    }
}
