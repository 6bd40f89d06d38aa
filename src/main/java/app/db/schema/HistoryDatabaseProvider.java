/*
 * Opens the history Room database behind a file reference, with the same context and name checks
 * as createAddrDatabase. Builder setup goes to SqliteUtils.configureDriver together with a shared
 * ValueHolder. Only after the build does the holder receive a setter bound to the new database's
 * isOpenn property.
 */
package app.db.schema;

import android.content.Context;

import androidx.room3.RoomDatabase;

import app.text2.SqliteUtils;
import app.text2.ValueHolder;

import addressmatch.BoundPropertyRef;

import com.ixnevel.data.db.HistoryDatabase;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty0;

import filekit.DbHelper;
import filekit.InstanceCache;
import filekit.PlatformFileRef;

import app.ui.ReceiverInvoker;
import io.github.vinceglb.filekit.exceptions.FileKitCoreNotInitializedException;

import app.callbacks.CallbackHub;

import kotlin.text.StringsKt;

public abstract class HistoryDatabaseProvider {

    public static final HistoryDatabase createHistoryDatabase(PlatformFileRef platformFileRef) {
        ValueHolder HistoryDb = new ValueHolder(null);
        // A null cached context means FileKit was not set up, so the call throws before touching
        // the file reference.
        Context applicationContext = (Context) InstanceCache.instanceRef.get();
        if (applicationContext == null) {
            throw new FileKitCoreNotInitializedException("FileKit Core not initialized properly. You may have disabled App Startup in your app. Please check the documentation: https://filekit.mintlify.app/core/setup#android-setup");
        }

        applicationContext = applicationContext.getApplicationContext();

        String platformFileRefToPlatformDbRef = DbHelper.databaseNameOf(platformFileRef);
        // Blank names and SQLite's reserved ':memory:' name are both refused for this file-backed
        // builder.
        if (StringsKt.isBlank(platformFileRefToPlatformDbRef)) {
            CallbackHub.throwIllegalArgumentMsg("Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
            return null;
        } else if (platformFileRefToPlatformDbRef.equals(":memory:")) {
            CallbackHub.throwIllegalArgumentMsg("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().");
            return null;
        } else {
            RoomDatabase.Builder roomDatabaseBuilder = new RoomDatabase.Builder(Reflection.getOrCreateKotlinClass(HistoryDatabase.class), platformFileRefToPlatformDbRef, HistoryDatabaseFactory.INSTANCE, applicationContext);

            SqliteUtils.configureDriver(roomDatabaseBuilder, HistoryDb);

            HistoryDatabase history = (HistoryDatabase) roomDatabaseBuilder.a();
            // The property reference needs the built instance as its receiver, which fixes this
            // order.
            BoundPropertyRef isHistoryDbOpennCaller = new BoundPropertyRef(0, 9, HistoryDatabase.class, history, "isOpenn", "isOpenn()Z");
            // Before this line, the holder given to configureDriver still holds null.
            HistoryDb.value = new ReceiverInvoker(1, isHistoryDbOpennCaller, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0, 19);
            return history;
        }
    }
}
