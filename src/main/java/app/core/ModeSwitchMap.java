package app.core;

import app.model.Mode;

public abstract class ModeSwitchMap {
	public static final int[] $SwitchMap$app$model$Mode;

	// Maps the enum's ordinals to the case labels used by switch statements.
	static {
		// Requires Mode to have at least two constants. Ordinals not set here stay 0.
		int[] labels = new int[Mode.values().length];
		try {
			labels[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			labels[1] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$model$Mode = labels;
	}
}
