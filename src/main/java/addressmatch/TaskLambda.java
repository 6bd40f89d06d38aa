/*
 * One-argument suspend lambda whose kind selects one of five cleanup or lookup jobs on an
 * AddressSearchWorker. invoke builds a fresh instance through create and runs its invokeSuspend
 * with Unit, so each call starts from a new object. Every kind first passes the resume value to
 * RequestUtils.throwIfFailure, then finishes without suspending. Kind 0 clears the pending search,
 * 1 ends the search state's transaction, 2 and 3 close the favorite and history databases, and the
 * rest return the search state's locale.
 */
package addressmatch;

import com.ixnevel.data.db.FavoriteDatabase;
import com.ixnevel.data.db.HistoryDatabase;

import app.errors.Unreachable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.search.AddressRepository;
import app.search.DefaultEmptyState;
import app.search.SearchStateBase;
import app.network2.RequestUtils;
import kotlin.Result.Failure;
import outcome.Outcome;
import outcome.OutcomeCompanion;

public final class TaskLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Chooses the job; create keeps it, so a copy runs the same branch as the object it was made
     * from.
     */
    public final int kind;
    public final AddressSearchWorker outer;

    public TaskLambda(int kind, AddressSearchWorker addressSearchWorker, Continuation completion) {
        // Arity 1 matches Function1, whose single argument is the continuation.
        super(1, completion);
        this.kind = kind;
        this.outer = addressSearchWorker;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Kinds 0 to 3 are copied as they are, and anything else becomes 4, which invokeSuspend
        // handles in the same default branch, so the mapping never changes behaviour.
        switch (kind) {
            case 0:
                return new TaskLambda(0, outer, continuation);
            case 1:
                return new TaskLambda(1, outer, continuation);
            case 2:
                return new TaskLambda(2, outer, continuation);
            case 3:
                return new TaskLambda(3, outer, continuation);
            default:
                return new TaskLambda(4, outer, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Continuation continuation = (Continuation) obj;
        switch (kind) {
            case 0:
                // create returns a new object bound to the given continuation; Unit is the
                // starting resume value because the lambda takes no input of its own.
                return ((TaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((TaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((TaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        AddressSearchWorker outer = this.outer;
        Object result;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If this call throws, none of the field clearing below happens.
                RequestUtils.throwIfFailure(obj);
                outer.pendingSearch = null;
                outer.pendingHandle = null;
                // All three fields are reset together, so a later search starts with no pending
                // search or handle and zero retries.
                outer.retryCount = 0;
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                RequestUtils.throwIfFailure(obj);
                SearchStateBase searchState = outer.searchState;
                // Only a repository state has its database transaction finished and the state
                // dropped; a DefaultEmptyState or null leaves searchState unchanged and still
                // returns Unit.
                if (searchState instanceof AddressRepository) {
                    ((AddressRepository) searchState).database.finishTransactionSafely();
                    outer.searchState = null;
                } else if (!(searchState instanceof DefaultEmptyState) && searchState != null) {
                    // Any other state type goes to Unreachable.fail(); the null return after it
                    // applies only if that call returns.
                    Unreachable.fail();
                    return null;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                RequestUtils.throwIfFailure(obj);
                FavoriteDatabase favoriteDb = outer.favoriteDb;
                Object attempt;
                result = null;
                // With no favorite database set, this kind returns null; otherwise it returns the
                // database it just released.
                if (favoriteDb != null) {
                    // closes the database, trying once more if the first attempt failed
                    try {
                        OutcomeCompanion companion = Outcome.companion;
                        favoriteDb.close();
                        attempt = Unit.INSTANCE;
                    } catch (Throwable th) {
                        OutcomeCompanion companion = Outcome.companion;
                        attempt = new Failure(th);
                    }
                    // A second failure is caught and dropped, so the flag reset and field clearing
                    // below run whether or not close succeeded.
                    if (Outcome.exceptionOrNull(attempt) != null) {
                        try {
                            favoriteDb.close();
                        } catch (Throwable th2) {
                            OutcomeCompanion companion = Outcome.companion;
                        }
                    }
                    // The running-transaction flag and the worker field are cleared after the
                    // close attempts, so later readers of outer.favoriteDb see null.
                    favoriteDb.setRunningTransaction(false);
                    outer.favoriteDb = null;
                    result = favoriteDb;
                }
                return result;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                RequestUtils.throwIfFailure(obj);
                HistoryDatabase historyDb = outer.historyDb;
                Object attempt;
                result = null;
                // Same steps as the favorite branch, applied to the history database: close with
                // one retry, reset the flag, clear the field and return the old instance, or null
                // if none was set.
                if (historyDb != null) {
                    // closes the database, trying once more if the first attempt failed
                    try {
                        OutcomeCompanion companion = Outcome.companion;
                        historyDb.close();
                        attempt = Unit.INSTANCE;
                    } catch (Throwable th3) {
                        OutcomeCompanion companion = Outcome.companion;
                        attempt = new Failure(th3);
                    }
                    if (Outcome.exceptionOrNull(attempt) != null) {
                        try {
                            historyDb.close();
                        } catch (Throwable th4) {
                            OutcomeCompanion companion = Outcome.companion;
                        }
                    }
                    historyDb.setRunningTransaction(false);
                    outer.historyDb = null;
                    result = historyDb;
                }
                return result;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                RequestUtils.throwIfFailure(obj);
                SearchStateBase searchState = outer.searchState;
                // Returns the locale of the repository's localized name; an empty state or null
                // yields null, and any other type goes to Unreachable.fail().
                if (searchState instanceof AddressRepository) {
                    result = ((AddressRepository) searchState).localizedName.getLocale();
                } else if (!(searchState instanceof DefaultEmptyState) && searchState != null) {
                    Unreachable.fail();
                    result = null;
                } else {
                    result = null;
                }
                return result;
            }
        }
    }
}
