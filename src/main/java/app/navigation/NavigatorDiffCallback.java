/*
 * Drives DiffUtil between two lists of maneuver rows.
 */
package app.navigation;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import maneuver.ManeuverItem;

public final class NavigatorDiffCallback extends DiffUtil.Callback
{
    public final List oldItems, newItems;

    public NavigatorDiffCallback(ArrayList _old, List _new)
    {
        oldItems = _old;
        newItems = _new;
    }

    @Override
    public int getOldListSize()
    {
        return oldItems.size();
    }

    @Override
    public int getNewListSize()
    {
        return newItems.size();
    }

    /**
     * Rows are matched by their maneuver's id. Every item must be a ManeuverItem, or the cast throws.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
    {
        return ((ManeuverItem)oldItems.get(oldItemPosition)).maneuver.id.equals(((ManeuverItem)newItems.get(newItemPosition)).maneuver.id);
    }

    /**
     * Always true, so rows matched by id are never reported as changed. Only insertions, removals
     * and moves come out of the diff.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
    {
        return true;
    }
}
