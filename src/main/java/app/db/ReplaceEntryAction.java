/*
 * A coroutine lambda that writes one row of seven text columns into table a with REPLACE INTO on a
 * given SQLiteConnection. The instance built by LocationDao.replaceEntry keeps the seven values.
 * invoke copies them into a fresh instance via create, attaches the connection to it and runs
 * invokeSuspend there. invokeSuspend prepares the statement, binds the values, steps once and
 * closes it.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplaceEntryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Null on the template and filled in by create; invokeSuspend casts it to SQLiteConnection.
	 */
	public Object connection;

	public ReplaceEntryAction(
		final String id,
		final String name,
		final String id_s,
		final String num,
		final String postfix,
		final String name_u,
		final String syn,
		final kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.id = id;
		this.name = name;
		this.idS = id_s;
		this.num = num;
		this.postfix = postfix;
		this.nameU = name_u;
		this.syn = syn;
	}

	public final String id;
	public final String name;
	public final String idS;
	public final String num;
	public final String postfix;
	public final String nameU;
	public final String syn;

	@Override
	public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation continuation) {
		final ReplaceEntryAction action = new ReplaceEntryAction(
			this.id,
			this.name,
			this.idS,
			this.num,
			this.postfix,
			this.nameU,
			this.syn,
			continuation
		);
		action.connection = value;
		return action;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ReplaceEntryAction) create((SQLiteConnection) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		final kotlin.coroutines.intrinsics.CoroutineSingletons suspended;
		SQLiteConnection sqliteConnection;
		suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		sqliteConnection = (SQLiteConnection) connection;
		final SQLiteStatement statement;
		// SQLite's REPLACE deletes any existing row that clashes on a unique or primary key and
		// then inserts, so a matching row is overwritten rather than raising a constraint error.
		statement = sqliteConnection.prepare("REPLACE INTO a(id, name, id_s, num, postfix, name_u, syn) VALUES(?, ?, ?, ?, ?, ?, ?)");
		try {
			// Every value is optional: null is bound as SQL NULL and anything else as text.
			// Parameter numbers 1 to 7 follow the column list in the SQL.
			if (this.id == null) {
				statement.bindNull(1);
			} else {
				statement.bindText(1, this.id);
			}
			if (this.name == null) {
				statement.bindNull(2);
			} else {
				statement.bindText(2, this.name);
			}
			if (this.idS == null) {
				statement.bindNull(3);
			} else {
				statement.bindText(3, this.idS);
			}
			if (this.num == null) {
				statement.bindNull(4);
			} else {
				statement.bindText(4, this.num);
			}
			if (this.postfix == null) {
				statement.bindNull(5);
			} else {
				statement.bindText(5, this.postfix);
			}
			if (this.nameU == null) {
				statement.bindNull(6);
			} else {
				statement.bindText(6, this.nameU);
			}
			if (this.syn == null) {
				statement.bindNull(7);
			} else {
				statement.bindText(7, this.syn);
			}
			// A single step runs the write; the statement yields no rows.
			statement.step();
		} finally {
			statement.close();
		}
		// Unit is returned directly because nothing in this body suspends.
		return Unit.INSTANCE;
	}
}
