package app.ui;

import app.tasks.ConfigData;

/**
 * Applies a string result to a TagScreen, unless a reset has happened since the request.
 */
public final class StringFieldBinding extends PendingRequest {

	public final int fieldIndex;

	public final ScreenState option;

	public final TagScreen owner;

	public StringFieldBinding(TagScreen owner, int fieldIndex, ScreenState option) {
		super(owner, String.class, true);
		this.owner = owner;
		retainResult = true;
		this.fieldIndex = fieldIndex;
		this.option = option;
	}

	@Override
	public void onResult(Object d, ConfigData notify) {
		String value = (String) d;
		TagScreen tagScreen = owner;
		int counter = tagScreen.resetCount;
		// A result is stale when resetCount has moved past fieldIndex, and it is dropped.
		if (fieldIndex != counter) {
			return;
		}
		tagScreen.pendingLoad = false;
		if (tagScreen.allowsLoad()) {
			// Tags are replaced only for a notifying, non-null result that the current tags
			// accept. A refresh still follows either way.
			if (notify.notifyOnChange && value != null) {
				ScreenState current = tagScreen.currentTags;
				ScreenState candidate = option;
				if (current == null || current.canBeReplacedBy(candidate)) {
					tagScreen.currentTags = candidate;
				}
			}
			tagScreen.requestRefresh(false);
		}
		// Stage 2 moves to 3 even when loading is not allowed.
		if (tagScreen.loadStage == 2) {
			tagScreen.loadStage = 3;
			tagScreen.onLoadStageChanged();
		}
	}
}
