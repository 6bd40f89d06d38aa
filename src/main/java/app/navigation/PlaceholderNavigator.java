/*
 * Entries that are always installed, load no icon and route to an empty intent. status 1 is set
 * after the base constructor and is never changed here.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

public abstract class PlaceholderNavigator extends Navigator
{
    public PlaceholderNavigator(int _nameRes, int _id)
    {
        super(" ", _nameRes, _id, 0, " ");
        status = 1;
    }

    @Override
    public final void loadIcon(Context context)
    {
    }

    @Override
    public final boolean isInstalled(Context context)
    {
        return true;
    }

    @Override
    public final Pair buildRoute()
    {
        return new Pair<>(new Intent(), "");
    }
}
