package navigators;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import app.App;
import app.AppState;
import app.geo.MicroGeoPoint;
import app.model2.AreaInfo;
import app.navigation.Navigator;

import java.text.NumberFormat;

import kotlin.collections.ArraysKt;

/**
 * The Google Maps entry of the navigator list (the only one that is no MapAppNavigator): the route
 * goes to the current destination point through Google Maps' navigation URI, or, with no point, to
 * a search for the destination's name.
 */
public final class Google extends Navigator
{
    public Google(String _pkg, int _nameRes, int _id, int _minSdk, String _altPkg)
    {
        super(_pkg, _nameRes, _id, _minSdk, _altPkg);
    }

    /**
     * Returns the intent together with the URI it opens: "google.navigation:q=<lat>,<lon>" when the
     * current destination has a point with a nonzero coordinate, else "geo:0,0?q=<name>" when it has
     * a name, else "geo:0,0".
     */
    @Override
    public Pair buildRoute()
    {
        String uri = "geo:0,0";
        int idx = App.destinationIndex;
        MicroGeoPoint point = App.routePoints != null ? (MicroGeoPoint) ArraysKt.getOrNull(App.routePoints, idx) : null;
        if (point != null && (point.getLatitude() != 0 || point.getLongitude() != 0))
        {
            NumberFormat df = AppState.getNumberFormat();
            uri = "google.navigation:q=" + df.format(point.getLatitude()) + ',' + df.format(point.getLongitude());
        }
        else
        {
            AreaInfo destination = App.destinations != null ? (AreaInfo) ArraysKt.getOrNull(App.destinations, idx) : null;
            if (destination != null && destination.getName() != null && destination.getName().length() > 0)
                uri = "geo:0,0?q=" + Uri.encode(destination.getName());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return new Pair<>(intent, uri);
    }
}
