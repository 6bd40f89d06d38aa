// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (sqlite-framework, an AAR that is not served):
// only its statics that the app reads: the conflict clauses and the lazily found SQLiteDatabase.getThreadSession.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FrameworkSQLiteDatabase {
    private FrameworkSQLiteDatabase() {
    }

    /** CONFLICT_VALUES */
    public static final String[] b = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    /** getThreadSessionMethod: null where the platform hides it */
    public static final Lazy<Method> c = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    });
}
