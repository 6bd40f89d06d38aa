/*
 * Zero-argument function bound to a ProcessDataManagerImpl. For kind 0 it calls the static helper
 * b, and for any other kind it calls a, passing the stored manager and returning the result.
 */
package app.layout;

import com.google.firebase.sessions.ProcessDataManagerImpl;

import kotlin.jvm.functions.Function0;

public final class ProcessDataAccessor implements Function0 {
    public final int kind;
    public final ProcessDataManagerImpl manager;

    public ProcessDataAccessor(ProcessDataManagerImpl processDataManagerImpl, int kind) {
        this.kind = kind;
        this.manager = processDataManagerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProcessDataManagerImpl.b(this.manager);
            default:
                return ProcessDataManagerImpl.a(this.manager);
        }
    }
}
