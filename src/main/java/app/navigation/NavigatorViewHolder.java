package app.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compose.HttpRequest;

public final class NavigatorViewHolder extends RecyclerView.ViewHolder
{
    public final HttpRequest binding;
    public final ManeuverAdapter callbacks;

    public NavigatorViewHolder(ManeuverAdapter _callbacks, HttpRequest _binding)
    {
        // The binding's root becomes itemView, so it must be a View.
        super((View)_binding.root);

        callbacks = _callbacks;
        binding = _binding;
    }
}
