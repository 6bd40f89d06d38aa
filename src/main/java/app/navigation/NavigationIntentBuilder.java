/*
 * Builds the Android intent that opens a maps app for the current route held in App. onResolved
 * inspects the installed package's version name to choose between a newer directions URL and a
 * legacy maps URL. buildRoute then gathers point names from App.destinations and coordinates from
 * App.routePoints starting at App.destinationIndex. It adds the user's current location as the
 * origin when one is available and turns everything into a URI. The result is returned as a pair
 * of the intent and its query string, and the intent always targets packageName and is launched in
 * a fresh task.
 */
package app.navigation;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import app.App;
import app.model2.AppEntry;
import app.model2.ArrayLookup;
import app.model2.NamedItem;
import app.model2.AreaInfo;

import app.geo.MicroGeoPoint;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;

import app.util2.ErrorReporter;
import app.AppState;

public final class NavigationIntentBuilder extends Navigator {
	/**
	 * Chooses the directions-API URL form over the legacy one. It stays false until onResolved
	 * runs, so a buildRoute call before that always produces the legacy form.
	 */
	public boolean webFallback;

	public NavigationIntentBuilder(String packageName, int labelRes, int flags, int alternative, String fallbackPackage) {
		super(packageName, labelRes, flags, alternative, fallbackPackage);
	}

	/**
	 * Any failure looking up the package, including it not being installed, is reported and
	 * switches to the directions-API form.
	 */
	@Override
	public final void onResolved(PackageManager pm) {
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			// only versions with a single-digit major number keep the legacy URL format
			webFallback = packageInfo == null || packageInfo.versionName == null || packageInfo.versionName.length() <= 1 || packageInfo.versionName.charAt(1) != '.';
		} catch(Throwable e) {
			ErrorReporter.report(e);
			webFallback = true;
		}
	}

	@Override
	public final Pair buildRoute() {
		AreaInfo[] points = App.destinations;
		Pair result;
		Intent first;
		// With no destinations, the intent carries a bare navigation query with an empty target.
		if(points == null || points.length == 0) {
			first = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="));
			result = new Pair(first, "google.navigation:q=");
		} else {
			ArrayList<String> geoCoordinates = new ArrayList<>();
			ArrayList<String> locations = new ArrayList<>();

			// With a start index of 0, at most one name and one coordinate are collected, so the
			// single-point query is used when both exist. A start index at or past the array ends
			// collects nothing.
			int startIndex = App.destinationIndex;
			MicroGeoPoint[] preGeoCoordinates = App.routePoints;
			// A start index of 0 takes only the first point's name. Any other start index takes
			// the names of all points, counting from the start index.
			if(startIndex == 0) {
				NamedItem namedPoint = points[0];
				if(namedPoint != null) {
					String name = namedPoint.getName();
					if(name != null) {
						locations.add(name);
					}
				}
			} else {
				int i = startIndex;
				for(int last = points.length; i < last; ++i) {
					NamedItem namedPoint = points[i];
					if(namedPoint != null) {
						String name = namedPoint.getName();
						if(name != null) {
							locations.add(name);
						}
					}
				}
			}
			AppEntry.clearLog();
			// The shared builder is cleared after each coordinate or origin is taken from it. Any
			// leftover text would be glued onto the next value, so it must also be empty on entry.
			StringBuilder stringBuilder = ArrayLookup.sharedBuilder;
			NumberFormat nf = AppState.getNumberFormat();
			String origin;
			// The origin is looked up only when route coordinates exist, so a route without
			// coordinates never gets an origin.
			if(preGeoCoordinates == null || preGeoCoordinates.length == 0) {
				origin = null;
			} else {
				if(startIndex == 0) {
					MicroGeoPoint geoCoordinate = preGeoCoordinates[0];
					double longitude = geoCoordinate.getLongitude();
					double latitude = geoCoordinate.getLatitude();
					// When bit 0x10000000 of App.flags is set, a point at exactly 0,0
					// abandons the route. The method then returns a bare navigation intent with an
					// empty query.
					if(longitude != 0 || latitude != 0 || (App.flags & 0x10000000L) == 0L) {
						stringBuilder.append(nf.format(latitude));
						stringBuilder.append(',');
						stringBuilder.append(nf.format(longitude));
						geoCoordinates.add(stringBuilder.toString());
						stringBuilder.setLength(0);
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="));
						intent.setPackage(packageName);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						return new Pair(intent, "google.navigation:q=");
					}
				} else {
					int i = startIndex;
					for(int last = preGeoCoordinates.length; i < last; ++i) {
						MicroGeoPoint geoCoordinate = preGeoCoordinates[i];
						double longitude = geoCoordinate.getLongitude();
						double latitude = geoCoordinate.getLatitude();
						if(longitude != 0 || latitude != 0 || (App.flags & 0x10000000L) == 0L) {
							stringBuilder.append(nf.format(latitude));
							stringBuilder.append(',');
							stringBuilder.append(nf.format(longitude));
							geoCoordinates.add(stringBuilder.toString());
							stringBuilder.setLength(0);
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="));
							intent.setPackage(packageName);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							return new Pair(intent, "google.navigation:q=");
						}
					}
				}
				// The current location is read for the current elapsed-realtime time, and when it
				// is null the route has no origin.
				Location userLocation = AppState.clearStaleLocation(SystemClock.elapsedRealtime());
				if(userLocation != null) {
					stringBuilder.append(nf.format(userLocation.getLatitude()));
					stringBuilder.append(',');
					stringBuilder.append(nf.format(userLocation.getLongitude()));
					origin = stringBuilder.toString();
					stringBuilder.setLength(0);
				} else {
					origin = null;
				}
			}
			String query;
			if(webFallback) {
				Intent intent = new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps");
				int pointCount = geoCoordinates.size();
				int titleCount = locations.size();
				StringBuilder builder = new StringBuilder();
				// One name and one coordinate give a direct navigation query, for example
				// google.navigation:q=lat,lng, with no origin or travel mode.
				if(pointCount == 1 && titleCount == 1) {
					builder.append("google.navigation:q=");
					builder.append(geoCoordinates.get(0));
				} else {
					StringBuilder uriBuilder = new StringBuilder();
					StringBuilder waypointsBuilder = new StringBuilder();
					builder.append("https://www.google.com/maps/dir/?api=1");
					if(origin != null) {
						uriBuilder.append("&origin=");
						uriBuilder.append(origin);
					}
					// The first title becomes a waypoint, the last becomes the destination, and
					// the middle ones are joined with %7C (an encoded '|'). Example with 3 titles
					// and 3 coordinates: &waypoints=c0%7Cc1&destination=c2. A single title
					// becomes the destination.
					for(int i = 0; i < titleCount; ++i) {
						if(i == 0 && titleCount > 1) {
							waypointsBuilder.append("&waypoints=");
							String waypoint;
							if(pointCount > 0) {
								waypoint = geoCoordinates.get(0);
							} else {
								waypoint = locations.get(0);
							}
							waypointsBuilder.append(waypoint);
						} else if(i == titleCount - 1) {
							builder.append("&destination=");
							// Once the coordinates run out, names stand in for them. With 3 names
							// and 2 coordinates, the destination is the third name.
							builder.append(i < pointCount ? geoCoordinates.get(i) : locations.get(i));
						} else {
							waypointsBuilder.append("%7C");
							if (i < pointCount) {
								waypointsBuilder.append(geoCoordinates.get(i));
							} else {
								Collection list;
								// A name used as a waypoint is split on spaces, trailing empty
								// tokens are dropped, and the rest is joined with ",+". For
								// example, "Main St " becomes Main,+St.
								List tokens = (new Regex(" ")).split(locations.get(i), 0);
								String[] pieces;
								// drop trailing empty tokens
								trimmed: {
									if(!tokens.isEmpty()) {
										ListIterator iterator = tokens.listIterator(tokens.size());
										while(iterator.hasPrevious()) {
											if(((String)iterator.previous()).length() != 0) {
												list = CollectionsKt.take((Iterable)tokens, iterator.nextIndex() + 1);
												break trimmed;
											}
										}
									}

									list = CollectionsKt.emptyList();
								}

								pieces = (String[])((Collection)list).toArray(new String[0]);
								for(String string : pieces) {
									waypointsBuilder.append(string);
									waypointsBuilder.append(",+");
								}
								// Removes the final ",+" left by the join loop.
								waypointsBuilder.delete(waypointsBuilder.length() - 2, waypointsBuilder.length());
							}
						}
					}
					builder.append(uriBuilder);
					builder.append(waypointsBuilder);
					builder.append("&travelmode=driving");
					// The navigate action is added only when every name has a coordinate. With 3
					// names and 2 coordinates, the link opens directions without starting
					// navigation.
					if(titleCount == pointCount) {
						builder.append("&dir_action=navigate");
					}
				}
				query = builder.toString();
				intent.setData(Uri.parse(query));
				result = new Pair(intent, query);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps");
				int pointCount = geoCoordinates.size();
				int titleCount = locations.size();
				StringBuilder builder = new StringBuilder();
				if(pointCount == 1 && titleCount == 1) {
					builder.append("google.navigation:q=");
					builder.append(geoCoordinates.get(0));
				} else {
					StringBuilder daddrBuilder = new StringBuilder();
					StringBuilder waypointBuilder = new StringBuilder();
					builder.append("http://maps.google.com/maps?");
					if(origin != null) {
						builder.append("&saddr=");
						builder.append(origin);
					}
					for(int i = 0; i < titleCount; ++i) {
						String value = i < pointCount ? geoCoordinates.get(i) : locations.get(i);
						if(i != 0) {
							if(i != 1) {
								waypointBuilder.append("+to:");
								waypointBuilder.append(value);
							} else {
								waypointBuilder.append("+to:");
								waypointBuilder.append(value);
							}
						} else if(origin == null) {
							daddrBuilder.append("&daddr=");
							daddrBuilder.append(value);
						} else {
							waypointBuilder.append("&daddr=");
							waypointBuilder.append(value);
						}
					}
					builder.append(daddrBuilder);
					builder.append(waypointBuilder);
				}
				query = builder.toString();
				intent.setData(Uri.parse(query));
				result = new Pair(intent, query);
			}

			first = (Intent)result.first;
		}

		// This setPackage replaces the maps package set earlier, so every returned intent targets
		// this navigator's packageName.
		first.setPackage(packageName);
		first.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		first.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		first.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return result;
	}
}
