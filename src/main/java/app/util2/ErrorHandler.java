/*
 * Coroutine exception handler whose kind picks the behaviour: kind 0 passes each uncaught
 * exception to ErrorReporter.report, and every other kind drops it.
 */
package app.util2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final int kind;
	
	public ErrorHandler(kotlin.coroutines.CoroutineContext.Key key, int n) {
		super(key);
		this.kind = n;
	}
	
	@Override
	public final void handleException(CoroutineContext context, Throwable exception) {
		switch (kind) {
			case 0:
				ErrorReporter.report(exception);
		}
	}
	
	private final void onIgnoredException(Throwable th, CoroutineContext coroutineContext) {}
}
