/*
 * Wraps a Room database with suspend-style entry points. Each instance method builds a small
 * action object and passes it to DBUtil.c together with the database and the caller's
 * continuation. Methods that return Unit pass the flag pair false, true and replace any finished
 * result with Unit. The other methods pass true, false and return whatever DBUtil.c yields.
 * Several pairs of methods share one action class and differ only in its trailing int argument.
 * readHouseRecord is a separate static helper that maps the current statement row to a
 * HouseRecord.
 */
package app.db;

import androidx.room3.RoomDatabase;
import androidx.room3.RoomRawQuery;
import androidx.room3.util.DBUtil;
import androidx.room3.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;

import app.data.QueryRunner;
import app.model.HouseRecord;
import app.tasks.BackgroundTasks;
import app.tasks.SuspendTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDao {
  public final RoomDatabase database;

  public LocationDao(RoomDatabase database) {
    this.database = database;
  }

  /** Reads a house row; columns absent from the result are returned as null. */
  public static final HouseRecord readHouseRecord(LocationDao dao, SQLiteStatement statement) {
    // Indices are looked up by name, so column order in the query does not matter; -1 marks a
    // column the statement does not have.
    int idSIndex = SQLiteStatementUtil.getColumnIndex(statement, "id_s");
    int numIndex = SQLiteStatementUtil.getColumnIndex(statement, "num");
    int postfixIndex = SQLiteStatementUtil.getColumnIndex(statement, "postfix");
    int latIndex = SQLiteStatementUtil.getColumnIndex(statement, "lat");
    int lonIndex = SQLiteStatementUtil.getColumnIndex(statement, "lon");
    int rowIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "_rowid_");
    Long idS = idSIndex == -1 || statement.isNull(idSIndex) ? null : Long.valueOf(statement.getLong(idSIndex));
    // The long is narrowed to int, so out-of-range values wrap: 4294967297 becomes 1. The same
    // holds for lat, lon and the row id.
    Integer num = numIndex == -1 || statement.isNull(numIndex) ? null : Integer.valueOf((int) statement.getLong(numIndex));
    String postfix = postfixIndex == -1 || statement.isNull(postfixIndex) ? null : statement.getText(postfixIndex);
    Integer lat = latIndex == -1 || statement.isNull(latIndex) ? null : Integer.valueOf((int) statement.getLong(latIndex));
    Integer lon = lonIndex == -1 || statement.isNull(lonIndex) ? null : Integer.valueOf((int) statement.getLong(lonIndex));
    // The test is written the other way round but gives the same result as the lines above: a
    // value only when the column exists and is non-NULL.
    Integer rowId = rowIdIndex != -1 && !statement.isNull(rowIdIndex) ? Integer.valueOf((int) statement.getLong(rowIdIndex)) : null;
    return new HouseRecord(idS, num, postfix, lat, lon, rowId);
  }

  // Write operations run in a transaction and return Unit unless suspended.
  public final Object executeKeyedWrite(String key, Continuation continuation) {
    // The trailing 0 is the only difference from executeAlternateKeyedWrite, which passes 1.
    PostfixQuery action = new PostfixQuery(key, null, 0);
    Object result = DBUtil.c(database, action, continuation, false, true);
    // A suspension marker must be returned unchanged so the caller resumes later through the
    // continuation; any other result is dropped in favour of Unit.
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object executeTripleWrite(String first, String second, String third, Continuation continuation) {
    SuspendTask task = new SuspendTask(first, second, third, null, 2);
    Object result = DBUtil.c(database, (Function2) task, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object executeAlternateKeyedWrite(String key, Continuation continuation) {
    PostfixQuery action = new PostfixQuery(key, null, 1);
    Object result = DBUtil.c(database, action, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object readWithQueryRunner(Continuation continuation) {
    // Differs from readWithAlternateQueryRunner only in the final 2 versus 4, and returns
    // DBUtil.c's result whether or not it suspended.
    QueryRunner runner = new QueryRunner(2, null, 2);
    return DBUtil.c(database, runner, continuation, true, false);
  }

  public final Object readWithBackgroundTask(Continuation continuation) {
    BackgroundTasks task = new BackgroundTasks(this, null, 16);
    return DBUtil.c(database, task, continuation, true, false);
  }

  public final Object queryInt(RoomRawQuery query, Continuation continuation) {
    // RawQueryIntAction prepares this SQL text and gives the statement to the query's b member
    // before stepping. The result is the first column of the first row as an Integer, or null.
    String sql = query.getSql();
    RawQueryIntAction action = new RawQueryIntAction(sql, query, null, 0);
    return DBUtil.c(this.database, action, continuation, true, false);
  }

  public final Object readWithAlternateQueryRunner(Continuation continuation) {
    QueryRunner runner = new QueryRunner(2, null, 4);
    return DBUtil.c(database, runner, continuation, true, false);
  }

  public final Object executeRecordWrite(String first, String second, String third, String fourth, String fifth, Continuation continuation) {
    // Same five strings as executeAlternateRecordWrite; only the trailing 0 versus 1 differs.
    WriteRecord action = new WriteRecord(first, second, third, fourth, fifth, null, 0);
    Object result = DBUtil.c(database, action, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object replaceEntry(String id, String name, String idS, String num, String postfix, String nameU, String syn, Continuation continuation) {
    ReplaceEntryAction action = new ReplaceEntryAction(id, name, idS, num, postfix, nameU, syn, null);
    Object result = DBUtil.c(database, action, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object executeAlternateRecordWrite(String first, String second, String third, String fourth, String fifth, Continuation continuation) {
    WriteRecord action = new WriteRecord(first, second, third, fourth, fifth, null, 1);
    Object result = DBUtil.c(database, action, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public final Object resetCooldown(long cooldown, Continuation continuation) {
    // Mode 2 raises cooldown to the given value wherever it is NULL or lower. With 100, rows
    // holding 50 or NULL become 100, and a row holding 150 keeps 150.
    VibrateAndQueryAction action = new VibrateAndQueryAction(2, cooldown, null);
    Object result = DBUtil.c(database, action, continuation, false, true);
    if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
