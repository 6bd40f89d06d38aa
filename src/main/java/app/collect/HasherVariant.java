/*
 * Deterministic hasher whose variant picks the mixing: 0 mixes the input directly, 1 widens it to
 * a long, xors it with a fixed constant and mixes that, and any other variant returns 0 for every
 * input.
 */
package app.collect;

public final class HasherVariant implements Hasher {
    public final int variant;

    public HasherVariant(int variant) {
        this.variant = variant;
    }

    @Override
    public final int hash(int input) {
        switch (variant) {
            case 0:
                return Hashing.mixInt(input);
            case 1:
                return (int) Hashing.mixLong(((long) input) ^ 0x1b61fe884db91f0L);
            default:
                return 0;
        }
    }

    /**
     * Holds only a final field, so the same instance is handed out instead of a copy.
     */
    @Override
    public final Hasher clone() {
        return this;
    }
}
