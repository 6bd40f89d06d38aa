/*
 * Deferred task whose constructor decides what invoke does. The pager constructor stores a
 * coroutine scope, a pager state and a number, and on invoke it launches a FieldComposables
 * coroutine in that scope. The connection constructor fixes kind 2, and on invoke it writes an
 * HTTP/2 RST_STREAM frame for the stored stream id and error code.
 */
package app.ui5;

import androidx.compose.foundation.pager.PagerState;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProtocolTask implements Function0 {
    public final int kind;
    public final int code;
    public final Object holder;
    public final Object target;

    public ProtocolTask(hpack.Connection connection, int code, okhttp3.internal.http2.ErrorCode errorCode) {
        this.kind = 2;
        this.target = connection;
        this.code = code;
        this.holder = errorCode;
    }

    /**
     * Only kinds 0 and 1 suit this constructor. Any other kind makes invoke cast the scope to a
     * connection, which fails with ClassCastException.
     */
    public ProtocolTask(kotlinx.coroutines.CoroutineScope scope, PagerState pagerState, int i, int i2) {
        this.kind = i2;
        this.target = scope;
        this.holder = pagerState;
        this.code = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 differ only in the last FieldComposables argument. launch receives
                // null for its two middle arguments and 3 as its final value.
                coroutines.CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) this.target, null, null, new FieldComposables((PagerState) this.holder, this.code, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                coroutines.CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) this.target, null, null, new FieldComposables((PagerState) this.holder, this.code, null, 1), 3);
                return Unit.INSTANCE;
            default:
                hpack.Connection connection = (hpack.Connection) this.target;
                int i = this.code;
                okhttp3.internal.http2.ErrorCode errorCode = (okhttp3.internal.http2.ErrorCode) this.holder;
                try {
                    // lets the compiler accept the IOException handler below
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.writer.rstStream(i, errorCode);
                } catch (IOException e) {
                    // If the write fails, the whole connection is closed, with PROTOCOL_ERROR
                    // passed for both codes and the IOException passed as the cause. invoke still
                    // returns Unit afterwards.
                    okhttp3.internal.http2.ErrorCode protocolError = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR;
                    connection.close(protocolError, protocolError, e);
                }
                return Unit.INSTANCE;
        }
    }
}
