/*
 * Resolves a maneuver instruction string from the panel's activity each time it is invoked, with
 * the resource picked by kind. Kinds 0 to 14 each map to one fixed instruction. Every other value,
 * including negatives, falls to the leave-roundabout text.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;

import app.res.ids.StringRes;

public final class InstructionStringSupplier implements Function0 {
	public final ManeuverPanel panel;
	public final int kind;

	public InstructionStringSupplier(ManeuverPanel panel, int kind) {
		this.kind = kind;
		this.panel = panel;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return this.panel.getActivity().getString(StringRes.instruction_uturn_unknown);
			case 1:
				return this.panel.getActivity().getString(StringRes.instruction_uturn_right);
			case 2:
				return this.panel.getActivity().getString(StringRes.instruction_uturn_left);
			case 3:
				return this.panel.getActivity().getString(StringRes.instruction_keep_right);
			case 4:
				return this.panel.getActivity().getString(StringRes.instruction_keep_left);
			case 5:
				return this.panel.getActivity().getString(StringRes.instruction_turn_right);
			case 6:
				return this.panel.getActivity().getString(StringRes.instruction_turn_left);
			case 7:
				return this.panel.getActivity().getString(StringRes.instruction_turn_slight_right);
			case 8:
				return this.panel.getActivity().getString(StringRes.instruction_turn_slight_left);
			// Kinds 9 and 10 are sharp left then sharp right. This is the reverse of the
			// right-then-left order of the other turn pairs, so callers must pass kinds by this
			// table and not by pattern.
			case 9:
				return this.panel.getActivity().getString(StringRes.instruction_turn_sharp_left);
			case 10:
				return this.panel.getActivity().getString(StringRes.instruction_turn_sharp_right);
			case 11:
				return this.panel.getActivity().getString(StringRes.instruction_continue_on_street);
			case 12:
				return this.panel.getActivity().getString(StringRes.instruction_end_trip);
			case 13:
				return this.panel.getActivity().getString(StringRes.instruction_start_trip);
			case 14:
				return this.panel.getActivity().getString(StringRes.instruction_use_roundabout);
			default:
				return this.panel.getActivity().getString(StringRes.instruction_leave_roundbout);
		}
	}
}
