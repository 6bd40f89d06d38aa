/*
 * Runs file work as a Kotlin suspend lambda that finishes without ever suspending, and mode
 * chooses the job. Mode 0 recreates the file empty and yields a Boolean; any other mode hands the
 * file to ErrorReporter.clearFile and yields Unit. invoke casts its two arguments, asks create for
 * a fresh copy bound to the new continuation, and runs invokeSuspend on that copy with Unit.
 */
package app.ui;

import java.io.File;

import app.util2.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheFileSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
	public final File file;
	public final int mode;

	public CacheFileSuspendFunction(File file, kotlin.coroutines.Continuation completion, int mode) {
		// Arity 2 matches the two arguments of Function2.invoke: the scope and the continuation.
		super(2, completion);
		this.mode = mode;
		this.file = file;
	}

	@Override
	public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		int mode = this.mode;
		kotlin.coroutines.Continuation continuation = null;
		File file = this.file;
		// Mode 0 copies as 0, and every other mode copies as 1, which invokeSuspend handles the
		// same way.
		switch (mode) {
			case 0: {
				continuation = new CacheFileSuspendFunction(file, completion, 0);
				break;
			}
			default: {
				CacheFileSuspendFunction cacheFileSuspendFunction = new CacheFileSuspendFunction(file, completion, 1);
				continuation = cacheFileSuspendFunction;
				break;
			}
		}
		return continuation;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p1;
		kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
		switch (this.mode) {
			case 0: {
				return ((CacheFileSuspendFunction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
			}
			default: {
				return ((CacheFileSuspendFunction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
			}
		}
	}

	@Override
	public Object invokeSuspend(Object value) {
		Object suspended;
		try {
			switch (this.mode) {
				case 0: {
					kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
					kotlin.ResultKt.throwOnFailure(value);
					File f = this.file;
					// a failed delete is retried once
					if (f.exists() && !f.delete()) {
						f.delete();
					}
					// True only when the file is absent and createNewFile then fails. If the file
					// still exists after both deletes, the result is false and no create is tried.
					// For example, a missing file whose creation succeeds gives false.
					value = !f.exists() && !f.createNewFile();
					break;
				}
				default: {
					kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
					kotlin.ResultKt.throwOnFailure(value);
					ErrorReporter.clearFile(this.file);
					value = Unit.INSTANCE;
					break;
				}
			}
			suspended = value;
		} catch (Throwable th) {
			// rethrow never returns normally; the throw only satisfies the compiler, so a checked
			// IOException from createNewFile escapes undeclared.
			throw rethrow(th);
		}
		return suspended;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
