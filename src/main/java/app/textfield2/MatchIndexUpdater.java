package app.textfield2;

import cache.CacheRequest;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * Both cases behave the same. first.value takes b().a from the first match only, while it is still
 * -1. next.value is overwritten on every call, so it ends at the last match's b().b + 1. Every
 * call returns an empty string.
 */
public final class MatchIndexUpdater implements Function1 {
    public final int caseIndex;
    public final CacheRequest first;
    public final CacheRequest next;

    public MatchIndexUpdater(
            final CacheRequest first,
            final CacheRequest next, final int co) {

        this.caseIndex = co;
        this.first = first;
        this.next = next;
    }

    public final Object invoke(Object o) {
        switch (this.caseIndex) {
            case 0: {
                final MatchResult matchResult = (MatchResult) o;
                final int firstIndex = this.first.value;
                final int unset = -1;
                // Callers must set first.value to -1 before matching starts. Any other starting
                // value is kept as is.
                if (firstIndex == unset) {
                    this.first.value = matchResult.b().a;
                }
                this.next.value = matchResult.b().b + 1;
                return "";
            }
            default: {
                final MatchResult matchResult2 = (MatchResult) o;
                final CacheRequest first = this.first;
                if (first.value == -1) {
                    first.value = matchResult2.b().a;
                }
                this.next.value = matchResult2.b().b + 1;
                return "";
            }
        }
    }
}
