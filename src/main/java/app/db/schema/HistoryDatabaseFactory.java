/*
 * Function0 returning the RoomDatabase that KClassUtil.a yields for HistoryDatabase;
 * HistoryDatabaseProvider passes its one shared instance to the Room builder.
 */
package app.db.schema;

import androidx.room3.RoomDatabase;
import androidx.room3.util.KClassUtil;

import com.ixnevel.data.db.HistoryDatabase;

import kotlin.jvm.functions.Function0;

public final class HistoryDatabaseFactory implements Function0 {

    public static final HistoryDatabaseFactory INSTANCE = new HistoryDatabaseFactory();

    @Override
    public final Object invoke() {
        return (RoomDatabase) KClassUtil.a(HistoryDatabase.class);
    }
}
