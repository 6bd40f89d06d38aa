/*
 * Runs one parameterised SQL DELETE as a two-argument suspend lambda over a SQLiteConnection: kind
 * 0 targets table f and any other kind targets table h, with the same condition on both. invoke
 * builds a fresh copy through create, which stores the connection as receiver, then calls
 * invokeSuspend with Unit, so the whole statement runs without ever suspending.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteCityNameQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object receiver;
    public final int cityId;
    public final String idValue;
    public final String nameUpper;

    public DeleteCityNameQuery(int cityId, String idValue, String nameUpper, Continuation completion, int kind) {
        super(2, completion);

        this.kind = kind;
        this.cityId = cityId;
        this.idValue = idValue;
        this.nameUpper = nameUpper;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any non-zero kind is narrowed to 1, which still selects the table h branch, so the copy
        // behaves like the original.
        int kind = this.kind == 0 ? 0 : 1;
        DeleteCityNameQuery query = new DeleteCityNameQuery(this.cityId, this.idValue, this.nameUpper, completion, kind);
        query.receiver = value;
        return query;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((DeleteCityNameQuery)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DeleteCityNameQuery)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        String nameUpper = this.nameUpper;
        String idValue = this.idValue;
        int cityId = this.cityId;
        switch (kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;

                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                kotlin.ResultKt.throwOnFailure(result);
                // Removes rows with the same city and name_u except the one whose id equals
                // idValue; rows with a NULL id are always removed. For example cityId 7, idValue
                // "x" and nameUpper "MAIN" delete every f row with city 7 and name_u "MAIN" except
                // those whose id is "x".
                SQLiteStatement statement = connection.prepare("DELETE FROM f WHERE city = ?  AND (id IS NULL OR id <> ?) AND name_u = ?");

                try {
                    statement.bindLong(1, (long) cityId);
                    statement.bindText(2, idValue);
                    statement.bindText(3, nameUpper);
                    statement.step();
                    statement.close();
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) this.receiver;

                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                kotlin.ResultKt.throwOnFailure(result);
                // Same deletion as kind 0 with identical bindings, applied to table h.
                SQLiteStatement statement = connection.prepare("DELETE FROM h WHERE city = ?  AND (id IS NULL OR id <> ?) AND name_u = ?");

                try {
                    statement.bindLong(1, (long) cityId);
                    statement.bindText(2, idValue);
                    statement.bindText(3, nameUpper);
                    statement.step();
                    statement.close();
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    statement.close();
                    throw throwable;
                }
            }
        }
    }
}
