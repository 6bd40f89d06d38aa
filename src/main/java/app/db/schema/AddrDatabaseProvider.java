/*
 * Opens the address Room database behind a file reference. It takes the application context cached
 * by FileKit, derives a database name from the file, rejects unusable names, then configures a
 * builder and builds it. An OpenedNotifier registered on the builder shares a ValueHolder, which
 * is filled only after the build with a setter bound to the new database's isOpenn property. If no
 * context has been cached, the call stops with FileKitCoreNotInitializedException.
 */
package app.db.schema;

import android.content.Context;

import androidx.room3.RoomDatabase;
import androidx.room3.migration.Migration;
import androidx.sqlite.driver.bundled.BundledSQLiteDriver;

import app.callbacks.CallbackHub;
import app.text2.OpenedNotifier;
import app.text2.SqliteUtils;
import app.text2.ValueHolder;

import addressmatch.BoundPropertyRef;

import com.ixnevel.data.db.AddrDatabase;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty0;

import filekit.DbHelper;
import filekit.InstanceCache;
import filekit.PlatformFileRef;

import app.ui.ReceiverInvoker;
import io.github.vinceglb.filekit.exceptions.FileKitCoreNotInitializedException;

import java.util.Arrays;

import kotlin.text.StringsKt;

public abstract class AddrDatabaseProvider {

    public static final AddrDatabase createAddrDatabase(PlatformFileRef platformFileRef) {
        // Starts as null and can only be filled after the build, since the setter it receives is
        // bound to the built instance.
        ValueHolder AddrDb = new ValueHolder(null);
        Context applicationContext = (Context) InstanceCache.instanceRef.get();
        if (applicationContext == null) {
            throw new FileKitCoreNotInitializedException("FileKit Core not initialized properly. You may have disabled App Startup in your app. Please check the documentation: https://filekit.mintlify.app/core/setup#android-setup");
        }

        // The application-level context outlives any activity, so the database keeps no
        // shorter-lived context.
        applicationContext = applicationContext.getApplicationContext();

        String platformFileRefToPlatformDbRef = DbHelper.databaseNameOf(platformFileRef);
        if (StringsKt.isBlank(platformFileRefToPlatformDbRef)) {
            CallbackHub.throwIllegalArgumentMsg("Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
            return null;
        } else if (platformFileRefToPlatformDbRef.equals(":memory:")) {
            CallbackHub.throwIllegalArgumentMsg("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
            return null;
        } else {
            RoomDatabase.Builder roomDatabaseBuilder = new RoomDatabase.Builder(Reflection.getOrCreateKotlinClass(AddrDatabase.class), platformFileRefToPlatformDbRef, AddrDatabaseFactory.INSTANCE, applicationContext);

            roomDatabaseBuilder.q = new BundledSQLiteDriver();
            OpenedNotifier isAddrDbOpenn = new OpenedNotifier(AddrDb);
            roomDatabaseBuilder.e.add(isAddrDbOpenn);
            // TRUNCATE journaling cuts the rollback journal to zero length at each commit instead
            // of using write-ahead logging.
            roomDatabaseBuilder.h = RoomDatabase.JournalMode.TRUNCATE;
            Migration[] Addr2Addr2 = new Migration[]{SqliteUtils.int2v_Addr2Addr2};

            // Start and end versions of the single migration.
            roomDatabaseBuilder.l.add(1);
            roomDatabaseBuilder.l.add(2);

            Migration[] migrations = Arrays.copyOf(Addr2Addr2, Addr2Addr2.length);
            RoomDatabase.MigrationContainer migrationContainer = roomDatabaseBuilder.j;

            for (Migration migration : migrations) {
                migrationContainer.a(migration);
            }

            AddrDatabase addr = (AddrDatabase) roomDatabaseBuilder.a();
            // Bound to this instance's isOpenn property, which is why this step waits for the
            // built database.
            BoundPropertyRef isAddrDbOpennCaller = new BoundPropertyRef(0, 7, AddrDatabase.class, addr, "isOpenn", "isOpenn()Z");
            AddrDb.value = new ReceiverInvoker(1, isAddrDbOpennCaller, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0, 17);
            return addr;
        }
    }
}
