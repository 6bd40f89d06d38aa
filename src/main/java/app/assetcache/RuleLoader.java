package app.assetcache;

import android.database.Cursor;

import java.io.Closeable;
import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model2.NoticeRule;
import app.model2.RuleBatch;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.util2.ErrorReporter;
import service.DriverService;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import tasks.LoaderTask;
import app.tasks.SuspendTask2;
import app.ui.AdTaskCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Opens rules.db for one city, either reusing the stored rules or replacing them with a batch,
 * then passes the outcome to the main dispatcher.
 */
public final class RuleLoader implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Set before the single repeat of load; a failure while it is set goes to LoaderTask instead
     * of trying again.
     */
    public boolean retried;
    public final WeakReference serviceRef;
    public final RulesDatabase previousDatabase;
    public final RuleBatch batch;
    public final int city;
    public final String label;
    public final long timestamp;

    public RuleLoader(WeakReference serviceRef, RulesDatabase previousDatabase, RuleBatch batch, int city, String label,
            long timestamp) {
        this.serviceRef = serviceRef;
        this.previousDatabase = previousDatabase;
        this.batch = batch;
        this.city = city;
        this.label = label;
        this.timestamp = timestamp;
    }

    /** SuspendTask2 kind 24 runs the load with its continuation. */
    @Override
    public final Object invoke(Object continuation) {
        return load((Continuation) continuation);
    }

    public final Object load(Continuation continuation) {
        WeakReference serviceRef = this.serviceRef;
        DriverService service = (DriverService) serviceRef.get();
        if (service == null) {
            return Unit.INSTANCE;
        }
        File databasePath = service.getDatabasePath("rules.db");
        ObjectRef result = new ObjectRef();
        RuleBatch batch = this.batch;
        BooleanRef failed = new BooleanRef();
        boolean exists = databasePath.exists();
        String label = this.label;
        // With neither a file nor a batch there is nothing to open; result stays null and the code
        // goes straight to AdTaskCoroutine.
        if (exists || batch != null) {
            RulesDatabase database;
            try {
                database = new RulesDatabase(service);
            } catch (Throwable e) {
                // Delete the database together with its journal and open it once more
                if (!databasePath.delete()) {
                    // A failed delete is tried once more; the second result is not checked.
                    databasePath.delete();
                }
                File journal = new File(Intrinsics.stringPlus(databasePath.getAbsolutePath(), "-journal"));
                if (journal.exists() && !journal.delete()) {
                    journal.delete();
                }
                try {
                    database = new RulesDatabase(service);
                } catch (Throwable e1) {
                    ErrorReporter.report(new Throwable(String.valueOf(city), e1));
                    // After the second failed open both files are removed again so a later load
                    // starts without them; failed is passed on to AdTaskCoroutine.
                    if (databasePath.exists() && !databasePath.delete()) {
                        databasePath.delete();
                    }
                    if (journal.exists() && !journal.delete()) {
                        journal.delete();
                    }
                    failed.element = true;
                    exists = false;
                    database = null;
                }
            }
            if (database != null) {
                Cursor cursor = null;
                try {
                    // The previous database is closed only after the new helper opened; if both
                    // opens fail it stays open.
                    RulesDatabase previous = previousDatabase;
                    if (previous != null) {
                        previous.close();
                    }
                    int city = this.city;
                    if (batch == null) {
                        cursor = database.query("SELECT `city`,`timestamp` FROM `meta`", null);
                        // Stored rules are reused only when they belong to the requested city
                        if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0) && cursor.getLong(0) == city
                                && !cursor.isNull(1)) {
                            long storedTimestamp = cursor.getLong(1);
                            result.element = new TimedRecord(city, storedTimestamp, label, database);
                        } else {
                            // Closing here and clearing exists keeps a foreign-city or empty meta
                            // table from triggering the retry at the end.
                            database.close();
                            exists = false;
                        }
                    } else {
                        long batchTimestamp = batch.timestamp;
                        // The rebuild, the meta row and all rule rows share one transaction; an
                        // exception ends it without setTransactionSuccessful, so SQLite rolls
                        // everything back.
                        database.db.beginTransaction();
                        try {
                            // query and close lock on the helper, so rebuild runs under the same
                            // lock.
                            synchronized (database) {
                                database.rebuild(database.db);
                            }
                            // rawQuery runs an INSERT only when the cursor is stepped, hence
                            // moveToNext. A null cursor means query logged an error, and the rule
                            // rows are skipped.
                            cursor = database.query("INSERT INTO `meta`(`city`,`timestamp`) VALUES(?,?)",
                                    new String[]{String.valueOf(city), String.valueOf(batchTimestamp)});
                            if (cursor != null) {
                                cursor.moveToNext();
                                ErrorReporter.closeQuietly((Closeable) cursor);
                                cursor = null;
                                NoticeRule[] rules = batch.rules;
                                if (rules != null && rules.length != 0) {
                                    int length = rules.length;
                                    String[] args = null;
                                    for (int i = 0; i < length; i++) {
                                        NoticeRule rule = rules[i];
                                        // Null entries are skipped; a null title or text is stored
                                        // as an empty string because rawQuery rejects null bind
                                        // arguments.
                                        if (rule == null) {
                                            continue;
                                        }
                                        long ruleId = rule.ruleId;
                                        String title = rule.title;
                                        if (title == null) {
                                            title = "";
                                        }
                                        String text = rule.text;
                                        if (text == null) {
                                            text = "";
                                        }
                                        // The argument array is reused for every row
                                        if (args == null) {
                                            args = new String[]{String.valueOf(ruleId), title, text};
                                        } else {
                                            args[0] = String.valueOf(ruleId);
                                            args[1] = title;
                                            args[2] = text;
                                        }
                                        cursor = database.query("INSERT INTO `rules`(`id`,`title`,`text`) values(?,?,?)",
                                                args);
                                        if (cursor != null) {
                                            cursor.moveToNext();
                                            ErrorReporter.closeQuietly((Closeable) cursor);
                                            cursor = null;
                                        }
                                    }
                                }
                            }
                            database.db.setTransactionSuccessful();
                        } catch (Throwable e) {
                            ErrorReporter.closeQuietly((Closeable) cursor);
                            cursor = null;
                            database.db.endTransaction();
                            throw e;
                        }
                        database.db.endTransaction();
                        // The record carries the batch timestamp, not this loader's timestamp
                        // field.
                        result.element = new TimedRecord(city, batchTimestamp, label, database);
                    }
                } catch (Throwable e) {
                    try {
                        ErrorReporter.report(e);
                        database.close();
                    } catch (Throwable e1) {
                        ErrorReporter.closeQuietly((Closeable) cursor);
                        throw e1;
                    }
                }
                ErrorReporter.closeQuietly((Closeable) cursor);
            }
        }
        // Only a batch, or a file that existed and was not rejected by the meta check, is worth
        // retrying.
        if (result.element == null && (batch != null || exists)) {
            if (retried) {
                CoroutineDispatcher pool = Dispatchers.getDefault();
                return BuildersKt.withContext(Dispatchers.getMain(), new LoaderTask(serviceRef, label, this, null, 17),
                        continuation);
            }
            // First failure: try loading once more
            retried = true;
            Object outcome = load(continuation);
            // A suspended repeat passes the marker up so the caller waits for it.
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        CoroutineDispatcher pool = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getMain(),
                new AdTaskCoroutine(serviceRef, result, label, this, failed, null, 5), continuation);
    }
}
