/*
 * An element whose name is "svg", carrying x, y, width and height fields.
 */
package app.config2;

public final class SvgRoot extends ClickListenerTarget {
    public DrawerState x;
    public DrawerState y;
    public DrawerState width;
    public DrawerState height;

    public SvgRoot() {
    }

    @Override
    public final String getElementName() {
        return "svg";
    }
}
