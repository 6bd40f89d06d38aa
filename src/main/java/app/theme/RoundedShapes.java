/*
 * Plain holder for three rounded corner shapes named small, large and medium; it defines no
 * equality or hashing, so instances compare by reference.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;

public final class RoundedShapes {
    public final RoundedCornerShape small;
    public final RoundedCornerShape large;
    public final RoundedCornerShape medium;

    public RoundedShapes(RoundedCornerShape small,
                         RoundedCornerShape large,
                         RoundedCornerShape medium) {
        this.small = small;
        this.large = large;
        this.medium = medium;
    }
}
