package binding;

import android.view.View;

/**
 * The views of the action panel: two rows of buttons (three and two), the view shown in the
 * corner, and the views shown or hidden when the buttons are moved into one column.
 */
public final class ActionPanelBinding {
    public View cornerView;
    public View shownView;
    public View hiddenView;
    public View firstRow;
    public View secondRow;
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public View fourthButton;
    public View fifthButton;
}
