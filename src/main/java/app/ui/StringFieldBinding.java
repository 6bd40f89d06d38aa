/*
 * Delivers a loaded string to a SimpleActivity, then updates its load flag, current tags and login
 * stage.
 */
package app.ui;

import app.tasks.ConfigData;

/**
 * Applies a string result to a SimpleActivity, unless a reset has happened since the request.
 */
public final class StringFieldBinding extends PendingRequest {

	public final int fieldIndex;

	public final Tags option;

	public final SimpleActivity owner;

	public StringFieldBinding(SimpleActivity owner, int fieldIndex, Tags option) {
		super(owner, String.class, true);
		this.owner = owner;
		retainResult = true;
		this.fieldIndex = fieldIndex;
		this.option = option;
	}

	@Override
	public void onResult(Object d, ConfigData notify) {
		String value = (String) d;
		SimpleActivity tagScreen = owner;
		int counter = tagScreen.resetCount;
		// The result applies only while fieldIndex still equals the owner's resetCount.
		if (fieldIndex != counter) {
			return;
		}
		tagScreen.pendingLoad = false;
		if (tagScreen.allowsLoad()) {
			if (notify.notifyOnChange && value != null) {
				Tags current = tagScreen.currentTags;
				Tags candidate = option;
				// The option replaces the current tags when none are set, or when the current ones
				// report being newer than it.
				if (current == null || current.isNewerThan(candidate)) {
					tagScreen.currentTags = candidate;
				}
			}
			tagScreen.requestRefresh(false);
		}
		// Moving stage 2 to 3 before the sync request means a later result cannot send the request
		// again.
		if (tagScreen.loginStage == 2) {
			tagScreen.loginStage = 3;
			tagScreen.sendSyncRequest();
		}
	}
}
