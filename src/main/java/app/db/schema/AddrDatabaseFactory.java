/*
 * Function0 returning the RoomDatabase that KClassUtil.a yields for AddrDatabase;
 * AddrDatabaseProvider hands its one shared instance to the Room builder.
 */
package app.db.schema;

import androidx.room3.RoomDatabase;
import androidx.room3.util.KClassUtil;

import com.ixnevel.data.db.AddrDatabase;

import kotlin.jvm.functions.Function0;

public final class AddrDatabaseFactory implements Function0 {

    public static final AddrDatabaseFactory INSTANCE = new AddrDatabaseFactory();

    @Override
    public final Object invoke() {
        return (RoomDatabase) KClassUtil.a(AddrDatabase.class);
    }
}
