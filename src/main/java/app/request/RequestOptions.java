package app.request;

import android.content.Context;

import app.size.PaymentCallback;

/**
 * The options one image request hands its fetchers and decoders: the request's context and its
 * target size (width by height).
 */
public final class RequestOptions {
    public final Context context;
    public final PaymentCallback size;

    public RequestOptions(Context context, PaymentCallback size) {
        this.context = context;
        this.size = size;
    }
}
