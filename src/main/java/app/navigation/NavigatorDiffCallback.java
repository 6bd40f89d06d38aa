package app.navigation;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import model.NavigatorItem;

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
     * Rows are matched by entry.id. Every item must be a NavigatorItem, or the cast throws.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
    {
        return ((NavigatorItem)oldItems.get(oldItemPosition)).entry.id == ((NavigatorItem)newItems.get(newItemPosition)).entry.id;
    }

    /**
     * Always true, so matched rows are moved but never rebound for content changes.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
    {
        return true;
    }
}
