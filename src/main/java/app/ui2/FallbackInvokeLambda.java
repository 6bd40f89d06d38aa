/*
 * Wraps a Function0 so that kind decides what becomes of its result. Kinds 0 through 12 call the
 * block and return Unit, dropping whatever it returned. Kind 13 returns the result cast to
 * Handler. Any other kind casts the result to List and turns an SSLPeerUnverifiedException thrown
 * by the block into an empty list.
 */
package app.ui2;

import android.os.Handler;


import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FallbackInvokeLambda implements Function0 {
    public final int kind;
    /**
     * The block is called exactly once per invoke, synchronously on the caller's thread, whichever
     * kind is set.
     */
    public final Function0 block;

    public FallbackInvokeLambda(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.block.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                // A non-null result that is not a Handler fails the cast with ClassCastException,
                // and null passes through.
                return (Handler) this.block.invoke();
            }
            default: {
                try {
                    // invoke() does not declare the checked exception it may throw; this keeps the catch legal.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException is caught. Any other exception from the
                    // block, or the ClassCastException from a non-List result, still propagates.
                    return (List) this.block.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return kotlin.collections.CollectionsKt.emptyList();
                }
            }
        }
    }
}
