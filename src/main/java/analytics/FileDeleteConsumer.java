/*
 * Consumer that casts each consumed object to File and passes it to the static Ag.a; a non-File
 * argument throws ClassCastException.
 */
package analytics;

import io.appmetrica.analytics.coreapi.internal.backport.Consumer;
import io.appmetrica.analytics.impl.Ag;

import java.io.File;

public final class FileDeleteConsumer implements Consumer {
    @Override
    public final void consume(Object file) {
        Ag.a((File) file);
    }
}
