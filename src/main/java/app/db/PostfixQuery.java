/*
 * Runs one of four single-parameter SQL statements as a two-argument suspend lambda over a
 * SQLiteConnection, chosen by kind. Kind 0 deletes from table a by id and kind 1 from table s by
 * id. Kind 2 lists houses in table h with the given num and a non-NULL postfix, and any other kind
 * lists those with a NULL postfix. invoke copies the lambda through create, which stores the
 * connection as receiver, and runs invokeSuspend with Unit, so the statement executes without
 * suspending. Every branch closes its statement on success and on failure.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;


import app.model.HouseRecord;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostfixQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 and 1 select the deletes and 2 the non-NULL postfix listing; every other value behaves
     * like 3.
     */
    public final int kind;
    public Object receiver;
    /**
     * The single bound parameter: the id to delete for kinds 0 and 1, and the num to match for the
     * listing kinds, bound as text in every case.
     */
    public final String value;

    public PostfixQuery(String value, Continuation completion, int kind) {
        super(2, completion);

        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        switch (this.kind) {
            case 0: {
                PostfixQuery query0 = new PostfixQuery(this.value, completion, 0);
                query0.receiver = value;
                return query0;
            }
            case 1: {
                PostfixQuery query1 = new PostfixQuery(this.value, completion, 1);
                query1.receiver = value;
                return query1;
            }
            case 2: {
                PostfixQuery query2 = new PostfixQuery(this.value, completion, 2);
                query2.receiver = value;
                return query2;
            }
            default: {
                // Any kind of 3 or more, or below 0, is normalised to 3 in the copy, which keeps
                // the NULL postfix branch.
                PostfixQuery query3 = new PostfixQuery(this.value, completion, 3);
                query3.receiver = value;
                return query3;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (this.kind) {
            case 0:
                return ((PostfixQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PostfixQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PostfixQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PostfixQuery) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // result is Unit when reached through invoke, so throwOnFailure passes; it
                // rethrows only if a failed Result is handed in.
                kotlin.ResultKt.throwOnFailure(result);
                String sql = "DELETE FROM a WHERE id=?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Deletes every row of a whose id equals value; when nothing matches, the
                    // table is unchanged and Unit is still returned.
                    statement.bindText(1, value);
                    statement.step();
                    statement.close();
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                String sql = "DELETE FROM s WHERE id=?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Same delete as kind 0, on table s.
                    statement.bindText(1, value);
                    statement.step();
                    statement.close();
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Rows with a NULL num never satisfy num = ?, so the list holds only rows whose
                // num compares equal to value.
                String sql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NOT NULL";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindText(1, value);
                    // An empty list, not null, is returned when nothing matches.
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        Long id = statement.isNull(0) ? null : statement.getLong(0);
                        Integer num = statement.isNull(1) ? null : Integer.valueOf((int) statement.getLong(1));
                        String postfix = statement.isNull(2) ? null : statement.getText(2);
                        Integer lat = statement.isNull(3) ? null : Integer.valueOf((int) statement.getLong(3));
                        Integer lon = statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4));
                        // Every column is read null-safely, and the sixth HouseRecord argument is
                        // always null because the query has no sixth column.
                        list.add(new HouseRecord(id, num, postfix, lat, lon, null));
                    }
                    statement.close();
                    return list;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Complements kind 2 with the same columns and num test but only rows whose
                // postfix is NULL, so each row with a matching num falls into exactly one of the
                // two listings.
                String sql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NULL";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindText(1, value);
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        Long id = statement.isNull(0) ? null : statement.getLong(0);
                        Integer num = statement.isNull(1) ? null : Integer.valueOf((int) statement.getLong(1));
                        String postfix = statement.isNull(2) ? null : statement.getText(2);
                        Integer lat = statement.isNull(3) ? null : Integer.valueOf((int) statement.getLong(3));
                        Integer lon = statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4));

                        list.add(new HouseRecord(id, num, postfix, lat, lon, null));
                    }
                    statement.close();
                    return list;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
        }
    }
}
