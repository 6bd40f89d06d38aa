package app.ui2;

/**
 * The toggle switch's track size in dp (AnimatedSwitchKt): 52 wide (the checked thumb of 18 ends at the 3 dp end
 * padding, 52 - 3 - 18 = 31), and as high as that thumb with the padding above and below.
 */
public abstract class SwitchDimens {
    public static final float width = 52;
    public static final float height = 24;
}
