/*
 * Attribute index table for SwipeRefreshLayout and the index of its one attribute.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
    public static int[] SwipeRefreshLayout = {2130970260};
}
