/*
 * Function0 that recomputes BearingUtil.compute over the held input on every invoke; num 0 and
 * every other value take the same branch.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import decode.DecodeInput;

import util.BearingUtil;

public final class ValueProvider implements Function0 {
    public final DecodeInput input;
    public final int num;

    public ValueProvider(DecodeInput input, int i) {
        this.num = i;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (this.num) {
            case 0:
            default:
                return BearingUtil.compute(this.input);
        }
    }
}
