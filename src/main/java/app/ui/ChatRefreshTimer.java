package app.ui;

import activities.ChatActivity;

import app.callback.TaskRunner;
import app.util2.MainThread;
import app.util2.ThrottledTask;

/**
 * Each throttled run posts the TaskRunner to the main thread instead of running it here.
 */
public final class ChatRefreshTimer extends ThrottledTask {
	public final TaskRunner timer;
	public boolean enabled;

	 public ChatRefreshTimer(ChatActivity activity, long period) {
		super(period, 0);
		this.enabled = true;
		this.timer = new TaskRunner(13, activity, this);
	}
	 
	 
	 
	 @Override
	 public final void onThrottledRun() {
		final TaskRunner m = timer;
		MainThread.post2(m);
	 }

	
}
