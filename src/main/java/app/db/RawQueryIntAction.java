/*
 * A coroutine lambda that runs one raw SQL query on a SQLiteConnection and yields the first column
 * of its first row as an Integer. The template built by LocationDao.queryInt holds the SQL text,
 * the RoomRawQuery and a mode. invoke clones the template through create, which stores the
 * connection in receiver, and then runs invokeSuspend on the clone. All three modes execute the
 * same steps, and the mode is copied into each clone.
 */
package app.db;

import androidx.room3.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RawQueryIntAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Set only on clones made by create. The template's receiver stays null, so invokeSuspend has
	 * to run on a clone.
	 */
	public Object receiver;
	public final int mode;

	public RawQueryIntAction(final String sql, final RoomRawQuery rawQuery, final kotlin.coroutines.Continuation con, final int mode) {
		super(2, con);
		this.mode = mode;
		this.sql = sql;
		this.rawQuery = rawQuery;
	}

	public final String sql;
	public final RoomRawQuery rawQuery;

	@Override
	public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation continuation) {
		switch (mode) {
			case 0:
			{
				// The clone carries the given continuation, so it resumes into the caller's
				// coroutine rather than the template's.
				final RawQueryIntAction action = new RawQueryIntAction(this.sql, this.rawQuery, continuation, 0);
				action.receiver = value;
				return action;
			}
			case 1:
			{
				final RawQueryIntAction action = new RawQueryIntAction(this.sql, this.rawQuery, continuation, 1);
				action.receiver = value;
				return action;
			}
			default:
			{
				final RawQueryIntAction action = new RawQueryIntAction(this.sql, this.rawQuery, continuation, 2);
				action.receiver = value;
				return action;
			}
		}
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		int mode;
		mode = this.mode;
		switch (mode) {
			case 0:
				return ((RawQueryIntAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			case 1:
				return ((RawQueryIntAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
			default:
				return ((RawQueryIntAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		SQLiteConnection connection;
		final kotlin.coroutines.intrinsics.CoroutineSingletons suspended;
		int mode;
		mode = this.mode;
		final RoomRawQuery rawQuery;
		rawQuery = this.rawQuery;
		final String sql;
		sql = this.sql;
		Integer value;
		value = null;
		switch (mode) {
			case 0:
				connection = (SQLiteConnection) this.receiver;
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				// Rethrows if the incoming result is a failure, before any statement is prepared.
				kotlin.ResultKt.throwOnFailure(result);
				final SQLiteStatement statement;
				statement = connection.prepare(sql);
				try {
					// The prepared statement goes to the query's b member before step, so whatever
					// b does to it happens before the row is read.
					rawQuery.b.invoke(statement);
					// Only the first row is read and further rows are ignored. No row or a NULL
					// first column leaves value null. The narrowing cast wraps, so 2147483648
					// becomes -2147483648.
					if (statement.step()
						&& !statement.isNull(0)) {
						value = (int) statement.getLong(0);
					}
				} finally {
					// Closing in finally releases the statement even when b or step throws.
					statement.close();
				}
				return value;
			case 1:
				connection = (SQLiteConnection) receiver;
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				final SQLiteStatement statement2;
				statement2 = connection.prepare(sql);
				try {
					this.rawQuery.b.invoke(statement2);
					if (statement2.step()
						&& !statement2.isNull(0)) {
						value = (int) statement2.getLong(0);
					}
				} finally {
					statement2.close();
				}
				return value;
			default:
				connection = (SQLiteConnection) this.receiver;
				suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
				kotlin.ResultKt.throwOnFailure(result);
				final SQLiteStatement statement3;
				statement3 = connection.prepare(sql);
				try {
					this.rawQuery.b.invoke(statement3);
					if (statement3.step()
						&& !statement3.isNull(0)) {
						value = (int) statement3.getLong(0);
					}
				} finally {
					statement3.close();
				}
				return value;
		}
	}
}
