/*
 * A coroutine lambda that rewrites the name, nameU, comment and coordinates of one row of table h,
 * found by its city and id. invoke makes a copy via create that holds the connection and runs
 * invokeSuspend on it. invokeSuspend binds nine parameters, steps once and closes the statement.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateHistoryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Holds the SQLiteConnection, but only on copies made by create.
	 */
	public Object connection;

	public UpdateHistoryAction(
		final String id,
		final int cityId,
		final String name,
		final String nameU,
		final String comment,
		final double lat,
		final double lon,
		final kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.id = id;
		this.cityId = cityId;
		this.name = name;
		this.nameU = nameU;
		this.comment = comment;
		this.lat = lat;
		this.lon = lon;
	}

	public final String id;
	public final int cityId;
	public final String name;
	public final String nameU;
	public final String comment;
	public final double lat;
	public final double lon;

	@Override
	public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation continuation) {
		final UpdateHistoryAction action = new UpdateHistoryAction(
			this.id,
			this.cityId,
			this.name,
			this.nameU,
			this.comment,
			this.lat,
			this.lon,
			continuation
		);
		action.connection = value;
		return action;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((UpdateHistoryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		final kotlin.coroutines.intrinsics.CoroutineSingletons suspended;
		SQLiteConnection sqliteConnection;
		suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		sqliteConnection = (SQLiteConnection) connection;
		final SQLiteStatement statement;
		statement = sqliteConnection.prepare("UPDATE h SET id =?, city =?, name =?, name_u =?, comment =?, lat =?, lon =? WHERE city =? AND id =?");
		try {
			// Parameters 1 and 2 rewrite id and city with the same values used for the WHERE
			// clause in parameters 8 and 9, so the row keeps its key.
			statement.bindText(1, this.id);
			statement.bindLong(2, this.cityId);
			statement.bindText(3, this.name);
			statement.bindText(4, this.nameU);
			// comment is the only value with a null branch; the other strings go straight to
			// bindText.
			if (this.comment == null) {
				statement.bindNull(5);
			} else {
				statement.bindText(5, this.comment);
			}
			statement.bindDouble(6, this.lat);
			statement.bindDouble(7, this.lon);
			statement.bindLong(8, this.cityId);
			statement.bindText(9, this.id);
			// If no row matches this city and id, nothing changes and no row is added.
			statement.step();
		} finally {
			statement.close();
		}
		return Unit.INSTANCE;
	}
}
