/*
 * Serves as three Play services task callbacks, each reading the Object slots in its own way.
 * onComplete treats context as a FlagPolicy and payload as a BaseDriverActivity, and handles the
 * task result once per policy. then(Object) passes the slots to ConfigCacheClient.a, and
 * then(Task) passes them to FcmBroadcastProcessor.a. The constructor used must match the callback
 * the handler is registered as.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import activities.BaseDriverActivity;
import app.lifecycle2.FlagPolicy;
import app.util2.ErrorReporter;

public final class TaskResultHandler implements OnCompleteListener, Continuation, SuccessContinuation {

	public final Object context;
	public final Object payload;
	public final boolean retry;

	public TaskResultHandler(Context context, Intent intent, boolean retry) {
		this.context = context;
		this.payload = intent;
		this.retry = retry;
	}

	public TaskResultHandler(Object context, boolean retry, Object payload) {
		this.context = context;
		this.retry = retry;
		this.payload = payload;
	}

	@Override
	public void onComplete(Task task) {
		FlagPolicy policy = (FlagPolicy) this.context;
		boolean retry = this.retry;
		BaseDriverActivity activity = (BaseDriverActivity) this.payload;
		// The enabled flag makes the handler act once per policy; later completions do nothing.
		if (!policy.enabled) {
			policy.enabled = true;
			while (true) {
				try {
					// getResult rethrows a failure as ApiException; the loop exists only so that
					// every branch can break to the code below it.
					task.getResult(ApiException.class);
					break;
				} catch (ResolvableApiException e) {
					if (!retry) {
						break;
					}
					if (e.getStatusCode() != CommonStatusCodes.RESOLUTION_REQUIRED) {
						ErrorReporter.report(e);
						break;
					}
					try {
						// Starting the resolution returns early and skips openLocationSettings;
						// only a resolvable failure with retry set and RESOLUTION_REQUIRED status
						// gets here.
						e.startResolutionForResult(activity, 0);
						return;
					} catch (Throwable x) {
						ErrorReporter.report(x);
						break;
					}
				} catch (Throwable x) {
					ErrorReporter.report(x);
					break;
				}
			}
			// Reached on success as well as after reported failures.
			if (retry) {
				activity.openLocationSettings();
			}
		}
	}

	@Override
	public Task then(Object result) {
		return ConfigCacheClient.a((ConfigCacheClient) this.context, this.retry, (ConfigContainer) this.payload, (Void) result);
	}

	@Override
	public Object then(Task task) {
		return FcmBroadcastProcessor.a((Context) this.context, (Intent) this.payload, this.retry, task);
	}
}
