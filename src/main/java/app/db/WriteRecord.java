/*
 * Runs one small database write, or one image read, as a coroutine body chosen by variant. Callers
 * pass invoke an SQLiteConnection for variants 0 and 1, or a CoroutineScope for variant 2. invoke
 * builds a fresh copy through create and runs invokeSuspend on it with Unit as the resumed value.
 * The five string fields are bound in order to the five placeholders, so their meaning shifts by
 * variant: for table s, num fills name, postfix fills name_u, lat fills syn and lon fills names.
 * Variant 2 reuses lat and lon to hold Files.
 */
package app.db;

import activities.AdEditActivity;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;


import app.ui.ComposeLambda;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

/**
 * Variant 0 inserts a row into h, variant 1 replaces a row in s, and variant 2 calls
 * AdEditActivity.readImage.
 */
public final class WriteRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The first constructor always sets this to 2, while the second takes it from the caller. In
     * every switch, a value other than 0 and 1 takes the image branch.
     */
    public final int variant;
    public final String idS;
    public final String num;
    public final String postfix;
    /**
     * lat and lon are typed Object because they hold a String for the database variants and a File
     * for variant 2. The casts in create and invokeSuspend rely on variant agreeing with what is
     * stored here.
     */
    public final Object lat;
    public final Object lon;
    /**
     * For variants 0 and 1 this is the SQLiteConnection stored by create. For variant 2 it is the
     * AdEditActivity given to the first constructor.
     */
    public Object receiver;

    /**
     * Image constructor: activity, view and file fill receiver, lat and lon, and variant is fixed
     * at 2.
     */
    public WriteRecord(AdEditActivity activity, File view, File file, String string, String num, String postfix, Continuation continuation2) {
        super(2, continuation2);
        this.variant = 2;
        this.receiver = activity;
        this.lat = view;
        this.lon = file;
        this.idS = string;
        this.num = num;
        this.postfix = postfix;
    }

    public WriteRecord(String idS, String num, String postfix, String lat, String lon, Continuation continuation2, int variant) {
        super(2, continuation2);
        this.variant = variant;
        this.idS = idS;
        this.num = num;
        this.postfix = postfix;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (variant) {
            case 0: {
                WriteRecord record = new WriteRecord(idS, num, postfix, (String)lat, (String)lon, completion, variant);
                record.receiver = value;
                return record;
            }
            case 1: {
                WriteRecord record = new WriteRecord(idS, num, postfix, (String)lat, (String)lon, completion, variant);
                record.receiver = value;
                return record;
            }
            default: {
                // Unlike the database branches, value is not stored here. The copy keeps this
                // object's activity in receiver, so the scope argument does not reach
                // invokeSuspend.
                WriteRecord record = new WriteRecord((AdEditActivity)receiver, (File)lat, (File)lon, idS, num, postfix, completion);
                return record;
            }
        }
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        Object created;
        switch (variant) {
            default: {
                // arg must still be a CoroutineScope or this cast throws, even though create
                // ignores it for this variant.
                created = this.create((CoroutineScope)arg, (Continuation)completion);
                return ((WriteRecord)created).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                created = this.create((SQLiteConnection)arg, (Continuation)completion);
                return ((WriteRecord)created).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                created = this.create((SQLiteConnection)arg, (Continuation)completion);
                return ((WriteRecord)created).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The fields are read into locals before the switch, and each database branch binds them
        // as parameters 1 to 5 in the same order.
        String num = this.num;
        String idS = this.idS;
        String postfix = this.postfix;
        Object lon = this.lon;
        Object lat = this.lat;
        switch (this.variant) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection)this.receiver;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                SQLiteStatement statement = connection.prepare("INSERT INTO h(id_s, num, postfix, lat, lon) VALUES (?, ?, ?, ?, ?)");
                try {
                    // A null field binds SQL NULL instead of being passed to bindText. For
                    // example, idS "x" with num null produces VALUES ('x', NULL, ...).
                    if (idS == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, idS);
                    }
                    if (num == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, num);
                    }
                    if (postfix == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, postfix);
                    }
                    String latText = (String)lat;
                    if (latText == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, latText);
                    }
                    String lonText = (String)lon;
                    if (lonText == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, lonText);
                    }
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection)this.receiver;
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // REPLACE removes any existing row that clashes with a uniqueness constraint on s
                // before inserting, so writing the same key twice keeps the newer values instead
                // of failing.
                SQLiteStatement statement = connection.prepare("REPLACE INTO s(id, name, name_u, syn, names) VALUES (?, ?, ?, ?, ?)");
                try {
                    if (idS == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, idS);
                    }
                    if (num == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, num);
                    }
                    if (postfix == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, postfix);
                    }
                    String latText = (String)lat;
                    if (latText == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, latText);
                    }
                    String lonText = (String)lon;
                    if (lonText == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, lonText);
                    }
                    statement.step();
                } finally {
                    // As with the insert, the statement is closed even when binding or step
                    // throws.
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                AdEditActivity activity = (AdEditActivity)this.receiver;
                File file = (File)lat;
                File file1 = (File)lon;
                // In this branch postfix is not a column value; it is handed to ComposeLambda,
                // which is passed on to readImage.
                ComposeLambda callback = new ComposeLambda(postfix);
                // Returns whatever readImage returns, so this variant does not necessarily
                // yield Unit.
                return AdEditActivity.readImage(activity, file, file1, this.idS, this.num, callback);
            }
        }
    }
}
