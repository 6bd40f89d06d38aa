/*
 * Suspend lambda whose kind field picks one of four jobs. Kind 0 hands value and a
 * SetFlagCoroutine for the given state to ErrorReporter.launchAfter; kind 1 reads lat/lon rows
 * from table h; kind 2 updates the cooldown column of table c; kind 3 reads a file of value bytes
 * and loads the numbers in it into PushBuffer. invoke builds a fresh copy through create, which
 * carries kind, value and argument over, and then runs invokeSuspend on that copy. Every branch
 * returns its result directly and never returns COROUTINE_SUSPENDED.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.db.LocationDao;
import app.push.PushBuffer;
import app.search.IntPair;
import app.util2.ErrorReporter;

import clock.Clock2;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public final class DataLoaderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * For kinds 0 to 2 this is the scope or SQLiteConnection passed to create; for kind 3 it is
     * the File to read, set by the constructor and carried over by create.
     */
    public Object receiver;

    /**
     * Kind 0 passes it to launchAfter, kind 1 binds it as id_s, kind 2 converts it with
     * Clock2.toCooldownValue, and kind 3 narrows it to int as the number of bytes to read.
     */
    public final long value;

    /**
     * Ranges from 0 to 3; create and invokeSuspend send any value other than 0, 1 and 2 to the
     * file-reading branch.
     */
    public final int kind;

    /**
     * Per kind, this is the MutableState to flag, the postfix string, the LocationDao, or the
     * ObjectRef that receives the split file text.
     */
    public final Object argument;

    /**
     * Builds a kind 2 job, whose update runs on the SQLiteConnection that create later stores as
     * the receiver.
     */
    public DataLoaderCoroutine(LocationDao locationDao, long value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.argument = locationDao;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Kinds 0 to 2 store the new receiver, while the file branch keeps this instance's File
        // and ignores obj.
        switch (this.kind) {
            case 0:
                DataLoaderCoroutine dataLoaderCoroutine = new DataLoaderCoroutine(this.value, (MutableState) this.argument, continuation, 0);
                dataLoaderCoroutine.receiver = obj;
                return dataLoaderCoroutine;
            case 1:
                DataLoaderCoroutine dataLoaderCoroutine2 = new DataLoaderCoroutine(this.value, (String) this.argument, continuation, 1);
                dataLoaderCoroutine2.receiver = obj;
                return dataLoaderCoroutine2;
            case 2:
                DataLoaderCoroutine dataLoaderCoroutine3 = new DataLoaderCoroutine((LocationDao) this.argument, this.value, continuation);
                dataLoaderCoroutine3.receiver = obj;
                return dataLoaderCoroutine3;
            default:
                return new DataLoaderCoroutine(this.value, (File) this.receiver, (ObjectRef) this.argument, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The casts only fix the static type; all four branches do the same
                // create-then-invokeSuspend with Unit as the result.
                return ((DataLoaderCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DataLoaderCoroutine) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DataLoaderCoroutine) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DataLoaderCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int kind = this.kind;
            long value = this.value;
            Object argument = this.argument;
            FileInputStream fileInputStream = null;
            switch (kind) {
                case 0:
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.receiver;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed result delivered as obj is rethrown here, before any work starts.
                    kotlin.ResultKt.throwOnFailure(obj);
                    // SetFlagCoroutine kind 0 sets the state to true when it runs.
                    ErrorReporter.launchAfter(coroutineScope, null, value, new SetFlagCoroutine((MutableState) argument, null, 0), 3);
                    return Unit.INSTANCE;
                case 1:
                    SQLiteConnection connection = (SQLiteConnection) this.receiver;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // Only rows whose num is null match; id_s and postfix are bound from value and
                    // argument below.
                    SQLiteStatement selectStatement = connection.prepare("SELECT lat, lon from h WHERE id_s=? AND num IS null AND postfix=?");
                    try {
                        // Statement parameters are numbered from 1, while the column reads below
                        // are numbered from 0.
                        selectStatement.bindLong(0 + 1, value);
                        selectStatement.bindText(0 + 2, (String) argument);
                        ArrayList rows = new ArrayList();
                        while (selectStatement.step()) {
                            // A NULL column stays null in the IntPair rather than becoming 0, and
                            // a non-null value is read as a long and narrowed to int.
                            Integer lat = selectStatement.isNull(0) ? null : Integer.valueOf((int) selectStatement.getLong(0));
                            Integer lon = selectStatement.isNull(1) ? null : Integer.valueOf((int) selectStatement.getLong(1));
                            rows.add(new IntPair(lat, lon));
                        }
                        return rows;
                    } finally {
                        // This runs on both the return and any exception, so the statement is
                        // closed before the rows reach the caller.
                        selectStatement.close();
                    }
                case 2:
                    SQLiteConnection connection2 = (SQLiteConnection) this.receiver;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // Both placeholders take the same converted value, so rows below it or NULL
                    // are raised to it and rows at or above it are left alone; step runs the
                    // statement once.
                    SQLiteStatement updateStatement = connection2.prepare("UPDATE c SET cooldown = ? WHERE cooldown IS NULL OR cooldown<?");
                    try {
                        updateStatement.bindLong(0 + 1, Clock2.toCooldownValue(value));
                        updateStatement.bindLong(0 + 2, Clock2.toCooldownValue(value));
                        updateStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        updateStatement.close();
                    }
                default:
                    ObjectRef responseHolder = (ObjectRef) argument;
                    kotlin.coroutines.intrinsics.CoroutineSingletons suspended4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(obj);
                    // The long is narrowed to int to size the buffer; a negative result makes the
                    // array allocation throw, and the catch below reports it.
                    int size = (int) value;
                    try {
                        byte[] bytes = new byte[size];
                        fileInputStream = new FileInputStream((File) this.receiver);
                        int offset = 0;
                        // Reading continues until the buffer is full or read returns -1, and a
                        // read of 0 bytes just loops again. For a file shorter than size, offset
                        // ends below size and only those bytes are decoded.
                        while (true) {
                            int remaining = size - offset;
                            if (remaining > 0) {
                                int count = fileInputStream.read(bytes, offset, remaining);
                                if (count >= 0) {
                                    if (count > 0) {
                                        offset += count;
                                    }
                                    continue;
                                }
                            }
                            break;
                        }
                        // When no bytes were read, parsing is skipped and responseHolder and
                        // PushBuffer stay untouched.
                        if (offset > 0) {
                            // With a limit of 0 the split drops trailing empty strings. The
                            // resulting array is handed out through responseHolder before any
                            // parsing happens.
                            String[] parts = PushBuffer.delimiter.split(new String(bytes, 0, offset, Charsets.UTF_8), 0);
                            responseHolder.element = parts;
                            StringBuilder sb = PushBuffer.buffer;
                            long[] values = PushBuffer.values;
                            int capacity = values.length;
                            int partCount = parts.length;
                            int index = 0;
                            int stored = 0;
                            // Empty parts, parts that Long.parseLong rejects, and zeros are
                            // skipped without counting. Each other number is appended to the text
                            // buffer, comma-separated, and written to the next slot of values.
                            while (index < partCount) {
                                String part = parts[index];
                                if (part.length() > 0) {
                                    try {
                                        long number = Long.parseLong(part);
                                        if (number != 0) {
                                            int commaIndex = sb.indexOf(",");
                                            // Once 200 entries are stored, drop the oldest one from the text buffer
                                            if (stored >= 200 && commaIndex >= 0) {
                                                // This removes the first entry and its comma, so
                                                // "5,6,7" becomes "6,7". stored counts only numbers
                                                // from this call, and the loop ends once stored
                                                // reaches capacity, so this can only happen when
                                                // values has more than 200 slots.
                                                sb.replace(0, commaIndex + 1, "");
                                            }
                                            if (sb.length() > 0) {
                                                sb.append(",");
                                            }
                                            sb.append(number);
                                            int next = stored + 1;
                                            try {
                                                values[stored] = number;
                                                stored = next;
                                                // Stopping at capacity keeps writes inside values,
                                                // and later parts are not read.
                                                if (next >= capacity) {
                                                    break;
                                                }
                                            } catch (Throwable ignored) {
                                                // If the array write throws, the entry still counts
                                                // and the text already appended stays in the buffer.
                                                stored = next;
                                            }
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                }
                                index++;
                            }
                            // When no number was stored, validCount and storedCount keep their
                            // earlier values; otherwise both are set to this call's count.
                            if (stored > 0) {
                                PushBuffer.validCount = stored;
                                PushBuffer.storedCount = stored;
                            }
                        }
                    } catch (Throwable failure) {
                        // Any failure during the read or parse is reported and ends the job with
                        // Unit instead of propagating. closeQuietly is called on this path and
                        // again on the normal path below.
                        try {
                            ErrorReporter.reportFailure(failure);
                        } finally {
                            ErrorReporter.closeQuietly(fileInputStream);
                        }
                        return Unit.INSTANCE;
                    }
                    ErrorReporter.closeQuietly(fileInputStream);
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // rethrowUndeclared throws the throwable unchanged, checked or not, through an
            // unchecked generic cast. Its RuntimeException return type only lets the throw
            // statement compile.
            throw rethrowUndeclared(undeclared);
        }
    }

    /**
     * Used for kinds 0 and 1, and by create to copy those jobs.
     */
    public DataLoaderCoroutine(long value, Object argument, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
        this.argument = argument;
    }

    /**
     * Kind 3 keeps its File in receiver rather than argument, which is why create reads it back
     * from receiver.
     */
    public DataLoaderCoroutine(long value, File file, ObjectRef responseHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 3;
        this.value = value;
        this.receiver = file;
        this.argument = responseHolder;
    }

    private static <T extends Throwable> RuntimeException rethrowUndeclared(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
