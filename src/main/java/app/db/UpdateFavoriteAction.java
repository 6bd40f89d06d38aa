/*
 * A coroutine lambda that rewrites one row of table f, found by its city and id, on a given
 * SQLiteConnection. invoke hands the connection to a copy made by create and runs invokeSuspend on
 * that copy. invokeSuspend binds ten parameters, steps the UPDATE once and closes the statement.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateFavoriteAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	public Object connection;

	public UpdateFavoriteAction(
		final String key,
		final int cityId,
		final String favoriteName,
		final String name,
		final String nameU,
		final String comment,
		final double lat,
		final double lon,
		final kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.key = key;
		this.cityId = cityId;
		this.favoriteName = favoriteName;
		this.name = name;
		this.nameU = nameU;
		this.comment = comment;
		this.lat = lat;
		this.lon = lon;
	}

	public final String key;
	/**
	 * Bound both as the new city and in the WHERE clause, so the matched row keeps its city.
	 */
	public final int cityId;
	public final String favoriteName;
	public final String name;
	public final String nameU;
	public final String comment;
	public final double lat;
	public final double lon;

	@Override
	public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation continuation) {
		final UpdateFavoriteAction action = new UpdateFavoriteAction(
			this.key,
			this.cityId,
			this.favoriteName,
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
		return ((UpdateFavoriteAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		final kotlin.coroutines.intrinsics.CoroutineSingletons suspended;
		SQLiteConnection sqliteConnection;
		suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		sqliteConnection = (SQLiteConnection) connection;
		final SQLiteStatement statement;
		// Nothing is inserted here: if no row has this city and id, the statement changes no rows
		// and Unit is still returned.
		statement = sqliteConnection.prepare("UPDATE f SET id =?, city =?, favorite_name=?, name =?, name_u =?, comment =?, lat =?, lon =? WHERE city =? AND id =?");
		try {
			// key, name and nameU are bound without a null check; only favoriteName and comment
			// fall back to bindNull.
			statement.bindText(1, this.key);
			statement.bindLong(2, this.cityId);
			if (this.favoriteName == null) {
				statement.bindNull(3);
			} else {
				statement.bindText(3, this.favoriteName);
			}
			statement.bindText(4, this.name);
			statement.bindText(5, this.nameU);
			if (this.comment == null) {
				statement.bindNull(6);
			} else {
				statement.bindText(6, this.comment);
			}
			statement.bindDouble(7, this.lat);
			statement.bindDouble(8, this.lon);
			// Parameters 9 and 10 repeat cityId and key for the WHERE clause. With cityId 7 and
			// key "k1", only the row where city = 7 and id = "k1" is updated, and its id and city
			// are written back unchanged.
			statement.bindLong(9, this.cityId);
			statement.bindText(10, this.key);
			statement.step();
		} finally {
			statement.close();
		}
		return Unit.INSTANCE;
	}
}
