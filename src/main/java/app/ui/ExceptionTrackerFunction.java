package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util2.ErrorReporter;

/**
 * Function reference to ErrorReporter.trackException. It is invoked with one argument and returns
 * Unit.
 */
public final class ExceptionTrackerFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
	
	public ExceptionTrackerFunction(int arity, Class aClass, String aName, String aSig, int flags) {
		super(arity, aClass, aName, aSig, flags);
	}
	
	@Override
	public final Object invoke (Object v1) {
		// An argument that is not a Throwable throws ClassCastException here.
		ErrorReporter.trackException((Throwable)v1);
		return Unit.INSTANCE;
	}

	static {
		INSTANCE = new ExceptionTrackerFunction(1, ErrorReporter.class, "trackException", "trackException(Ljava/lang/Throwable;)V", 1);
	}
	
	public static final ExceptionTrackerFunction INSTANCE;

}
