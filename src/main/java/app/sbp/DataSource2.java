/*
 * Origin tag for phone and bank data; ParcelCreator restores it from a Parcel by constant name.
 */
package app.sbp;

public enum DataSource2 {
    Server, Disk, User,
}
