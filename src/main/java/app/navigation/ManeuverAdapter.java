/*
 * Shows a list of upcoming maneuvers in a RecyclerView using Mapbox maneuver views. submitItems
 * diffs the incoming list against the current one, swaps the contents, and sends the changes to
 * the adapter. onCreateViewHolder inflates one row layout and binds it into a NavigatorViewHolder
 * that keeps a link back to this adapter. onBindViewHolder reads the optional theme through that
 * link and fills the primary text, turn icon, optional secondary text and step distance from a
 * ManeuverItem.
 */
package app.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.navigation.ui.components.maneuver.view.MapboxPrimaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxSecondaryManeuver;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxStepDistance;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxTurnIconManeuver;


import java.util.ArrayList;
import java.util.List;

import app.model.ManeuverDistance;
import maneuver.ManeuverItem;
import app.model.ManeuverModel;
import app.model.SubManeuverModel;

import app.res.ids.LayoutRes;

public final class ManeuverAdapter extends RecyclerView.Adapter {
	public final ArrayList items;
	/**
	 * Optional turn-icon theme. While it is null, bound rows keep whatever icon theme they already
	 * had.
	 */
	public ContextThemeWrapper themeWrapper;
	public final LayoutInflater inflater;

	public ManeuverAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
		items = new ArrayList();
	}

	/**
	 * The diff is computed first, while the list still holds the old items; it has to be, because
	 * the same list object is cleared and refilled afterwards. Dispatching after the swap lets the
	 * adapter report the new counts when the changes are applied.
	 */
	public final void submitItems(List newItems) {
		ArrayList current = this.items;
		DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new NavigatorDiffCallback(current, newItems));
		current.clear();
		current.addAll(newItems);
		diff.dispatchUpdatesTo(this);
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NavigatorViewHolder viewHolder = (NavigatorViewHolder)holder;
		ManeuverItem item = (ManeuverItem)this.items.get(position);
		ManeuverBinding binding = viewHolder.binding;
		ManeuverAdapter callbacks = viewHolder.callbacks;
		ContextThemeWrapper theme = callbacks.themeWrapper;
		// Reads the theme through the holder's adapter link, so a theme set after rows were bound
		// takes effect at their next bind.
		if(theme != null) {
			((MapboxTurnIconManeuver)binding.turnIconManeuver).setTurnIconTheme(theme);
		}

		ManeuverModel model = item.maneuver;
		MapboxPrimaryManeuver primaryManeuver = (MapboxPrimaryManeuver)binding.primaryManeuver;
		primaryManeuver.renderManeuver(model);
		((MapboxTurnIconManeuver)binding.turnIconManeuver).showTurnIcon(model);
		SubManeuverModel secondaryModel = item.subManeuver;
		MapboxSecondaryManeuver secondaryManeuver = (MapboxSecondaryManeuver)binding.secondaryManeuver;
		// With a secondary line, the primary text is limited to one line and the secondary view is
		// shown. Without one, the secondary view is removed from layout and the primary text may
		// use two lines.
		if(secondaryModel != null) {
			secondaryManeuver.setVisibility(View.VISIBLE);
			secondaryManeuver.renderManeuver(secondaryModel);
			primaryManeuver.setMaxLines(1);
		} else {
			secondaryManeuver.setVisibility(View.GONE);
			primaryManeuver.setMaxLines(2);
		}

		ManeuverDistance distanceInfo = item.distanceView;
		MapboxStepDistance stepDistance = (MapboxStepDistance)binding.stepDistance;
		ManeuverDistance.Formatter formatter = distanceInfo.formatter;
		// The distance number is converted to a double and formatted by the item's own formatter,
		// so units and rounding come from the item.
		double distanceValue = distanceInfo.value.doubleValue();
		stepDistance.setText(formatter.formatDistance(distanceValue));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = this.inflater;
		int layoutId = LayoutRes.instruction_item_upcoming_maneuvers_layout;
		// The row is not attached to parent here; RecyclerView attaches it itself.
		View view = inflater.inflate(layoutId, parent, false);
		ManeuverBinding binding = ManeuverBinding.bind(view);
		return new NavigatorViewHolder(this, binding);
	}
}
