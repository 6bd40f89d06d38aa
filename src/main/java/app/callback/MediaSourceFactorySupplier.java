/*
 * Supplies a media source factory on demand by passing the stored class and data source factory to
 * DefaultMediaSourceFactory.f. The work runs on each get call, not at construction.
 */
package app.callback;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final Class clazz;
    public final DataSource.Factory dataSourceFactory;
    public final int kind;

    public MediaSourceFactorySupplier(Class cls, DataSource.Factory factory, int kind) {
        this.kind = kind;
        this.clazz = cls;
        this.dataSourceFactory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Every kind value reaches the same call, so kind only chooses the branch.
        switch (this.kind) {
            case 0:
            case 1:
                return DefaultMediaSourceFactory.f(this.clazz, this.dataSourceFactory);
            default:
                return DefaultMediaSourceFactory.f(this.clazz, this.dataSourceFactory);
        }
    }
}
