package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SlotTableKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SlotTableKt {
    /** Where a group's data starts: the record's fifth int. */
    public static int b(int[] groups, int group) {
        return groups[group * 5 + 4];
    }
}
