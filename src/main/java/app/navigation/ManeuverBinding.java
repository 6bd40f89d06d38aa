package app.navigation;

import android.view.View;

import com.mapbox.navigation.ui.components.maneuver.view.MapboxPrimaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxSecondaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxStepDistance;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxTurnIconManeuver;

import app.res.ids.ViewIds;

/**
 * The four views of a maneuver layout: the panel's current step and each row of the upcoming steps
 * use the same ids.
 */
public final class ManeuverBinding
{
    public final View root;
    public final MapboxPrimaryManeuver primaryManeuver;
    public final MapboxSecondaryManeuver secondaryManeuver;
    public final MapboxStepDistance stepDistance;
    public final MapboxTurnIconManeuver turnIconManeuver;

    private ManeuverBinding(View root)
    {
        this.root = root;
        primaryManeuver = root.findViewById(ViewIds.primaryManeuverText);
        secondaryManeuver = root.findViewById(ViewIds.secondaryManeuverText);
        stepDistance = root.findViewById(ViewIds.stepDistance);
        turnIconManeuver = root.findViewById(ViewIds.maneuverIcon);
    }

    public static ManeuverBinding bind(View root)
    {
        return new ManeuverBinding(root);
    }
}
