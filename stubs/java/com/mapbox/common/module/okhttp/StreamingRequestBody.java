// Stand-in for Mapbox's StreamingRequestBody (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.module.okhttp;

public class StreamingRequestBody {

    public static void a(String a0) {
    }
}
