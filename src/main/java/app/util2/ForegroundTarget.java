/*
 * Target that can clear its tint or accept an int foreground color.
 */
package app.util2;

public interface ForegroundTarget {
    public void clearTint();

    public void setPhoregroundColor(int color);
}
