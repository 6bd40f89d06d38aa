/*
 * One-argument function over a JavaDataStorage whose kind picks the handler: kind 0 passes a
 * CorruptionException to JavaDataStorage.b, and any other kind passes a Context to
 * JavaDataStorage.a. The handler's return value is returned unchanged.
 */
package storage;

import android.content.Context;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.datastorage.JavaDataStorage;

import kotlin.jvm.functions.Function1;

public final class StorageInvoker implements Function1 {
    public final JavaDataStorage storage;
    public final int kind;

    public StorageInvoker(JavaDataStorage storage,int kind) {
        this.kind = kind;
        this.storage = storage;
    }


    public final Object invoke(Object pos) {
        Object result = switch (this.kind) {
            case 0 -> JavaDataStorage.b(this.storage, (CorruptionException)pos);
            default -> JavaDataStorage.a(this.storage, (Context)pos);
        };
        return result;
    }
}
