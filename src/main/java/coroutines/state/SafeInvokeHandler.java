/*
 * Stateless singleton Function3 that takes a Throwable, an HttpResponse and a CoroutineContext. It
 * closes the response through NameFormatter.close and returns Unit.
 */
package coroutines.state;

import kotlin.jvm.functions.Function3;

import i0.NameFormatter;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import ug.HttpResponse;

public final class SafeInvokeHandler implements Function3 {
    public static final SafeInvokeHandler INSTANCE = new SafeInvokeHandler();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable throwable = (Throwable) obj;
        HttpResponse httpResponse = (HttpResponse) obj2;
        CoroutineContext coroutineContext = (CoroutineContext) obj3;
        try {
            NameFormatter.close(httpResponse);
            return Unit.INSTANCE;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
