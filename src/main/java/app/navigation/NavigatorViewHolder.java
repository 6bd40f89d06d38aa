/*
 * Row holder that keeps a maneuver binding, whose root is the item view, and the adapter for
 * callbacks.
 */
package app.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NavigatorViewHolder extends RecyclerView.ViewHolder
{
    public final ManeuverBinding binding;
    public final ManeuverAdapter callbacks;

    public NavigatorViewHolder(ManeuverAdapter _callbacks, ManeuverBinding _binding)
    {
        super(_binding.root);

        callbacks = _callbacks;
        binding = _binding;
    }
}
