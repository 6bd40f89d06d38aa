package app.navigation;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuversList;

/** The views of the maneuver panel's layout: its root, the card of the current step and the list of upcoming steps. */
public final class ManeuverPanelBinding {
    public final ConstraintLayout root;
    public final CardView content;
    public final MapboxManeuversList maneuverList;

    public ManeuverPanelBinding(ConstraintLayout root, CardView content, MapboxManeuversList maneuverList) {
        this.root = root;
        this.content = content;
        this.maneuverList = maneuverList;
    }
}
