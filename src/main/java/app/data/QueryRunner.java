/*
 * Runs one of five small coroutine bodies: a SharingCommand test, or one of four reads over a
 * SQLiteConnection that return a CarEntry list, a CarSynonym list, a LatLon or a Long. Callers
 * invoke the object as a two-argument function. invoke hands the first argument to create, which
 * builds a fresh QueryRunner with the same caseIndex and stores that argument in input, and then
 * runs invokeSuspend on that copy. No body suspends, so each returns its value at once, and each
 * prepared statement is closed before its body returns or throws.
 */
package app.data;


import androidx.room3.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlinx.coroutines.flow.SharingCommand;
import entity.CarEntry;
import entity.CarSynonym;
import geo.LatLon;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Several suspend lambdas share this class; caseIndex selects which body runs.
public final class QueryRunner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * caseIndex picks the body: 0 turns a SharingCommand into a Boolean, 1 reads table a, 2 reads
     * lat and lon from c, 3 reads table s, and any other value reads ver from c.
     */
    public final int caseIndex;
    /**
     * Set only by create on the fresh copy and read by invokeSuspend. It holds a SharingCommand
     * for case 0 and a SQLiteConnection for every other case.
     */
    public Object input;

    /**
     * arity goes to SuspendLambda. create always passes 2, matching the two arguments of invoke.
     */
    public QueryRunner(int arity, kotlin.coroutines.Continuation continuation, int caseIndex) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                QueryRunner queryRunner = new QueryRunner(2, continuation, 0);
                queryRunner.input = obj;
                return queryRunner;
            case 1:
                QueryRunner queryRunner2 = new QueryRunner(2, continuation, 1);
                queryRunner2.input = obj;
                return queryRunner2;
            case 2:
                QueryRunner queryRunner3 = new QueryRunner(2, continuation, 2);
                queryRunner3.input = obj;
                return queryRunner3;
            case 3:
                QueryRunner queryRunner4 = new QueryRunner(2, continuation, 3);
                queryRunner4.input = obj;
                return queryRunner4;
            default:
                QueryRunner queryRunner5 = new QueryRunner(2, continuation, 4);
                queryRunner5.input = obj;
                return queryRunner5;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 expects a SharingCommand and the other cases a SQLiteConnection. An argument of
                // another type throws ClassCastException.
                return ((QueryRunner) create((SharingCommand) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((QueryRunner) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((QueryRunner) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((QueryRunner) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((QueryRunner) create((SQLiteConnection) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.caseIndex) {
            case 0: {
                // Rethrows only if obj is a failed Kotlin Result.
                kotlin.ResultKt.throwOnFailure(obj);
                SharingCommand state = (SharingCommand) this.input;
                // START gives false; any other command, such as STOP, gives true.
                return Boolean.valueOf(state != SharingCommand.START);
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(obj);
                SQLiteConnection connection = (SQLiteConnection) this.input;
                SQLiteStatement statement = connection.prepare("SELECT * FROM a");
                try {
                    // Each column name is looked up once, before the row loop, and the returned
                    // ints are then used as column positions for every row.
                    int idIndex = SQLiteStatementUtil.b(statement, "id");
                    int nameIndex = SQLiteStatementUtil.b(statement, "name");
                    int idSIndex = SQLiteStatementUtil.b(statement, "id_s");
                    int numIndex = SQLiteStatementUtil.b(statement, "num");
                    int postfixIndex = SQLiteStatementUtil.b(statement, "postfix");
                    int nameUIndex = SQLiteStatementUtil.b(statement, "name_u");
                    int synIndex = SQLiteStatementUtil.b(statement, "syn");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // A NULL column becomes a null field rather than 0 or an empty string. num
                        // is read as a long and cast to int, which keeps only the low 32 bits:
                        // 4294967301 becomes 5.
                        list.add(new CarEntry(statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex)), statement.isNull(nameIndex) ? null : statement.getText(nameIndex), statement.isNull(idSIndex) ? null : Long.valueOf(statement.getLong(idSIndex)), statement.isNull(numIndex) ? null : Integer.valueOf((int) statement.getLong(numIndex)), statement.isNull(postfixIndex) ? null : statement.getText(postfixIndex), statement.isNull(nameUIndex) ? null : statement.getText(nameUIndex), statement.isNull(synIndex) ? null : statement.getText(synIndex)));
                    }
                    return list;
                } finally {
                    // Runs whether the loop finishes or a read throws. The list is already built,
                    // so closing the statement does not affect what is returned.
                    statement.close();
                }
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(obj);
                SQLiteConnection connection = (SQLiteConnection) this.input;
                // Columns are read by position, with 0 for lat and 1 for lon.
                SQLiteStatement statement = connection.prepare("SELECT lat,lon FROM c");
                try {
                    Object result = null;
                    // Only the first row is used and any later rows are ignored. With no rows the
                    // result stays null instead of a LatLon.
                    if (statement.step()) {
                        Double lat = statement.isNull(0) ? null : Double.valueOf(statement.getDouble(0));
                        Double lon = null;
                        if (!statement.isNull(1)) {
                            lon = Double.valueOf(statement.getDouble(1));
                        }
                        // A row whose columns are both NULL still yields LatLon(null, null), so
                        // callers can tell it apart from the empty-table null.
                        result = new LatLon(lat, lon);
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                kotlin.ResultKt.throwOnFailure(obj);
                SQLiteConnection connection = (SQLiteConnection) this.input;
                SQLiteStatement statement = connection.prepare("SELECT * FROM s");
                try {
                    // Same pattern as case 1: positions are resolved once, and NULL columns become
                    // null fields of CarSynonym.
                    int idIndex = SQLiteStatementUtil.b(statement, "id");
                    int nameIndex = SQLiteStatementUtil.b(statement, "name");
                    int nameUIndex = SQLiteStatementUtil.b(statement, "name_u");
                    int synIndex = SQLiteStatementUtil.b(statement, "syn");
                    int namesIndex = SQLiteStatementUtil.b(statement, "names");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(new CarSynonym(statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex)), statement.isNull(nameIndex) ? null : statement.getText(nameIndex), statement.isNull(nameUIndex) ? null : statement.getText(nameUIndex), statement.isNull(synIndex) ? null : statement.getText(synIndex), statement.isNull(namesIndex) ? null : statement.getText(namesIndex)));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                SQLiteConnection connection = (SQLiteConnection) this.input;
                SQLiteStatement statement = connection.prepare("SELECT ver FROM c");
                try {
                    Object result = null;
                    // Null is returned both when c has no rows and when the first row's ver is
                    // NULL.
                    if (statement.step() && !statement.isNull(0)) {
                        result = Long.valueOf(statement.getLong(0));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
