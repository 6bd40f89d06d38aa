/*
 * Decode task whose execute runs an Initializer2 block built around this task, wrapped in a
 * DispatchJob, through kotlinx withContext. The block receives the task itself, so it can read the
 * stored request, source, parser, transform and the two flags.
 */
package svg;

import app.tasks.DispatchJob;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import decode.DecodeSourceProvider;
import decode.DecodeTask;

import lambdas.SwitchingFunction;

import app.request.RequestSource;

import kotlinx.coroutines.BuildersKt;

import startup.Initializer2;

/**
 * Runs the SVG decoding block in a coroutine context.
 */
public final class SvgDecodeTask implements DecodeTask {

    public final DecodeSourceProvider request;

    public final RequestSource source;

    public final SvgParserFunction parser;
    public final Function1 transform;
    public final boolean cacheEnabled;
    public final boolean debugEnabled;

    public SvgDecodeTask(DecodeSourceProvider request, RequestSource source, SvgParserFunction parser, Function1 transform, boolean cacheEnabled, boolean debugEnabled) {
        this.request = request;
        this.source = source;
        this.parser = parser;
        this.transform = transform;
        this.cacheEnabled = cacheEnabled;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public final Object execute(Continuation continuation) {
        Initializer2 block = new Initializer2(this, 10);
        // An empty context adds nothing to the caller's, so withContext keeps the caller's
        // dispatcher instead of switching threads.
        kotlin.coroutines.EmptyCoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        // The continuation must be a ContinuationImpl, otherwise this cast throws
        // ClassCastException.
        kotlin.coroutines.jvm.internal.ContinuationImpl frame = (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation;
        return BuildersKt.withContext(context, new DispatchJob(block, null, 29), frame);
    }

    public static final SwitchingFunction threadPool = new SwitchingFunction(13);
}
