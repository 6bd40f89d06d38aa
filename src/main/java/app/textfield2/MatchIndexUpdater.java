package app.textfield2;

import kotlin.jvm.internal.Ref.IntRef;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * Both cases behave the same. first.element takes b().a from the first match only, while it is still
 * -1. next.element is overwritten on every call, so it ends at the last match's b().b + 1. Every
 * call returns an empty string.
 */
public final class MatchIndexUpdater implements Function1 {
    public final int caseIndex;
    public final IntRef first;
    public final IntRef next;

    public MatchIndexUpdater(
            final IntRef first,
            final IntRef next, final int co) {

        this.caseIndex = co;
        this.first = first;
        this.next = next;
    }

    public final Object invoke(Object o) {
        switch (this.caseIndex) {
            case 0: {
                final MatchResult matchResult = (MatchResult) o;
                final int firstIndex = this.first.element;
                final int unset = -1;
                // Callers must set first.element to -1 before matching starts. Any other starting
                // value is kept as is.
                if (firstIndex == unset) {
                    this.first.element = matchResult.b().a;
                }
                this.next.element = matchResult.b().b + 1;
                return "";
            }
            default: {
                final MatchResult matchResult2 = (MatchResult) o;
                final IntRef first = this.first;
                if (first.element == -1) {
                    first.element = matchResult2.b().a;
                }
                this.next.element = matchResult2.b().b + 1;
                return "";
            }
        }
    }
}
