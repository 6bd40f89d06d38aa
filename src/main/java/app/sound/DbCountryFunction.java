/*
 * A zero-argument function reference that reads the current secondary index and, when it is
 * non-zero and the current table has a charTable, looks that entry up in the sparse array.
 */
package app.sound;

import android.util.SparseArray;

import app.connection.ClosestIdFinder;
import app.connection.Disposable;
import app.connection.ResourceLookup;
import kotlin.jvm.functions.Function0;

public final class DbCountryFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {

    public static final DbCountryFunction INSTANCE = new DbCountryFunction(0, ResourceLookup.class, "getDbCountry", "getDbCountry()Ljava/lang/String;", 1);

    public DbCountryFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Looks up the entry of the current index; the result is always null
    @Override
    public final Object invoke() {
        int index = ClosestIdFinder.getSecondaryIndex();
        // Index 0 skips the lookup entirely.
        if (index != 0) {
            Disposable table = ResourceLookup.getCurrentTable();
            SparseArray entries;

            // A missing table, or a table without a charTable, leaves entries null and skips the
            // get. The fetched entry is not kept.
            if (table != null) {
                entries = table.charTable;
            } else {
                entries = null;
            }

            if (entries != null) {
                entries.get(index);
            }
        }

        return null;
    }
}
