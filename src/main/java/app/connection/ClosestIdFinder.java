/*
 * Holds the currently chosen City in a Kotlin state flow and picks the nearest of several
 * candidate cities by straight-line distance. The two index getters read the id and flags of
 * whatever City the read-only view holds, and return 0 while it holds null. findNearestId measures
 * each candidate against the start point, then decides between the nearest id and the caller's
 * selectedId using allowedIds.
 */
package app.connection;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public abstract class ClosestIdFinder {
    /**
     * Starts as null; stateHolder is a read-only view of this same flow, so both getters see
     * whatever value is set here.
     */
    public static final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow stateHolder = FlowKt.asStateFlow(ClosestIdFinder.stateFlow);
    /**
     * While this is null, findNearestId never prefers selectedId.
     */
    public static int[] allowedIds;

    public static final int getPrimaryIndex() {
        City client = (City) stateHolder.getValue();
        return client != null ? client.id : 0;
    }

    public static final int getSecondaryIndex() {
        City client = (City) stateHolder.getValue();
        return client != null ? client.flags : 0;
    }

    // Picks the id of the closest candidate; selectedId wins when set and the closest id is in allowedIds.
    public static final int findNearestId(double startX, double startY, int selectedId, City[] candidates) {
        int bestId = 0;
        // With no candidates, selectedId comes back as is, even when it is 0.
        if (candidates == null || candidates.length == 0) {
            return selectedId;
        }
        if (candidates != null) {
            double minDistance = Double.MAX_VALUE;
            for (City entry : candidates) {
                // Null entries and id 0 are skipped, so bestId stays 0 only when no candidate has
                // a nonzero id.
                int id = entry != null ? entry.id : 0;
                if (id != 0) {
                    // Plain Euclidean distance in coordinate units: a start of (0, 0) and a
                    // candidate at latitude 3, longitude 4 gives 5.
                    double distance = Math.sqrt(Math.pow(startX - entry.latitude, 2.0d) + Math.pow(startY - entry.longitude, 2.0d));
                    // The comparison is strict, so on a tie the earlier candidate keeps the win.
                    if (distance < minDistance) {
                        bestId = id;
                        minDistance = distance;
                    }
                }
            }
        }
        // With nearest id 7, selectedId 3 and allowedIds {7, 9}, the result is 3; with allowedIds
        // {9}, or with selectedId 0, the result is 7.
        return (selectedId == 0 || allowedIds == null || !ArraysKt.contains(allowedIds, bestId)) ? bestId : selectedId;
    }
}
