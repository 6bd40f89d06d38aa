/*
 * Holds the inputs of one address search: the database and DAO, a comparator, a localized name, a
 * label, a result limit, a coordinate pair and an optional timestamp. It also has mutable slots
 * for two more comparators and for hyphenation data, which the constructor leaves null. Only the
 * database and the DAO are checked for null; every other reference may be null.
 */
package app.search;

import com.ixnevel.data.db.AddrDatabase;

import app.db.LocationDao;

public final class AddressRepository extends SearchStateBase {

    public final AddrDatabase database;
    public final LocationDao addressDao;
    public final AddressComparator comparator;
    public final LocalizedName localizedName;
    public final String label;
    public final int limit;
    public final double latitude;
    public final double longitude;

    /**
     * Boxed Long, so it may be null, and unlike the other constructor values it can be replaced
     * after construction.
     */
    public java.lang.Long timestamp;

    /**
     * This slot, secondaryComparator, patternSet and hyphenator all start as null and are filled
     * in later by other code.
     */
    public AddressComparator primaryComparator;
    public AddressComparator secondaryComparator;
    public HyphenPatternSet patternSet;
    public HyphenationTable hyphenator;

    public AddressRepository(AddrDatabase database, LocationDao addressDao, AddressComparator comparator, LocalizedName localizedName, String label, int limit,
                      double latitude, double longitude, java.lang.Long timestamp) {
        super();

        // A null database or DAO fails here with NullPointerException before any field is set.
        if (database == null) {
            throw new NullPointerException();
        }
        if (addressDao == null) {
            throw new NullPointerException();
        }

        this.database = database;
        this.addressDao = addressDao;
        this.comparator = comparator;
        this.localizedName = localizedName;
        this.label = label;
        this.limit = limit;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }
}
