package androidx.compose.foundation.pager;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MeasuredPage (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class MeasuredPage {
    public java.util.List b;
    public long c;
    public boolean g;
    public int[] i;
    public Object k;
}
