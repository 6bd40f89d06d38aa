package icons;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The arrow at the end of the car form's choice rows (brand, model): the right arrow the other rows show. */
public final class MenuIcon {
    private MenuIcon() {
    }

    public static ImageVector get() {
        return (ImageVector) IconsArrowRight.lazyIcon.getValue();
    }
}
