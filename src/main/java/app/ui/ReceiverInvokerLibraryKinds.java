package app.ui;

import app.tasks.ApiClient;
import handlers.FailureHandler;
import network.Request;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ReceiverInvoker's kinds for the bundled HTTP library (a call's processing step and its failure
 * handler), which nothing in the app creates; kept beside it and left out of the build with the
 * classes they need.
 */
public final class ReceiverInvokerLibraryKinds extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ReceiverInvokerLibraryKinds(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 24:
                return ApiClient.process((ApiClient) this.receiver, (Request) p0);
            default:
                ((FailureHandler) this.receiver).handle((Throwable) p0);
                return Unit.INSTANCE;
        }
    }
}
