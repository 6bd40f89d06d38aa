/*
 * Function0 returning the RoomDatabase that KClassUtil.a yields for FavoriteDatabase;
 * FavoriteDatabaseProvider passes its one shared instance to the Room builder.
 */
package app.db.schema;

import androidx.room3.RoomDatabase;
import androidx.room3.util.KClassUtil;

import com.ixnevel.data.db.FavoriteDatabase;

import kotlin.jvm.functions.Function0;

public final class FavoriteDatabaseFactory implements Function0 {

    public static final FavoriteDatabaseFactory INSTANCE = new FavoriteDatabaseFactory();

    @Override
    public final Object invoke() {
        return (RoomDatabase) KClassUtil.a(FavoriteDatabase.class);
    }
}
