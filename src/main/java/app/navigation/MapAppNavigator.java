/*
 * Builds the Intent that hands the selected route stop to an external map app, choosing the URI
 * scheme and extras by mode. buildRoute reads shared state: App.destinations holds named stops and
 * App.routePoints their coordinates, both indexed by App.destinationIndex. It also reads
 * App.flags, the shared builder ArrayLookup.sharedBuilder and the location from AppState. It
 * returns a Pair of the Intent and the string it was built from. The static flags
 * useBuildRouteAction and navitelAvailable are written by Navigator.isInstalled, so probing must
 * run before buildRoute for them to matter.
 */
package app.navigation;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.App;
import app.geo.MicroGeoPoint;

import app.model2.AppEntry;
import app.model2.AreaInfo;
import app.model2.ArrayLookup;
import app.model2.NamedItem;

import app.compat.TextBuilderHelper;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.activity.CommonUtils;

import java.text.NumberFormat;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import app.AppState;

/**
 * 地图包（实际上是地图路由app）
 * Map app navigator, actually a map routing app
 */
public final class MapAppNavigator extends Navigator
{
    /**
     * Whether build route intent should be used in case of MapsMe
     */

    public static boolean useBuildRouteAction = true;

    /**
     * Whether Navitel provider become available
     */
    public static boolean navitelAvailable;

    /**
     * Selects the map app the route is built for
     */
    public final int mode;

    public MapAppNavigator(int _nameRes, String _pkgName, int _id, int _minAndroidSdk, String _altPkgName, int _mode)
    {
        super(_pkgName, _nameRes, _id, _minAndroidSdk, _altPkgName);
        mode = _mode;
    }

    @Override
    public Pair buildRoute()
    {
        String uri;
        switch (mode)
        {
            case 0:
            {
                AreaInfo[] points = App.destinations;
                // This bare prefix is what gets sent when destinations are null or idx is past
                // their end.
                uri = "dgis://2gis.ru/routeSearch/rsType/car/";
                if (points != null)
                {
                    int idx = App.destinationIndex;
                    int pointsCount = points.length;
                    if (idx < pointsCount)
                    {
                        NamedItem point = points[idx];
                        // _content is only used for the name-based geo: fallback query.
                        String _content = null;
                        if (point != null)
                            _content = point.getName();

                        MicroGeoPoint[] routePoints = App.routePoints;
                        AppEntry.clearLog();
                        StringBuilder sb = ArrayLookup.sharedBuilder;

                        // Coordinates are used only when routePoints also reaches idx. Otherwise
                        // only the geo: name query can replace the bare prefix.
                        if (routePoints != null && idx < routePoints.length)
                        {
                            MicroGeoPoint mgp = routePoints[idx];
                            double dg_lat = mgp.getLatitude();
                            double dg_lon = mgp.getLongitude();

                            // A point with either coordinate exactly 0 counts as missing. The
                            // geo:0,0?q=name fallback applies only to the first or last
                            // destination, and only while bit 0x10000000 of App.flags is clear. An
                            // intermediate stop without coordinates keeps the bare prefix.
                            if (dg_lat != 0 && dg_lon != 0)
                            {
                                Location loc = AppState.clearStaleLocation(SystemClock.elapsedRealtime());
                                NumberFormat dg_df = AppState.getNumberFormat();

                                // With no current location the from part is omitted and only the
                                // to part follows the prefix.
                                if (loc == null)
                                    sb.append("dgis://2gis.ru/routeSearch/rsType/car/");
                                else
                                {
                                    sb.append("dgis://2gis.ru/routeSearch/rsType/car/");
                                    // Longitude comes first, then latitude, each through the
                                    // shared NumberFormat. For example, a start at lat 55.7 and
                                    // lon 37.6 gives from/37.6,55.7 when the format prints one
                                    // decimal.
                                    sb.append("from/").append(dg_df.format(loc.getLongitude())).append(',').append(dg_df.format(loc.getLatitude()));
                                }

                                sb.append("/to/").append(dg_df.format(dg_lon)).append(',').append(dg_df.format(dg_lat));
                                uri = sb.toString();
                            }
                            else if ((idx == 0 || idx == --pointsCount) && (App.flags & 0x10000000L) == 0)
                                uri = TextBuilderHelper.appendTwoStrings(sb, "geo:0,0?q=", _content);
                        }
                        else if ((idx == 0 || idx == --pointsCount) && (App.flags & 0x10000000L) == 0)
                            uri = TextBuilderHelper.appendTwoStrings(sb, "geo:0,0?q=", _content);
                    }
                }
                // After the break, uri is turned into a view intent by the block after the switch.
                break;
            }

            case 1:
            {
                // Mode 1 returns its own intent. The second Pair element is the string that was
                // built, which is not always the intent's data.
                StringBuilder sb1 = ArrayLookup.sharedBuilder;
                Intent intent = new Intent();
                intent.setPackage(packageName);
                // setFlags replaces any existing flags, so this intent gets CLEAR_TASK, while the
                // other modes add CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // holder is only a local mutable slot for the string that is returned.
                ObjectRef holder = new ObjectRef();
                MicroGeoPoint[] points = App.routePoints;
                if (points != null)
                {
                    points = App.destinations != null ? points : null;
                    if (points != null)
                    {
                        // getOrNull yields null for an index outside the array, so an out-of-range
                        // destinationIndex reaches the fallback instead of throwing.
                        MicroGeoPoint _content = (MicroGeoPoint)ArraysKt.getOrNull(points, App.destinationIndex);
                        if (_content != null)
                        {
                            double dg_lat = _content.getLatitude();
                            double dg_lon = _content.getLongitude();
                            // Unlike the other modes, a point is treated as missing only when its
                            // latitude and longitude are both 0.
                            if (dg_lat != 0 || dg_lon != 0)
                            {
                                NumberFormat dg_df = AppState.getNumberFormat();
                                String latStr = dg_df.format(dg_lat);
                                String lonStr = dg_df.format(dg_lon);
                                if (useBuildRouteAction)
                                {
                                    intent.setAction("com.mapswithme.maps.pro.action.BUILD_ROUTE");
                                    intent.putExtra("lat_to", dg_lat);
                                    intent.putExtra("lon_to", dg_lon);
                                    intent.putExtra("router", "vehicle");
                                    AppEntry.clearLog();
                                    holder.element = CommonUtils.buildFourStrings(sb1.append("lat="), latStr, "&lon=", lonStr, "&router=vehicle");
                                }
                                else
                                {
                                    AppEntry.clearLog();
                                    holder.element = sb1.append("geo://").append(latStr).append(',').append(lonStr).toString();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse((String)holder.element));
                                }
                                return new Pair<>(intent, holder.element);
                            }
                        }
                    }
                }
                holder.element = "geo://";
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse((String)holder.element));
                return new Pair<>(intent, holder.element);
            }

            case 2:
            {
                StringBuilder sb = ArrayLookup.sharedBuilder;
                AreaInfo[] points = App.destinations;
                uri = "";
                // navitelAvailable is set by Navigator.isInstalled when one of its probes for that
                // package succeeds. When it is set, the explicit component is targeted instead of
                // the google.navigation: form.
                if (navitelAvailable)
                {
                    // With no destinations the login URI is opened and an empty string is
                    // returned.
                    if (points == null)
                    {
                        Uri data = Uri.parse("navitel://navitel.ru/googlelogin");
                        Intent intent = new Intent(Intent.ACTION_VIEW, data);
                        intent.setComponent(new ComponentName("com.navitel", "com.navitel.app.MainActivity"));
                        return new Pair<>(intent, uri);
                    }
                    // Names are copied in destination order, with null for a null entry, so they
                    // can be read by the same index as routePoints.
                    ArrayList<String> negativeSchemas = new ArrayList<>();
                    for (AreaInfo point : points)
                        negativeSchemas.add(point != null ? point.getName() : null);
                    int idx = App.destinationIndex;
                    MicroGeoPoint[] routePoints = App.routePoints;
                    NumberFormat dg_df = AppState.getNumberFormat();
                    AppEntry.clearLog();
                    // With coordinates the path is lon,lat; if either coordinate is 0 the name at
                    // idx is used instead. If routePoints does not reach idx, the first
                    // destination's name is used. idx must also be a valid destinations index
                    // here, or get throws.
                    if (routePoints != null && idx < routePoints.length)
                    {
                        MicroGeoPoint mgp = routePoints[idx];
                        double dg_lat = mgp.getLatitude();
                        double dg_lon = mgp.getLongitude();
                        if (dg_lat == 0 || dg_lon == 0)
                            sb.append(negativeSchemas.get(idx));
                        else
                            sb.append(dg_df.format(dg_lon)).append(',').append(dg_df.format(dg_lat));
                    }
                    else
                        sb.append(negativeSchemas.get(0));
                    uri = sb.toString();
                    Uri data = Uri.parse("content://com.navitel/" + uri);
                    Intent intent = new Intent("com.navitel:action:NAVIGATE", data);
                    intent.setComponent(new ComponentName("com.navitel", "com.navitel.app.MainActivity"));
                    return new Pair<>(intent, uri);
                }

                Intent intent;
                // Without destinations the intent has no data and the returned string stays empty.
                if (points == null)
                    intent = new Intent(Intent.ACTION_VIEW);
                else
                {
                    ArrayList<String> negativeSchemas = new ArrayList<>();
                    for (AreaInfo point : points)
                        negativeSchemas.add(point != null ? point.getName() : null);
                    int idx = App.destinationIndex;
                    MicroGeoPoint[] routePoints = App.routePoints;
                    NumberFormat dg_df = AppState.getNumberFormat();
                    AppEntry.clearLog();
                    if (routePoints != null && idx < routePoints.length)
                    {
                        MicroGeoPoint mgp = routePoints[idx];
                        double dg_lat = mgp.getLatitude();
                        double dg_lon = mgp.getLongitude();
                        // The q= form carries the name when a coordinate is 0. The ll= form puts
                        // latitude first, for example google.navigation:ll=55.7,37.6.
                        if (dg_lat == 0 || dg_lon == 0)
                            sb.append("google.navigation:q=").append(negativeSchemas.get(idx));
                        else
                        {
                            // Only this branch resets the shared builder before appending.
                            sb.setLength(0);
                            sb.append("google.navigation:ll=").append(dg_df.format(dg_lat)).append(',').append(dg_df.format(dg_lon));
                        }
                    }
                    else
                        sb.append("google.navigation:q=").append(negativeSchemas.get(0));
                    uri = sb.toString();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }
                // These flags are added to whatever the intent already has; they are not a
                // replacement as in mode 1.
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return new Pair<>(intent, uri);
            }

            case 3:
            {
                AreaInfo[] points = App.destinations;
                uri = "yandexmaps://";
                if (points != null)
                {
                    AppEntry.clearLog();
                    StringBuilder sb = ArrayLookup.sharedBuilder;
                    int idx = App.destinationIndex;
                    MicroGeoPoint[] routePoints = App.routePoints;
                    if (routePoints != null && idx < routePoints.length)
                    {
                        MicroGeoPoint mgp = routePoints[idx];
                        double dg_lat = mgp.getLatitude();
                        double dg_lon = mgp.getLongitude();
                        // Missing coordinates (either one 0) give a text search for the name, only
                        // for the first or last destination and only while bit 0x10000000 of
                        // App.flags is clear. Uri.encode escapes the name for the query.
                        if (dg_lat == 0 || dg_lon == 0)
                        {
                            if ((idx == 0 || idx == points.length - 1) && (App.flags & 0x10000000L) == 0)
                            {
                                uri = sb.append("yandexmaps://map_search?text=").append(Uri.encode(points[idx].getName())).toString();
                            }
                        }
                        else
                        {
                            NumberFormat dg_df = AppState.getNumberFormat();
                            sb.append("yandexmaps://");
                            sb.append("build_route_on_map?");
                            int routePointsCount = routePoints.length;
                            // With a single route point, or when idx is 0, only the selected point
                            // is sent as lat_to/lon_to. No start or via points are added.
                            if (routePointsCount == 1 || idx == 0)
                                sb.append("lat_to=").append(dg_df.format(dg_lat)).append("&lon_to=").append(dg_df.format(dg_lon));
                            else
                            {
                                // Otherwise every point from idx onward is sent: the last as
                                // lat_to/lon_to, the others as via points numbered from 0. For
                                // example, 3 points with idx 2 give no via points, only the
                                // finish.
                                StringBuilder finish = new StringBuilder();
                                StringBuilder waypoints = new StringBuilder();
                                int finishPointIdx = routePointsCount - 1;
                                int wayPointIdx = 0;

                                for (int pointIdx = 0; pointIdx < routePoints.length; pointIdx++)
                                {
                                    MicroGeoPoint mgp1 = routePoints[pointIdx];
                                    // Points before idx are left out of the route.
                                    if (pointIdx < idx)
                                        continue;
                                    if (pointIdx == finishPointIdx)
                                    {
                                        finish.append("&lat_to=").append(dg_df.format(mgp1.getLatitude()));
                                        finish.append("&lon_to=").append(dg_df.format(mgp1.getLongitude()));
                                        continue;
                                    }
                                    waypoints.append("&lat_via_").append(wayPointIdx).append('=');
                                    waypoints.append(dg_df.format(mgp1.getLatitude()));
                                    waypoints.append("&lon_via_").append(wayPointIdx).append('=');
                                    waypoints.append(dg_df.format(mgp1.getLongitude()));
                                    wayPointIdx++;
                                }

                                // A start is added only when a location is available, giving
                                // lat_from, lon_from, then the finish, then the via points. With
                                // no location the query starts directly with &lat_to.
                                Location loc = AppState.clearStaleLocation(SystemClock.elapsedRealtime());
                                if (loc != null)
                                    sb.append("lat_from=").append(dg_df.format(loc.getLatitude())).append("&lon_from=").append(dg_df.format(loc.getLongitude()));
                                // finish goes before waypoints, so lat_to precedes every lat_via_
                                // parameter.
                                sb.append(finish);
                                sb.append(waypoints);
                            }
                            uri = sb.toString();
                        }
                    }
                    else if ((idx == 0 || idx == points.length - 1) && (App.flags & 0x10000000L) == 0)
                    {
                        // When routePoints does not reach idx, the name search uses the /?text=
                        // form rather than map_search.
                        uri = sb.append("yandexmaps://maps.yandex.ru/?text=").append(Uri.encode(points[idx].getName())).toString();
                    }
                }
                // The string becomes the data of a view intent bound to packageName.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return new Pair<>(intent, uri);
            }
            default:
            {
                AreaInfo[] points = App.destinations;
                uri = "yandexnavi://";
                if (points != null)
                {
                    AppEntry.clearLog();
                    StringBuilder sb = ArrayLookup.sharedBuilder;
                    int idx = App.destinationIndex;
                    MicroGeoPoint[] routePoints = App.routePoints;
                    if (routePoints != null && idx < routePoints.length)
                    {
                        MicroGeoPoint mgp = routePoints[idx];
                        double dg_lat = mgp.getLatitude();
                        double dg_lon = mgp.getLongitude();
                        if (dg_lat == 0 || dg_lon == 0)
                        {
                            if ((idx == 0 || idx == points.length - 1) && (App.flags & 0x10000000L) == 0)
                            {
                                uri = sb.append("yandexnavi://map_search?text=").append(Uri.encode(points[idx].getName())).toString();
                            }
                        }
                        else
                        {
                            NumberFormat dg_df = AppState.getNumberFormat();
                            sb.append("yandexnavi://");
                            sb.append("build_route_on_map?");
                            int routePointsCount = routePoints.length;
                            // Again a single point or idx 0 sends only the selected point as the
                            // destination.
                            if (routePointsCount == 1  || idx == 0)
                                sb.append("lat_to=").append(dg_df.format(dg_lat)).append("&lon_to=").append(dg_df.format(dg_lon));
                            else
                            {
                                // The loop skips every point before idx. Example with 4 points and
                                // idx 1: points 1 and 2 become lat_via_0 and lat_via_1 and point 3
                                // becomes lat_to.
                                StringBuilder finish = new StringBuilder();
                                StringBuilder waypoints = new StringBuilder();
                                int finishPointIdx = routePointsCount - 1;
                                int wayPointIdx = 0;

                                for (int pointIdx = 0; pointIdx < routePoints.length; pointIdx++)
                                {
                                    MicroGeoPoint mgp1 = routePoints[pointIdx];
                                    if (pointIdx < idx)
                                        continue;
                                    if (pointIdx == finishPointIdx)
                                    {
                                        finish.append("&lat_to=").append(dg_df.format(mgp1.getLatitude()));
                                        finish.append("&lon_to=").append(dg_df.format(mgp1.getLongitude()));
                                        continue;
                                    }
                                    waypoints.append("&lat_via_").append(wayPointIdx).append('=');
                                    waypoints.append(dg_df.format(mgp1.getLatitude()));
                                    waypoints.append("&lon_via_").append(wayPointIdx).append('=');
                                    waypoints.append(dg_df.format(mgp1.getLongitude()));
                                    wayPointIdx++;
                                }

                                // The start is optional here as well, and its parameters precede
                                // the finish and the via points.
                                Location loc = AppState.clearStaleLocation(SystemClock.elapsedRealtime());
                                if (loc != null)
                                {
                                    sb.append("lat_from=").append(dg_df.format(loc.getLatitude())).append("&lon_from=").append(dg_df.format(loc.getLongitude()));
                                }
                                sb.append(finish);
                                sb.append(waypoints);
                            }
                            uri = sb.toString();
                        }
                    }
                    else if ((idx == 0 || idx == points.length - 1) && (App.flags & 0x10000000L) == 0)
                    {
                        uri = sb.append("yandexnavi://map_search?text=").append(Uri.encode(points[idx].getName())).toString();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return new Pair<>(intent, uri);
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return new Pair<>(intent, uri);
    }
}
