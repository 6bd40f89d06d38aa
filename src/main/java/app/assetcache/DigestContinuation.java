package app.assetcache;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.sound.ApiFactory;
import app.model2.FileInfo;
import kotlin.jvm.internal.Ref.ObjectRef;
import service.DriverService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.tasks.RangeRequest;

/**
 * Keeps the state of downloadWithDigest across suspensions: files, digest, byte counts, attempt
 * number and progress; label records where it resumes.
 */
public final class DigestContinuation extends ContinuationImpl {
    public CoroutineScope scope;
    public DriverService service;
    public File sourceFile;
    public File targetFile;
    public String name;
    public FileInfo fileInfo;
    public StringBuilder log;
    public RangeRequest request;
    public String hash;
    public StringBuilder buffer;
    public ObjectRef resultHolder;
    public FileOutputStream output;
    public MessageDigest digest;
    public long total;
    public long downloaded;
    public long startTime;
    public long lastReport;
    public long offset;
    public int attempt;
    public int bytesRead;
    public int progress;
    public int status;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption before downloadWithDigest is entered again with
        // this object.
        label |= 0x80000000;
        return ApiFactory.downloadWithDigest(null, null, null, null, null, null, 0L, null, null, this);
    }

    public DigestContinuation(Continuation continuation) {
        super(continuation);
    }
}
