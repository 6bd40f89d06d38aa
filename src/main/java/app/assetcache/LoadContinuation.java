package app.assetcache;

import java.io.File;

import app.geo2.MapHelpers;
import kotlin.jvm.internal.Ref.ObjectRef;
import service.DriverService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the locals of loadMapFiles across suspensions; label records where it resumes.
 */
public final class LoadContinuation extends ContinuationImpl {
    public DriverService service;
    public String name;
    public String suffix;
    public File graphDir;
    public File tempDir;
    public File targetDir;
    public String fileName;
    public File archive;
    public ObjectRef hopperHolder;
    public ObjectRef statusHolder;
    public int count;
    public int index;
    public int size;
    public boolean enabled;
    public Object result;
    public int label;

    public LoadContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The top bit of label marks a resumption before loadMapFiles is entered again with this
        // object.
        label |= 0x80000000;
        return MapHelpers.loadMapFiles(null, 0, 0, null, null, null, false, null, this);
    }
}
